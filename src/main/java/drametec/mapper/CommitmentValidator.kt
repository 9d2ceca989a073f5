/*
 * Validates commitment input, returning a pass flag and a list of integers.
 */
package drametec.mapper

import com.pritazo.inspire.models.ui.drametec.CommitmentValidatorInput

interface CommitmentValidator {
    fun validate(input: CommitmentValidatorInput): Pair<Boolean, List<Int>>
}
