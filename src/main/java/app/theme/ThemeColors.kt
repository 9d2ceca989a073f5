/*
 * Defines fixed ARGB color constants in tonal ramps and combines them into dark and light
 * ColorScheme and ColorTokens sets. Each set is built by a Kotlin lazy block the first time its
 * getter is read, and the same set is reused afterward. The two scheme builders pass whole ramps
 * in order, with the light one reversing the shade order. The two token builders instead pick each
 * color slot by slot. Composables read the active sets through localColorScheme and
 * localExtendedColors, which fall back to the dark sets when nothing above them provides a value.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val paletteWhite = Color(0xFFFFFFFF)

val paletteTransparent = Color(0x00000000)

/** Link text on the My Account credential card. */
val PaletteLowerM = Color(0xFF1F66B8)

// Tonal palettes, from the lightest shade (50) to the darkest (950)
val blue50 = Color(0xFFF3F7FD)
val blue100 = Color(0xFFD3E5F2)
val blue200 = Color(0xFFAACCF1)
val blue300 = Color(0xFF6FB9F2)
val blue400 = Color(0xFF3EA4EC)
val blue500 = Color(0xFF188ED3)
val blue600 = Color(0xFF0077B5)
val blue700 = Color(0xFF005A8D)
val blue800 = Color(0xFF003C6B)
val blue900 = Color(0xFF001F49)
val blue950 = Color(0xFF03173E)

val orange50 = Color(0xFFFAF5F1)
val orange100 = Color(0xFFF6DECB)
val orange200 = Color(0xFFEDBE98)
val orange300 = Color(0xFFED9C6C)
val orange400 = Color(0xFFEA7B47)
val orange500 = Color(0xFFDF5828)
val orange600 = Color(0xFFBF4620)
val orange700 = Color(0xFF992D15)
val orange800 = Color(0xFF6C1A11)
val orange900 = Color(0xFF440604)
val orange950 = Color(0xFF300C0E)

/**
 * Color reads the Long as ARGB with alpha in the top byte, so 0x12 out of 0xFF gives about 7%
 * opacity and 0x4D about 30%. The suffixes follow that alpha, not the near-black RGB, which
 * differs between entries.
 */
val blackAlpha7 = Color(0x121C1D21)
val blackAlpha17 = Color(0x2B1C1D21)
val blackAlpha30 = Color(0x4D1C1D21)
val blackAlpha51 = Color(0x82181B21)
val blackAlpha74 = Color(0xBD1E1E1F)
val blackAlpha80 = Color(0xCC1E1E1F)
val blackAlpha90 = Color(0xE51E1E1F)

val gray50 = Color(0xFFF6F6F6)
val gray100 = Color(0xFFE2E2E2)
val gray200 = Color(0xFFC9C9C9)
val gray300 = Color(0xFFB0B0B0)
val gray400 = Color(0xFF939393)
val gray500 = Color(0xFF7C7C7C)
val gray600 = Color(0xFF6F6F6F)
val gray700 = Color(0xFF686868)
val gray800 = Color(0xFF393939)
val gray900 = Color(0xFF1F1F1F)
val gray950 = Color(0xFF191919)

val green50 = Color(0xFFF2F9EC)
val green100 = Color(0xFFD3E9C2)
val green200 = Color(0xFFA9D489)
val green300 = Color(0xFF83C157)
val green400 = Color(0xFF64AC33)
val green500 = Color(0xFF549428)
val green600 = Color(0xFF467D20)
val green700 = Color(0xFF345F16)
val green800 = Color(0xFF22400D)
val green900 = Color(0xFF16230A)
val green950 = Color(0xFF131B09)

val red50 = Color(0xFFFBF5F4)
val red100 = Color(0xFFFFDAD4)
val red200 = Color(0xFFFDB5AB)
val red300 = Color(0xFFFF8F82)
val red400 = Color(0xFFFF675D)
val red500 = Color(0xFFE84B47)
val red600 = Color(0xFFCC3435)
val red700 = Color(0xFF9C2727)
val red800 = Color(0xFF6D1818)
val red900 = Color(0xFF3C100B)
val red950 = Color(0xFF2C100A)

val amber50 = Color(0xFFFDF5E9)
val amber100 = Color(0xFFF4E0BD)
val amber200 = Color(0xFFE7C278)
val amber300 = Color(0xFFD7A93D)
val amber400 = Color(0xFFC29309)
val amber500 = Color(0xFFA77D00)
val amber600 = Color(0xFF8C6900)
val amber700 = Color(0xFF6C5000)
val amber800 = Color(0xFF493600)
val amber900 = Color(0xFF291E02)
val amber950 = Color(0xFF1F1703)

val indigo50 = Color(0xFFF6F6FA)
val indigo100 = Color(0xFFE0E1F9)
val indigo200 = Color(0xFFC1C5FA)
val indigo300 = Color(0xFFA5ACF6)
val indigo400 = Color(0xFF8C97E8)
val indigo500 = Color(0xFF7581D0)
val indigo600 = Color(0xFF5D6BB9)
val indigo700 = Color(0xFF46518F)
val indigo800 = Color(0xFF2F3763)
val indigo900 = Color(0xFF1A1E38)
val indigo950 = Color(0xFF14172C)

/**
 * Each gold shade has the same value as the amber shade of the same step, so the two ramps render
 * identically in either scheme.
 */
val gold50 = Color(0xFFFDF5E9)
val gold100 = Color(0xFFF4E0BD)
val gold200 = Color(0xFFE7C278)
val gold300 = Color(0xFFD7A93D)
val gold400 = Color(0xFFC29309)
val gold500 = Color(0xFFA77D00)
val gold600 = Color(0xFF8C6900)
val gold700 = Color(0xFF6C5000)
val gold800 = Color(0xFF493600)
val gold900 = Color(0xFF291E02)
val gold950 = Color(0xFF1F1703)

/**
 * lazy in its default synchronized mode builds the scheme once, on the first read of
 * darkColorScheme, and returns that same instance on every later read.
 */
private val darkColorSchemeLazy = lazy {
    // Arguments are positional: 97 colors in the order blue, orange, white and transparent, the
    // seven alpha shades, then gray, green, red, amber, indigo and gold. Inserting or moving one
    // shifts every later slot.
    ColorScheme(
        blue50, blue100, blue200, blue300, blue400, blue500, blue600, blue700, blue800, blue900, blue950,
        orange50, orange100, orange200, orange300, orange400, orange500, orange600, orange700, orange800,
        orange900, orange950,
        paletteWhite, paletteTransparent,
        blackAlpha7, blackAlpha17, blackAlpha30, blackAlpha51, blackAlpha74, blackAlpha80, blackAlpha90,
        gray50, gray100, gray200, gray300, gray400, gray500, gray600, gray700, gray800, gray900, gray950,
        green50, green100, green200, green300, green400, green500, green600, green700, green800, green900,
        green950,
        red50, red100, red200, red300, red400, red500, red600, red700, red800, red900, red950,
        amber50, amber100, amber200, amber300, amber400, amber500, amber600, amber700, amber800, amber900,
        amber950,
        indigo50, indigo100, indigo200, indigo300, indigo400, indigo500, indigo600, indigo700, indigo800,
        indigo900, indigo950,
        gold50, gold100, gold200, gold300, gold400, gold500, gold600, gold700, gold800, gold900, gold950
    )
}
/**
 * This is a getter rather than a stored val, so the first read here is what triggers the lazy
 * build; the other three scheme and token getters work the same way.
 */
val darkColorScheme: ColorScheme
    get() = darkColorSchemeLazy.value

private val darkExtendedLazy = lazy {
    // Takes 73 positional colors, and slot n here pairs with slot n of lightExtendedLazy, so both
    // lists must keep the same length and order. Color.White and Color.Transparent hold the same
    // values as paletteWhite and paletteTransparent.
    ColorTokens(
        paletteWhite, red600, blackAlpha30, blackAlpha74, blackAlpha90, blue600, paletteWhite, blackAlpha7,
        blackAlpha90, blue900,
        paletteWhite, blackAlpha74, blackAlpha17, blackAlpha30, green500, green100, amber400, amber100, blue500,
        blue100,
        red500, red100, blackAlpha74, paletteWhite, paletteWhite, orange700, red600, orange500, gray300,
        orange100,
        orange200, orange500, orange700, blackAlpha7, gray500, orange500, gray300, Color.Transparent, orange100,
        Color.Transparent,
        blackAlpha74, blackAlpha80, Color.Transparent, Color.Transparent, gray950, gray950, Color.White, gray200,
        blue600, blue800,
        red600, red800, paletteWhite, blue500, blue300, blackAlpha17, blackAlpha30, blackAlpha80, blackAlpha51,
        blue500,
        blue800, orange500, paletteWhite, gray300, blue500, gray900, red500, blackAlpha17, paletteWhite,
        orange700,
        blue900, paletteWhite, Color(0xFF8D8989)
    )
}
val darkExtendedColors: ColorTokens
    get() = darkExtendedLazy.value

// Same palettes as darkColorScheme, in reverse shade order
private val lightColorSchemeLazy = lazy {
    // Only the order inside each group flips: white and transparent trade places, and the alpha
    // group runs from 90 down to 7. The slot that gets blue50 in the dark scheme therefore gets
    // blue950 here.
    ColorScheme(
        blue950, blue900, blue800, blue700, blue600, blue500, blue400, blue300, blue200, blue100, blue50,
        orange950, orange900, orange800, orange700, orange600, orange500, orange400, orange300, orange200,
        orange100, orange50,
        paletteTransparent, paletteWhite,
        blackAlpha90, blackAlpha80, blackAlpha74, blackAlpha51, blackAlpha30, blackAlpha17, blackAlpha7,
        gray950, gray900, gray800, gray700, gray600, gray500, gray400, gray300, gray200, gray100, gray50,
        green950, green900, green800, green700, green600, green500, green400, green300, green200, green100,
        green50,
        red950, red900, red800, red700, red600, red500, red400, red300, red200, red100, red50,
        amber950, amber900, amber800, amber700, amber600, amber500, amber400, amber300, amber200, amber100,
        amber50,
        indigo950, indigo900, indigo800, indigo700, indigo600, indigo500, indigo400, indigo300, indigo200,
        indigo100, indigo50,
        gold950, gold900, gold800, gold700, gold600, gold500, gold400, gold300, gold200, gold100, gold50
    )
}
val lightColorScheme: ColorScheme
    get() = lightColorSchemeLazy.value
/**
 * The default lambda runs only when a composable reads this local with no provider above it, and
 * that read also forces the dark scheme to build. Because the local is static, replacing the
 * provided value recomposes the whole provided subtree rather than only the places that read it.
 */
val localColorScheme = staticCompositionLocalOf { darkColorScheme }

private val lightExtendedLazy = lazy {
    // These tokens are not a mirror of the dark ones, because each slot is chosen on its own. For
    // example, the first slot is paletteWhite in dark but blackAlpha90 here, while the 28th slot
    // (orange500) and the Transparent slots match in both. Color(0xFFFFFFFF) has the same value as
    // paletteWhite.
    ColorTokens(
        blackAlpha90, red300, gray300, gray200, paletteWhite, blue200, gray800, gray600, blue900, blue100,
        gray900, gray200, gray700, gray900, green200, green600, amber200, Color(0xFF9B5B00), blue200, blue600,
        red200, red700, gray300, paletteWhite, gray200, orange800, red300, orange500, gray700, orange200,
        orange300, orange800, orange800, gray900, gray500, orange500, gray700, Color.Transparent, orange900,
        Color.Transparent,
        gray200, Color(0xFFFFFFFF), Color.Transparent, Color.Transparent, gray50, gray50, blue950, gray800,
        blue400, blue200,
        red400, red200, paletteTransparent, blue500, blue300, gray400, gray500, Color(0xFFFFFFFF), gray400,
        blue400,
        blue400, orange400, gray800, gray300, blue300, Color(0xFFFFFFFF), red200, gray700, gray900, orange300,
        Color(0xFFFFFFFF), gray900, gray200
    )
}
val lightExtendedColors: ColorTokens
    get() = lightExtendedLazy.value
/**
 * This also defaults to the dark set, so a subtree that provides lightColorScheme but not
 * lightExtendedColors pairs light scheme colors with dark tokens.
 */
val localExtendedColors = staticCompositionLocalOf { darkExtendedColors }
