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
 * Each style gets its own single-font FontFamily. Sizes are in sp, so they follow the user's font
 * scale. Letter spacing is a fixed share of the size: largeTitle1 uses 0.42 at 42sp (1%), and
 * caption4 and caption4Bold use 0.24 at 12sp (2%). Several pairs share a size and differ only in
 * font and weight, such as title1 and title2 at 33sp, or body1, body2, body3, link1 and textButton
 * at 17sp. link1's 18sp line height sits just above its 17sp size. Defaults are evaluated on each
 * construction, so use copy() to override one style and keep the rest.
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
)
