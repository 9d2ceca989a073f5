package numbers

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Hours as the schedule's commitment footer shows them: 36.0 as "36", 7.5 as "7.5". */
object NumberFormatUtils {
    @JvmStatic
    fun formatNumber(value: Double): String =
        DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value)
}
