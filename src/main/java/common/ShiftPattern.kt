package common

import androidx.annotation.StringRes
import com.pritazo.inspire.R

/**
 * The shift-pattern preference of the schedule preferences screen: the code stored in
 * FsMyPrefsResponse.shiftPattern and its label. A stored 0 means no pattern was saved.
 */
enum class ShiftPattern(val code: Int, @StringRes val labelResId: Int) {
    NO_PREFERENCE(1, R.string.shift_pattern_no_preference),
    DAYS(2, R.string.shift_pattern_days),
    NIGHTS(3, R.string.shift_pattern_nights),
    ROTATING(4, R.string.shift_pattern_rotating),
}
