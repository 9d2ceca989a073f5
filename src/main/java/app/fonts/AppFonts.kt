package app.fonts

import com.pritazo.inspire.R

/**
 * Font resources of the theme. The brand font files are not in the first commit, so every family
 * uses the one bundled font (res/font/app_font.ttf, DejaVu Serif Condensed).
 */
object AppFonts {
    val caslon: Int = R.font.app_font
    val helvetica: Int = R.font.app_font
    val garamond: Int = R.font.app_font
    val openSans: Int = R.font.app_font
}
