/*
 * Holds the app's text styles for Compose: eighteen base styles built as constructor defaults,
 * each pairing a font from AppFonts with a weight, a size and sometimes spacing, italics,
 * underline or line height. Many alias getters and functions follow, each handing back one of
 * those base styles. Because the aliases read the base properties on every access, replacing a
 * base style through the constructor or copy changes every alias that points at it, and only the
 * base styles take part in equality and hashing.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import app.fonts.AppFonts

/**
 * Each default builds a FontFamily around a single font, so each style's weight and italics are
 * requested against that one face. Sizes step down 42, 33, 27, 21, 17, 14 and 12 sp, with button
 * at 19 sp. Where letter spacing is set it scales with size: 0.42 sp is 1% of 42 sp, and 0.24 sp
 * is 2% of 12 sp. Changing a size without its spacing alters that ratio. link1 pairs 17 sp text
 * with an 18 sp line height, so wrapped links sit close together.
 */
data class AppTypography(
    val largeTitle1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 42.sp,
        letterSpacing = 0.42.sp
    ),
    val title1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 33.sp
    ),
    val title2: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Normal,
        fontSize = 33.sp
    ),
    val header1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 27.sp
    ),
    val header2: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Medium,
        fontSize = 27.sp
    ),
    val subhead1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 21.sp
    ),
    val subhead2: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.openSans)),
        fontWeight = FontWeight.Medium,
        fontSize = 21.sp
    ),
    val body1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp
    ),
    val body2: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp
    ),
    val body3: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.openSans)),
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp
    ),
    val caption1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp
    ),
    val caption2: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 14.sp
    ),
    val caption3: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.garamond)),
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontStyle = FontStyle.Italic
    ),
    val caption4: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        letterSpacing = 0.24.sp
    ),
    val caption4Bold: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 12.sp,
        letterSpacing = 0.24.sp
    ),
    val link1: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Medium,
        fontSize = 17.sp,
        lineHeight = 18.sp,
        textDecoration = TextDecoration.Underline
    ),
    val button: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.caslon)),
        fontWeight = FontWeight.Bold,
        fontSize = 19.sp
    ),
    val textButton: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(AppFonts.helvetica)),
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp
    )
) {
    // Names the screens read, each resolving to one of the styles above.
    val a: TextStyle get() = body1
    // As an example, AppTypography().copy(body1 = TextStyle(fontSize = 18.sp)).bodyText yields the
    // 18 sp style, and so do input, placeholderStyle, valueStyle and every other alias of body1,
    // since none of them holds a copy.
    val avatarInitials: TextStyle get() = body1
    val avatarLabel: TextStyle get() = caption1
    val b: TextStyle get() = body1
    val badge: TextStyle get() = caption4Bold
    val badgeHeader: TextStyle get() = subhead2
    val badgeLabel: TextStyle get() = caption1
    val body: TextStyle get() = body1
    val bodyBold: TextStyle get() = body2
    val bodyLarge: TextStyle get() = body1
    val bodyMedium: TextStyle get() = body1
    // bodySmall breaks from the other body aliases: it resolves to caption3, the 14 sp italic
    // Garamond style, not body1.
    val bodySmall: TextStyle get() = caption3
    val bodyStyle: TextStyle get() = body1
    val bodyText: TextStyle get() = body1
    val bottomText: TextStyle get() = body1
    val buttonLabel: TextStyle get() = textButton
    val buttonLabelStyle: TextStyle get() = textButton
    val c: TextStyle get() = body1
    val caption: TextStyle get() = caption1
    val cardTitle: TextStyle get() = subhead2
    val chipLabel: TextStyle get() = caption1
    val d: TextStyle get() = body1
    val detailLabel: TextStyle get() = caption1
    val detailValue: TextStyle get() = caption1
    val e: TextStyle get() = body1
    val emptyStateTitle: TextStyle get() = subhead2
    val f: TextStyle get() = body1
    val headerStyle: TextStyle get() = subhead2
    val headerText: TextStyle get() = subhead2
    val heading: TextStyle get() = subhead1
    val headline: TextStyle get() = header2
    val headlineSmall: TextStyle get() = header2
    val i: TextStyle get() = body1
    val incentiveLabel: TextStyle get() = caption1
    val input: TextStyle get() = body1
    val k: TextStyle get() = body1
    val label: TextStyle get() = caption1
    val labelLarge: TextStyle get() = caption1
    val labelMedium: TextStyle get() = caption1
    val labelSmall: TextStyle get() = caption1
    val labelStyle: TextStyle get() = caption1
    val link: TextStyle get() = link1
    val outlinedButtonStyle: TextStyle get() = textButton
    val placeholderStyle: TextStyle get() = body1
    val primary: TextStyle get() = body1
    val secondary: TextStyle get() = caption1
    val sectionHeader: TextStyle get() = subhead2
    val sectionLabel: TextStyle get() = caption1
    val shiftDetail: TextStyle get() = caption1
    val shiftLabel: TextStyle get() = caption1
    // shiftTime uses caption2, Caslon bold at 14 sp, while shiftLabel and shiftDetail use the
    // regular Helvetica caption1 at the same size.
    val shiftTime: TextStyle get() = caption2
    val smallLabel: TextStyle get() = caption1
    val statusLabel: TextStyle get() = caption1
    val subHeader: TextStyle get() = subhead2
    // subHeaderStyle resolves to body2, Caslon bold at 17 sp. By contrast, subHeader and
    // subHeader() resolve to subhead2, Open Sans medium at 21 sp, so the two names are not
    // interchangeable.
    val subHeaderStyle: TextStyle get() = body2
    val subtitle: TextStyle get() = subhead2
    val subtitleTextStyle: TextStyle get() = subhead2
    val tabLabel: TextStyle get() = caption1
    val textButtonStyle: TextStyle get() = textButton
    val title: TextStyle get() = subhead2
    val titleBar: TextStyle get() = subhead2
    // Among the title aliases only titleLarge reaches header1, Caslon bold at 27 sp; titleMedium,
    // titleSmall and the other title names give subhead2 at 21 sp.
    val titleLarge: TextStyle get() = header1
    val titleMedium: TextStyle get() = subhead2
    val titleSmall: TextStyle get() = subhead2
    val titleStyle: TextStyle get() = subhead2
    val titleTextStyle: TextStyle get() = subhead2
    val inputStyle: TextStyle get() = body1
    val supportingStyle: TextStyle get() = caption1
    val affixStyle: TextStyle get() = caption1
    val valueStyle: TextStyle get() = body1
    // buttonStyle returns the Caslon bold 19 sp button style. By contrast, buttonLabel,
    // buttonLabelStyle, outlinedButtonStyle and textButtonStyle return textButton, Helvetica bold
    // at 17 sp.
    val buttonStyle: TextStyle get() = button
    // Kotlin lets a property and a function share a name, and each pair here returns the same base
    // style. Changing one form's mapping without the other would make, for example, label and
    // label() disagree.
    fun a(): TextStyle = body1
    fun b(): TextStyle = body1
    fun badgeLabel(): TextStyle = caption1
    fun body(): TextStyle = body1
    fun bodyStyle(): TextStyle = body1
    fun bodyText(): TextStyle = body1
    // Here button resolves to the constructor property, so the function returns whatever button
    // style this instance was built with.
    fun button(): TextStyle = button
    fun buttonLabel(): TextStyle = textButton
    fun buttonLabelStyle(): TextStyle = textButton
    fun c(): TextStyle = body1
    fun cardTitle(): TextStyle = subhead2
    fun chipLabel(): TextStyle = caption1
    fun d(): TextStyle = body1
    fun e(): TextStyle = body1
    fun emptyStateTitle(): TextStyle = subhead2
    fun f(): TextStyle = body1
    fun headerStyle(): TextStyle = subhead2
    fun headline(): TextStyle = header2
    fun i(): TextStyle = body1
    fun input(): TextStyle = body1
    fun k(): TextStyle = body1
    fun label(): TextStyle = caption1
    fun outlinedButtonStyle(): TextStyle = textButton
    fun placeholderStyle(): TextStyle = body1
    fun sectionHeader(): TextStyle = subhead2
    // selectedLabel exists only as a function, with no matching getter.
    fun selectedLabel(): TextStyle = subhead2
    fun shiftDetail(): TextStyle = caption1
    fun shiftLabel(): TextStyle = caption1
    fun smallLabel(): TextStyle = caption1
    fun subHeader(): TextStyle = subhead2
    fun subtitle(): TextStyle = subhead2
    fun subtitleTextStyle(): TextStyle = subhead2
    fun textButtonStyle(): TextStyle = textButton
    fun title(): TextStyle = subhead2
    fun titleTextStyle(): TextStyle = subhead2
}
