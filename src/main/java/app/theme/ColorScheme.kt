/*
 * Holds the app's palette as observable Compose state and maps UI role names onto it. Each slot is
 * a snapshot-state property; the constructor writes it first, and afterwards only
 * updateColorSchemeFrom can write it, because the setters are private. Role members are getters or
 * functions that read a slot on every access instead of storing a colour. After an update, readers
 * of a slot and readers of a role both see the new value and are recomposed. Many role names exist
 * twice, as a property and as a function, and the two forms are resolved independently.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app colour scheme: 97 tonal slots (filled positionally in ThemeColors.kt) and the role names
 * the screens read, each resolving to one slot. One scheme: text in dark shades on light surfaces; a
 * coloured container that carries text (buttons, badges, status pills, segmented controls) is a dark
 * shade under a light label.
 */
class ColorScheme(
    blue50: Color,
    blue100: Color,
    blue200: Color,
    blue300: Color,
    blue400: Color,
    blue500: Color,
    blue600: Color,
    blue700: Color,
    blue800: Color,
    blue900: Color,
    blue950: Color,
    orange50: Color,
    orange100: Color,
    orange200: Color,
    orange300: Color,
    orange400: Color,
    orange500: Color,
    orange600: Color,
    orange700: Color,
    orange800: Color,
    orange900: Color,
    orange950: Color,
    white: Color,
    transparent: Color,
    blackAlpha7: Color,
    blackAlpha17: Color,
    blackAlpha30: Color,
    blackAlpha51: Color,
    blackAlpha74: Color,
    blackAlpha80: Color,
    blackAlpha90: Color,
    gray50: Color,
    gray100: Color,
    gray200: Color,
    gray300: Color,
    gray400: Color,
    gray500: Color,
    gray600: Color,
    gray700: Color,
    gray800: Color,
    gray900: Color,
    gray950: Color,
    green50: Color,
    green100: Color,
    green200: Color,
    green300: Color,
    green400: Color,
    green500: Color,
    green600: Color,
    green700: Color,
    green800: Color,
    green900: Color,
    green950: Color,
    red50: Color,
    red100: Color,
    red200: Color,
    red300: Color,
    red400: Color,
    red500: Color,
    red600: Color,
    red700: Color,
    red800: Color,
    red900: Color,
    red950: Color,
    amber50: Color,
    amber100: Color,
    amber200: Color,
    amber300: Color,
    amber400: Color,
    amber500: Color,
    amber600: Color,
    amber700: Color,
    amber800: Color,
    amber900: Color,
    amber950: Color,
    indigo50: Color,
    indigo100: Color,
    indigo200: Color,
    indigo300: Color,
    indigo400: Color,
    indigo500: Color,
    indigo600: Color,
    indigo700: Color,
    indigo800: Color,
    indigo900: Color,
    indigo950: Color,
    gold50: Color,
    gold100: Color,
    gold200: Color,
    gold300: Color,
    gold400: Color,
    gold500: Color,
    gold600: Color,
    gold700: Color,
    gold800: Color,
    gold900: Color,
    gold950: Color
) {
    // Each slot is backed by mutableStateOf, so a composable that reads it during composition is
    // recomposed when updateColorSchemeFrom writes a different colour. The private set keeps every
    // write inside this class.
    var blue50 by mutableStateOf(blue50); private set
    var blue100 by mutableStateOf(blue100); private set
    var blue200 by mutableStateOf(blue200); private set
    var blue300 by mutableStateOf(blue300); private set
    var blue400 by mutableStateOf(blue400); private set
    var blue500 by mutableStateOf(blue500); private set
    var blue600 by mutableStateOf(blue600); private set
    var blue700 by mutableStateOf(blue700); private set
    var blue800 by mutableStateOf(blue800); private set
    var blue900 by mutableStateOf(blue900); private set
    var blue950 by mutableStateOf(blue950); private set
    // Orange shades back the accent roles: accent reads orange600, while accentTextColor and
    // emphasis read orange700.
    var orange50 by mutableStateOf(orange50); private set
    var orange100 by mutableStateOf(orange100); private set
    var orange200 by mutableStateOf(orange200); private set
    var orange300 by mutableStateOf(orange300); private set
    var orange400 by mutableStateOf(orange400); private set
    var orange500 by mutableStateOf(orange500); private set
    var orange600 by mutableStateOf(orange600); private set
    var orange700 by mutableStateOf(orange700); private set
    var orange800 by mutableStateOf(orange800); private set
    var orange900 by mutableStateOf(orange900); private set
    var orange950 by mutableStateOf(orange950); private set
    // white and transparent are single slots with no shade scale; white backs cardBackground,
    // surface, productiveShiftBackground and unselectedContainer.
    var white by mutableStateOf(white); private set
    var transparent by mutableStateOf(transparent); private set
    // The seven blackAlpha slots are passed positionally between transparent and gray50. Every
    // constructor parameter has type Color, so the compiler does not catch two swapped arguments;
    // callers must keep this order.
    var blackAlpha7 by mutableStateOf(blackAlpha7); private set
    var blackAlpha17 by mutableStateOf(blackAlpha17); private set
    var blackAlpha30 by mutableStateOf(blackAlpha30); private set
    var blackAlpha51 by mutableStateOf(blackAlpha51); private set
    var blackAlpha74 by mutableStateOf(blackAlpha74); private set
    var blackAlpha80 by mutableStateOf(blackAlpha80); private set
    var blackAlpha90 by mutableStateOf(blackAlpha90); private set
    // Gray shades carry most roles: gray950 for primary text, gray700 for secondary text and
    // icons, gray500 for borders and disabled parts, and gray50 for page backgrounds and light
    // labels.
    var gray50 by mutableStateOf(gray50); private set
    var gray100 by mutableStateOf(gray100); private set
    var gray200 by mutableStateOf(gray200); private set
    var gray300 by mutableStateOf(gray300); private set
    var gray400 by mutableStateOf(gray400); private set
    var gray500 by mutableStateOf(gray500); private set
    var gray600 by mutableStateOf(gray600); private set
    var gray700 by mutableStateOf(gray700); private set
    var gray800 by mutableStateOf(gray800); private set
    var gray900 by mutableStateOf(gray900); private set
    var gray950 by mutableStateOf(gray950); private set
    // Green backs the approved and success states through green700. The home department and home
    // need pairs use a green100 background with a green700 or green800 foreground.
    var green50 by mutableStateOf(green50); private set
    var green100 by mutableStateOf(green100); private set
    var green200 by mutableStateOf(green200); private set
    var green300 by mutableStateOf(green300); private set
    var green400 by mutableStateOf(green400); private set
    var green500 by mutableStateOf(green500); private set
    var green600 by mutableStateOf(green600); private set
    var green700 by mutableStateOf(green700); private set
    var green800 by mutableStateOf(green800); private set
    var green900 by mutableStateOf(green900); private set
    var green950 by mutableStateOf(green950); private set
    // Red is read only through red700, by error, statusRequest, paletteLowerF0 and n0().
    var red50 by mutableStateOf(red50); private set
    var red100 by mutableStateOf(red100); private set
    var red200 by mutableStateOf(red200); private set
    var red300 by mutableStateOf(red300); private set
    var red400 by mutableStateOf(red400); private set
    var red500 by mutableStateOf(red500); private set
    var red600 by mutableStateOf(red600); private set
    var red700 by mutableStateOf(red700); private set
    var red800 by mutableStateOf(red800); private set
    var red900 by mutableStateOf(red900); private set
    var red950 by mutableStateOf(red950); private set
    // amber700 backs warning, statusPending and pendingRequestBackground.
    var amber50 by mutableStateOf(amber50); private set
    var amber100 by mutableStateOf(amber100); private set
    var amber200 by mutableStateOf(amber200); private set
    var amber300 by mutableStateOf(amber300); private set
    var amber400 by mutableStateOf(amber400); private set
    var amber500 by mutableStateOf(amber500); private set
    var amber600 by mutableStateOf(amber600); private set
    var amber700 by mutableStateOf(amber700); private set
    var amber800 by mutableStateOf(amber800); private set
    var amber900 by mutableStateOf(amber900); private set
    var amber950 by mutableStateOf(amber950); private set
    // Indigo backs tertiary, the night badge and the service line pair, through indigo100 and
    // indigo700.
    var indigo50 by mutableStateOf(indigo50); private set
    var indigo100 by mutableStateOf(indigo100); private set
    var indigo200 by mutableStateOf(indigo200); private set
    var indigo300 by mutableStateOf(indigo300); private set
    var indigo400 by mutableStateOf(indigo400); private set
    var indigo500 by mutableStateOf(indigo500); private set
    var indigo600 by mutableStateOf(indigo600); private set
    var indigo700 by mutableStateOf(indigo700); private set
    var indigo800 by mutableStateOf(indigo800); private set
    var indigo900 by mutableStateOf(indigo900); private set
    var indigo950 by mutableStateOf(indigo950); private set
    // Gold backs the incentive roles: gold100 for backgrounds, and gold700 or gold800 for labels
    // and text.
    var gold50 by mutableStateOf(gold50); private set
    var gold100 by mutableStateOf(gold100); private set
    var gold200 by mutableStateOf(gold200); private set
    var gold300 by mutableStateOf(gold300); private set
    var gold400 by mutableStateOf(gold400); private set
    var gold500 by mutableStateOf(gold500); private set
    var gold600 by mutableStateOf(gold600); private set
    var gold700 by mutableStateOf(gold700); private set
    var gold800 by mutableStateOf(gold800); private set
    var gold900 by mutableStateOf(gold900); private set
    var gold950 by mutableStateOf(gold950); private set
    /** Copies every slot from [other], so a remembered scheme follows the current one. */
    fun updateColorSchemeFrom(other: ColorScheme) {
        // Writes go one slot at a time into snapshot state. A slot that is added to the
        // constructor but left out of this list keeps its first value after an update, while the
        // role getters still follow whichever slots were copied. Assigning an equal colour does
        // not invalidate readers, because mutableStateOf compares with structural equality by
        // default.
        blue50 = other.blue50
        blue100 = other.blue100
        blue200 = other.blue200
        blue300 = other.blue300
        blue400 = other.blue400
        blue500 = other.blue500
        blue600 = other.blue600
        blue700 = other.blue700
        blue800 = other.blue800
        blue900 = other.blue900
        blue950 = other.blue950
        orange50 = other.orange50
        orange100 = other.orange100
        orange200 = other.orange200
        orange300 = other.orange300
        orange400 = other.orange400
        orange500 = other.orange500
        orange600 = other.orange600
        orange700 = other.orange700
        orange800 = other.orange800
        orange900 = other.orange900
        orange950 = other.orange950
        // Copied like the shade slots, so each constructor parameter has exactly one matching
        // assignment here.
        white = other.white
        transparent = other.transparent
        blackAlpha7 = other.blackAlpha7
        blackAlpha17 = other.blackAlpha17
        blackAlpha30 = other.blackAlpha30
        blackAlpha51 = other.blackAlpha51
        blackAlpha74 = other.blackAlpha74
        blackAlpha80 = other.blackAlpha80
        blackAlpha90 = other.blackAlpha90
        gray50 = other.gray50
        gray100 = other.gray100
        gray200 = other.gray200
        gray300 = other.gray300
        gray400 = other.gray400
        gray500 = other.gray500
        gray600 = other.gray600
        gray700 = other.gray700
        gray800 = other.gray800
        gray900 = other.gray900
        gray950 = other.gray950
        green50 = other.green50
        green100 = other.green100
        green200 = other.green200
        green300 = other.green300
        green400 = other.green400
        green500 = other.green500
        green600 = other.green600
        green700 = other.green700
        green800 = other.green800
        green900 = other.green900
        green950 = other.green950
        red50 = other.red50
        red100 = other.red100
        red200 = other.red200
        red300 = other.red300
        red400 = other.red400
        red500 = other.red500
        red600 = other.red600
        red700 = other.red700
        red800 = other.red800
        red900 = other.red900
        red950 = other.red950
        amber50 = other.amber50
        amber100 = other.amber100
        amber200 = other.amber200
        amber300 = other.amber300
        amber400 = other.amber400
        amber500 = other.amber500
        amber600 = other.amber600
        amber700 = other.amber700
        amber800 = other.amber800
        amber900 = other.amber900
        amber950 = other.amber950
        indigo50 = other.indigo50
        indigo100 = other.indigo100
        indigo200 = other.indigo200
        indigo300 = other.indigo300
        indigo400 = other.indigo400
        indigo500 = other.indigo500
        indigo600 = other.indigo600
        indigo700 = other.indigo700
        indigo800 = other.indigo800
        indigo900 = other.indigo900
        indigo950 = other.indigo950
        gold50 = other.gold50
        gold100 = other.gold100
        gold200 = other.gold200
        gold300 = other.gold300
        gold400 = other.gold400
        gold500 = other.gold500
        gold600 = other.gold600
        gold700 = other.gold700
        gold800 = other.gold800
        gold900 = other.gold900
        gold950 = other.gold950
    }
    // These one- and two-character role properties each read gray400 at access time. They are
    // getters, so they follow gray400 when it is updated.
    val E: Color get() = gray400
    val E0: Color get() = gray400
    val M: Color get() = gray400
    val P: Color get() = gray400
    val Q: Color get() = gray400
    val S: Color get() = gray400
    val V: Color get() = gray400
    val Y: Color get() = gray400
    // From here on, role properties are computed getters, not stored fields. Each read goes
    // through the slot's state, so a screen that reads primary is invalidated when blue700
    // changes.
    val accent: Color get() = orange600
    val accentTextColor: Color get() = orange700
    val actionColor: Color get() = blue700
    // background, backgroundSecondary, pageBackground, screenBackground and topBarBackground all
    // read gray50, so changing gray50 moves all of them together. To change one role alone, point
    // it at a different slot here.
    val background: Color get() = gray50
    val backgroundSecondary: Color get() = gray50
    // Four badge container names read gray100 and four badge content names read gray950; only
    // badgeHeaderBackground reads the next shade, gray200.
    val badgeBackground: Color get() = gray100
    val badgeBodyBackground: Color get() = gray100
    val badgeContainer: Color get() = gray100
    val badgeContainerColor: Color get() = gray100
    val badgeContent: Color get() = gray950
    val badgeContentColor: Color get() = gray950
    val badgeHeaderBackground: Color get() = gray200
    val badgeIcon: Color get() = gray950
    val badgeText: Color get() = gray950
    val bannerBackground: Color get() = blue50
    val bannerText: Color get() = blue900
    // border, borderColor and borderStrong all read gray500; only borderSubtle, at gray300, is
    // lighter.
    val border: Color get() = gray500
    val borderColor: Color get() = gray500
    val borderStrong: Color get() = gray500
    val borderSubtle: Color get() = gray300
    val bottomTextDefault: Color get() = gray700
    val bottomTextHighlighted: Color get() = gray950
    // Button roles split into active, enabled and primary on blue700, and inactive or disabled on
    // gray500. buttonContent and buttonText read gray950.
    val buttonActive: Color get() = blue700
    val buttonContent: Color get() = gray950
    val buttonDisabled: Color get() = gray500
    val buttonEnabled: Color get() = blue700
    val buttonInactive: Color get() = gray500
    val buttonPrimary: Color get() = blue700
    val buttonText: Color get() = gray950
    val calendarIconTint: Color get() = blue700
    val cardBackground: Color get() = white
    val cardBorder: Color get() = gray300
    val chevronIconTint: Color get() = blue700
    // containerColor and segmentedBackground read gray700, a dark container shade.
    val containerColor: Color get() = gray700
    val dayBadgeBackground: Color get() = blue100
    val dayBadgeContent: Color get() = blue800
    val disabled: Color get() = gray600
    val disabledBorder: Color get() = gray500
    val disabledButton: Color get() = gray500
    val disabledContainer: Color get() = gray100
    val disabledContent: Color get() = gray500
    val disabledText: Color get() = gray500
    // On the JVM, e0 would compile to getE0(), the same name as the getter of E0, so JvmName
    // renames it to avoid a platform declaration clash; Java calls it getE0Lower(). The properties
    // s and v below are renamed for the same reason, against S and V.
    @get:JvmName("getE0Lower")
    val e0: Color get() = gray400
    val emphasis: Color get() = orange700
    val enabledContent: Color get() = gray950
    // error reads red700, the same slot as statusRequest and paletteLowerF0, so all three change
    // together.
    val error: Color get() = red700
    val f0: Color get() = gray400
    val fabContainer: Color get() = blue700
    val headerIcon: Color get() = gray950
    val headerText: Color get() = gray950
    val helperText: Color get() = gray700
    val labelText: Color get() = gray700
    val homeDeptBackground: Color get() = green100
    val homeDeptFlag: Color get() = green700
    val homeNeedBadgeBackground: Color get() = green100
    val homeNeedBadgeContent: Color get() = green800
    val icon: Color get() = gray700
    val iconColor: Color get() = gray700
    val iconDisabled: Color get() = gray400
    val iconEnabled: Color get() = gray950
    val iconTint: Color get() = blue700
    val iconTintColor: Color get() = blue700
    // incentive and incentiveLabel read gold700, while incentiveText and incentiveBadgeContent
    // read gold800. Updating only one of those two slots therefore moves only half of the
    // incentive foregrounds.
    val incentive: Color get() = gold700
    val incentiveBackground: Color get() = gold100
    val incentiveBadgeBackground: Color get() = gold100
    val incentiveBadgeContent: Color get() = gold800
    val incentiveLabel: Color get() = gold700
    val incentiveText: Color get() = gold800
    // incomingSwapBackground reads blue700, the same slot as primary and most action roles.
    val incomingSwapBackground: Color get() = blue700
    val k0: Color get() = gray400
    val link: Color get() = blue700
    val menuItemText: Color get() = gray950
    val n0: Color get() = gray400
    // nightBadgeBackground is indigo700 and nightBadgeContent is gray50, a dark container under a
    // light label.
    val nightBadgeBackground: Color get() = indigo700
    val nightBadgeContent: Color get() = gray50
    val onAccent: Color get() = gray50
    // inactiveWhite exists only as a function, with no property counterpart, and reads gray300.
    fun inactiveWhite(): Color = gray300
    val onFabContainer: Color get() = gray50
    val onPrimary: Color get() = gray50
    val onSecondary: Color get() = gray50
    val onSurface: Color get() = gray950
    val onSurfaceVariant: Color get() = gray700
    val outline: Color get() = gray500
    val outlinedTextColor: Color get() = gray950
    val outlineColor: Color get() = gray500
    val outlinedButtonColor: Color get() = gray500
    val p0: Color get() = gray400
    val pageBackground: Color get() = gray50
    // The six palette-prefixed roles each reach a different slot: gray700, gray950, red700,
    // blue700, gray50 and white.
    val paletteJ: Color get() = gray700
    val paletteLowerC4: Color get() = gray950
    val paletteLowerF0: Color get() = red700
    val paletteLowerQ: Color get() = blue700
    val paletteLowerU0: Color get() = gray50
    val paletteLowerV: Color get() = white
    // pendingRequestBackground and statusPending both read amber700.
    val pendingRequestBackground: Color get() = amber700
    val pickUpContent: Color get() = blue700
    val pickupButtonBorder: Color get() = blue700
    val primary: Color get() = blue700
    val primaryAction: Color get() = blue700
    val primaryContent: Color get() = gray950
    val primaryText: Color get() = gray950
    val primaryTextColor: Color get() = gray950
    val productiveShiftBackground: Color get() = white
    val profileIconTint: Color get() = blue700
    val profileText: Color get() = gray950
    val radioSelected: Color get() = blue700
    val radioUnselected: Color get() = gray600
    @get:JvmName("getSLower")
    val s: Color get() = gray400
    val screenBackground: Color get() = gray50
    val secondary: Color get() = gray700
    // secondaryBackground reads blue600, the same slot as stripePrimary, while most other blue
    // roles read blue700.
    val secondaryBackground: Color get() = blue600
    val secondaryText: Color get() = gray700
    val sectionDivider: Color get() = gray200
    val segmentedBackground: Color get() = gray700
    val selected: Color get() = blue700
    val selectedBackground: Color get() = blue50
    val selectedContainer: Color get() = blue700
    val selectedContent: Color get() = gray950
    val selectedIndicatorColor: Color get() = blue700
    val serviceLineBackground: Color get() = indigo100
    val serviceLineFlag: Color get() = indigo700
    val shiftDetailText: Color get() = gray950
    val spacerBackground: Color get() = gray200
    // The four status roles read the 700 shade of green, gray, amber and red in turn.
    val statusApproved: Color get() = green700
    val statusInactive: Color get() = gray700
    val statusPending: Color get() = amber700
    val statusRequest: Color get() = red700
    // The stripe roles pair a full shade with a lighter thin variant: blue600 with blue300, and
    // gray600 with gray400.
    val stripePrimary: Color get() = blue600
    val stripePrimaryThin: Color get() = blue300
    val stripeSecondary: Color get() = gray600
    val stripeSecondaryThin: Color get() = gray400
    val subHeader: Color get() = gray700
    val subtitleText: Color get() = gray700
    val success: Color get() = green700
    val surface: Color get() = white
    val surfaceVariant: Color get() = gray100
    val t0: Color get() = gray400
    val tertiary: Color get() = indigo700
    val text: Color get() = gray950
    // textAction reads gray50, a light label, while text and textPrimary read gray950.
    val textAction: Color get() = gray50
    val textButtonColor: Color get() = blue700
    val textColor: Color get() = gray950
    val textHeader: Color get() = gray950
    val textLink: Color get() = blue700
    val textPrimary: Color get() = gray950
    val textSecondary: Color get() = gray700
    val titleBarText: Color get() = gray950
    val titleText: Color get() = gray950
    val topBarBackground: Color get() = gray50
    val u: Color get() = gray400
    val unselected: Color get() = gray600
    // The unselected roles read white for the container, gray700 for content, gray600 for the
    // plain state and gray300 for the indicator.
    val unselectedContainer: Color get() = white
    val unselectedContent: Color get() = gray700
    val unselectedIndicatorColor: Color get() = gray300
    @get:JvmName("getVLower")
    val v: Color get() = gray400
    val warning: Color get() = amber700
    val z: Color get() = gray400
    // The function forms below are looked up apart from the properties. For example, E() reads
    // gold800 where the property E reads gray400, and selectedContent() reads gray50 where
    // selectedContent reads gray950. Check which form a screen calls before changing either one.
    fun E(): Color = gold800
    fun E0(): Color = orange700
    fun M(): Color = gold100
    fun P(): Color = blue800
    fun Q(): Color = blue800
    fun S(): Color = gray50
    fun V(): Color = gray700
    fun Y(): Color = blue100
    // Where a function shares its name with a property, as accent() does with accent, both read
    // the same slot for most names. The exceptions are the one- and two-character names and
    // selectedContent.
    fun accent(): Color = orange600
    fun accentTextColor(): Color = orange700
    fun actionColor(): Color = blue700
    fun badgeBackground(): Color = gray100
    fun bannerBackground(): Color = blue50
    fun bannerText(): Color = blue900
    fun borderColor(): Color = gray500
    fun buttonContent(): Color = gray950
    fun buttonDisabled(): Color = gray500
    fun buttonEnabled(): Color = blue700
    fun buttonPrimary(): Color = blue700
    fun calendarIconTint(): Color = blue700
    fun cardBackground(): Color = white
    fun cardBorder(): Color = gray300
    fun chevronIconTint(): Color = blue700
    fun disabledBorder(): Color = gray500
    fun disabledButton(): Color = gray500
    fun disabledContainer(): Color = gray100
    fun disabledContent(): Color = gray500
    // e0() reads blue700; from Java it is called as e0(), while the property e0 is reached through
    // getE0Lower().
    fun e0(): Color = blue700
    fun emphasis(): Color = orange700
    fun f0(): Color = blue700
    fun helperText(): Color = gray700
    fun homeDeptBackground(): Color = green100
    fun homeDeptFlag(): Color = green700
    fun iconTint(): Color = blue700
    fun iconTintColor(): Color = blue700
    fun incentiveBackground(): Color = gold100
    fun incentiveText(): Color = gold800
    fun incomingSwapBackground(): Color = blue700
    // k0() reads white and n0() reads red700, while the properties k0 and n0 both read gray400.
    fun k0(): Color = white
    fun link(): Color = blue700
    fun menuItemText(): Color = gray950
    fun n0(): Color = red700
    fun outline(): Color = gray500
    fun outlinedButtonColor(): Color = gray500
    fun p0(): Color = gray700
    fun pageBackground(): Color = gray50
    fun pendingRequestBackground(): Color = amber700
    fun pickUpContent(): Color = blue700
    fun primary(): Color = blue700
    fun primaryContent(): Color = gray950
    fun primaryText(): Color = gray950
    fun primaryTextColor(): Color = gray950
    fun productiveShiftBackground(): Color = white
    // s() reads gray50, as S() does, while the property s reads gray400 through getSLower().
    fun s(): Color = gray50
    fun screenBackground(): Color = gray50
    fun secondaryText(): Color = gray700
    fun sectionDivider(): Color = gray200
    fun selectedContainer(): Color = blue700
    fun selectedContent(): Color = gray50
    fun serviceLineBackground(): Color = indigo100
    fun serviceLineFlag(): Color = indigo700
    fun spacerBackground(): Color = gray200
    fun surface(): Color = white
    fun t0(): Color = blue700
    fun textAction(): Color = gray50
    fun textButtonColor(): Color = blue700
    fun textLink(): Color = blue700
    fun textPrimary(): Color = gray950
    fun titleText(): Color = gray950
    // u() reads gray950, the text shade, while v() reads gray100.
    fun u(): Color = gray950
    fun unselectedContainer(): Color = white
    fun unselectedContent(): Color = gray700
    fun v(): Color = gray100
    // z() reads gray700. Like every function here, it is evaluated on each call, so it follows
    // gray700 after updateColorSchemeFrom.
    fun z(): Color = gray700
}
