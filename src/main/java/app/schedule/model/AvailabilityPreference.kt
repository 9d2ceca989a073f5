/*
 * Pairs each optional work preference with a numeric code and a display label; getLabels lists the
 * labels in declaration order.
 */
package app.schedule.model

enum class AvailabilityPreference(
    private val preferred: Boolean?,
    val code: Int,
    val label: String
) {
    NO_PREFERENCE(null, 0, "No preference"),
    I_PREFER_TO_WORK(true, 1, "I prefer to work"),
    I_PREFER_TO_BE_OFF(false, 2, "I prefer not to work");

    companion object {
        fun getLabels(): ArrayList<String> = values().mapTo(ArrayList()) { it.label }

        /**
         * The label must match exactly, and any text that matches no entry returns NO_PREFERENCE.
         */
        fun fromLabel(label: String): AvailabilityPreference =
            values().firstOrNull {  it.label == label } ?: NO_PREFERENCE
    }
}
