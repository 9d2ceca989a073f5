package drametec.adapters

import app.drametec.responder.PrefsResponder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.schedule.model.AvailabilityPreference
import app.ui.binding.SpinnerRowBinding
import com.pritazo.inspire.R
import com.pritazo.inspire.models.api.response.drametec.DayOfWeekResponse

/**
 * Adapter for displaying a 7-day schedule preference grid (Sunday → Saturday).
 *
 * Each row includes:
 * - A **label** displaying the day name.
 * - A **spinner** for selecting a preference type (AvailabilityPreference).
 *
 * This adapter always renders exactly **7 rows**, one per weekday.
 */
@StabilityInferred(parameters = 0)
class DayOfWeekAdapter(private val context: Context) :
    RecyclerView.Adapter<DayOfWeekAdapter.DayViewHolder>(),
    AdapterView.OnItemSelectedListener {

    /** Responder notified when a day's preference changes. */
    lateinit var prefsResponder: PrefsResponder

    /** Backing list of [DayOfWeekResponse] entries, one per weekday. */
    var days: List<DayOfWeekResponse> = mutableListOf()

    /** Canonical day names for consistent ordering. */
    private val dayNames = arrayOf(
        "Sunday", "Monday", "Tuesday", "Wednesday",
        "Thursday", "Friday", "Saturday"
    )

    /**
     * ViewHolder representing an individual day row.
     */
    class DayViewHolder(private val binding: SpinnerRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val dayLabel: TextView = binding.label
        val spinner: Spinner = binding.spinner
    }

    /** Creates a new [DayViewHolder] and attaches the preference adapter. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val binding = SpinnerRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = DayViewHolder(binding)

        // Setup spinner adapter with AvailabilityPreference labels
        val spinnerAdapter = ArrayAdapter(
            context, R.layout.spinner_item, AvailabilityPreference.getLabels()
        ).apply {
            setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        }

        // Spinner positions index AvailabilityPreference.getLabels(), and onItemSelected reads them back
        // through AvailabilityPreference.entries. Both must list the types in the same order.
        viewHolder.spinner.adapter = spinnerAdapter
        return viewHolder
    }

    /** Always returns 7 (Sunday → Saturday). */
    override fun getItemCount() = 7

    /**
     * Binds data to each day row.
     * - Displays the day name.
     * - Sets the current preference selection in the spinner.
     */
    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Avoid accidental reselection while rebinding
        holder.spinner.onItemSelectedListener = null

        // Tag the row view with its position offset by 100
        holder.itemView.tag = position + 100

        // Display day name
        holder.dayLabel.text = dayNames[position]

        // If we don't have data for all 7 days, show default and return early
        if (days.size < 7) {
            // With fewer than 7 days, every row shows the first label and no listener is attached.
            // User choices are not recorded until days holds all 7 entries.
            holder.spinner.setSelection(0)
            return
        }

        // Otherwise, set spinner to reflect saved preference type
        val day = days[position]
        val preference = AvailabilityPreference.fromLabel(day.availability)
        // preference.code is used directly as the spinner position, so codes must be 0-based and
        // follow label order.
        holder.spinner.setSelection(preference.code)

        // Tag the spinner with its position for onItemSelected and re-attach listener
        holder.spinner.tag = position
        // The tag must be set before the listener, because onItemSelected uses it as the index
        // into days.
        holder.spinner.onItemSelectedListener = this
    }

    /** Handles user selection change for a day’s preference spinner. */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A spinner without an Int tag is ignored. The spinner position indexes
        // AvailabilityPreference.entries; for example, position 2 stores the third entry's label.
        val dayIndex = parent?.tag as? Int ?: return

        // Update the backing model
        days[dayIndex].availability = AvailabilityPreference.entries.toTypedArray()[position].label

        // Notify UI layer
        prefsResponder.updateSaveButtonState()
    }

    /** Required by interface, but no-op here. */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
