/*
 * Holds the app's corner shapes, spacing steps and shadow elevations as one immutable value. Its
 * equality, hashing and text output are built from every constructor value. Screens read these
 * through the derived names at the end of the class, and each name just returns one of the
 * constructor values, so changing a default here changes every screen that uses the matching name.
 */
package app.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every value has a default, so AppShapes() gives the standard set, and callers override only what
 * they need by name, e.g. AppShapes(medium = RoundedCornerShape(6.dp)).
 */
class AppShapes(
    val none: CornerBasedShape = RoundedCornerShape(0.dp),
    val minimal: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(8.dp),
    val rounded: CornerBasedShape = RoundedCornerShape(8.dp),
    val large: CornerBasedShape = RoundedCornerShape(16.dp),
    val full: CornerBasedShape = RoundedCornerShape(360.dp),
    val spacingNone: Dp = 0.dp,
    val spacingXXS: Dp = 2.dp,
    val spacingXS: Dp = 4.dp,
    val spacingSm: Dp = 8.dp,
    val spacingMd: Dp = 12.dp,
    val spacingLg: Dp = 16.dp,
    val spacingXL: Dp = 20.dp,
    val spacing2XL: Dp = 24.dp,
    val spacing3XL: Dp = 28.dp,
    val spacing4XL: Dp = 32.dp,
    val spacingMax: Dp = 48.dp,
    val elevation1: Dp = 4.dp,
    val elevation2: Dp = 12.dp
) {
    // 手动实现 equals 和 hashCode
    override fun equals(other: Any?): Boolean {
        // The same instance returns at once without comparing the nineteen values.
        if (this === other) return true
        if (other !is AppShapes) return false
        // Two instances are equal only when all nineteen values match, and medium and rounded are
        // compared separately even though both default to 8.dp.
        return none == other.none &&
                minimal == other.minimal &&
                medium == other.medium &&
                rounded == other.rounded &&
                large == other.large &&
                full == other.full &&
                spacingNone == other.spacingNone &&
                spacingXXS == other.spacingXXS &&
                spacingXS == other.spacingXS &&
                spacingSm == other.spacingSm &&
                spacingMd == other.spacingMd &&
                spacingLg == other.spacingLg &&
                spacingXL == other.spacingXL &&
                spacing2XL == other.spacing2XL &&
                spacing3XL == other.spacing3XL &&
                spacing4XL == other.spacing4XL &&
                spacingMax == other.spacingMax &&
                elevation1 == other.elevation1 &&
                elevation2 == other.elevation2
    }

    override fun hashCode(): Int {
        // Folds each value in the same order that equals checks them, so instances that compare
        // equal also hash alike; the Int arithmetic wraps silently on overflow.
        var result = none.hashCode()
        result = 31 * result + minimal.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + rounded.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + full.hashCode()
        result = 31 * result + spacingNone.hashCode()
        result = 31 * result + spacingXXS.hashCode()
        result = 31 * result + spacingXS.hashCode()
        result = 31 * result + spacingSm.hashCode()
        result = 31 * result + spacingMd.hashCode()
        result = 31 * result + spacingLg.hashCode()
        result = 31 * result + spacingXL.hashCode()
        result = 31 * result + spacing2XL.hashCode()
        result = 31 * result + spacing3XL.hashCode()
        result = 31 * result + spacing4XL.hashCode()
        result = 31 * result + spacingMax.hashCode()
        result = 31 * result + elevation1.hashCode()
        result = 31 * result + elevation2.hashCode()
        return result
    }

    /**
     * Writes out all nineteen values by name, in constructor order.
     */
    override fun toString(): String {
        return "HcaShapes(none=$none, minimal=$minimal, medium=$medium, rounded=$rounded, large=$large, full=$full, spacingNone=$spacingNone, spacingXXS=$spacingXXS, spacingXS=$spacingXS, spacingSm=$spacingSm, spacingMd=$spacingMd, spacingLg=$spacingLg, spacingXL=$spacingXL, spacing2XL=$spacing2XL, spacing3XL=$spacing3XL, spacing4XL=$spacing4XL, spacingMax=$spacingMax, elevation1=$elevation1, elevation2=$elevation2)"
    }

    // Names the screens read, each resolving to one of the values above.
    val mediumSpacing: Dp get() = spacingMd
    val smallSpacing: Dp get() = spacingSm
    val cornerShape: CornerBasedShape get() = medium
    /**
     * Buttons use full, a 360.dp radius; Compose clamps each corner to half the shape's smaller
     * side, so any button shorter than 720.dp gets fully round ends.
     */
    val buttonShape: CornerBasedShape get() = full
    /**
     * Controls and cornerShape both resolve to medium, so changing medium changes both.
     */
    fun controlShape(): CornerBasedShape = medium
    fun buttonHorizontalPadding(): Dp = spacingLg
    fun buttonContentSpacing(): Dp = spacingSm
    /**
     * Shadow elevation is elevation1 (4.dp); elevation2 is not returned by any of these names.
     */
    fun shadowElevation(): Dp = elevation1
}
