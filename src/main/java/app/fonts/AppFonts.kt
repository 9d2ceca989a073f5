package app.fonts

import com.pritazo.inspire.R

/**
 * Font resources of the theme: every family uses the bundled font res/font/app_font.ttf.
 */
object AppFonts {
    val caslon: Int = R.font.app_font
    val helvetica: Int = R.font.app_font
    val garamond: Int = R.font.app_font
    val openSans: Int = R.font.app_font
}
