package app.ui

import androidx.compose.ui.text.input.OffsetMapping

class MaskOffsetMapping(
    private val mask: String,
    private val maskChar: Char,
) : OffsetMapping {

    /**
     * Each literal mask character at or before the growing target extends the scan by one, so
     * consecutive literals are all skipped.
     */
    override fun originalToTransformed(offset: Int): Int {
        var maskIndex = 0
        var maskIndexShift = 0
        // Every literal mask character before the target position pushes it one step further
        while (maskIndex < offset + maskIndexShift && maskIndex < mask.length) {
            if (mask[maskIndex] != maskChar) maskIndexShift += 1
            maskIndex += 1
        }
        // Capped just past the last mask slot, so extra text never maps past the mask. With mask "##-##" and
        // '#' as maskChar, offset 3 gives 4.
        return (offset + maskIndexShift).coerceAtMost(mask.lastIndexOf(maskChar) + 1)
    }

    override fun transformedToOriginal(offset: Int): Int {
        var currentIndex = offset
        // Subtracts each literal before the cursor: offset 4 over "##-#" gives 3.
        mask.take(currentIndex).forEach { c ->
            if (c != maskChar) currentIndex -= 1
        }
        return currentIndex
    }
}
