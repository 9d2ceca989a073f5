/*
 * Formats text-field input through a mask for display. Each maskChar slot in the mask takes the
 * next typed character. Literal mask text between slots is added only when a later character needs
 * it. filter builds the shown string and pairs it with a MaskOffsetMapping made from the same mask
 * and maskChar.
 */
package app.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * This [VisualTransformation] formats the input text with the given mask: every [maskChar]
 * in the mask is replaced by the next input character, other mask characters are shown as they are.
 */
class MaskedVisualTransformation(
    private val mask: String,
    private val maskChar: Char
) : VisualTransformation {

    /**
     * Number of input slots in the mask; it caps how many typed characters are shown.
     */
    private val maskCount: Int = mask.count { char -> char == maskChar }

    override fun filter(text: AnnotatedString): TransformedText {
        // Input beyond the slot count is dropped, so whenever characters remain there is still a
        // slot ahead in the mask.
        val filteredText = if (text.length > maskCount) text.take(maskCount) else text
        var digitCharIndex = 0
        val formattedText = buildAnnotatedString {
            // Empty input shows nothing, not even a leading literal.
            if (filteredText.isNotEmpty()) {
                var maskCharIndex = 0
                while (digitCharIndex < filteredText.length && maskCharIndex < mask.length) {
                    if (mask[maskCharIndex] == maskChar) {
                        append(filteredText[digitCharIndex++])
                        maskCharIndex++
                        continue
                    }
                    // Copies the literal run up to the next slot. Example: mask "(###) ###" and
                    // input "12345" give "(123) 45".
                    val nextDigitCharIndex = mask.indexOf(maskChar, maskCharIndex)
                    append(mask.substring(maskCharIndex, nextDigitCharIndex))
                    maskCharIndex = nextDigitCharIndex
                }
            }
        }
        return TransformedText(formattedText, MaskOffsetMapping(mask, maskChar))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaskedVisualTransformation) return false
        if (mask != other.mask) return false
        if (maskChar != other.maskChar) return false
        return true
    }

    /**
     * Hashing only mask stays consistent with equals, since equal objects share the same mask.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
