/*
 * Shows a list of date strings as calendar day cells and tracks which days the user has picked.
 * onBindViewHolder binds each date with the unavailable list and the text styles, then installs a
 * click handler that passes on only today or future dates that are not unavailable. onDateClicked
 * sends each accepted click to the single or multiple update according to selectionMode, restyles
 * the affected cells, and hands the selection listener a copy of selectedDays. setStyles and
 * selectionMode must be set before the first bind or click, because the style fields are notNull
 * delegates and selectionMode is lateinit, and reading any of them unset throws.
 */
package drametec.adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.drametec.adapter.CalendarDayViewHolder
import app.json.DateHelper
import app.schedule.model.SelectionMode
import app.ui.binding.TextDividerBinding
import com.pritazo.inspire.features.drametec.view.DayRequestView
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import java.util.ArrayList
import java.util.TreeSet
import kotlin.properties.Delegates

class DayRequestAdapter(
    val dates: List<String>,
    private val unavailableDays: List<String>,
    private val format: String
) : RecyclerView.Adapter<CalendarDayViewHolder>() {

    private var selectionListener: DayRequestView.OnRequestDaySelectionListener? = null
    /**
     * Sorted set, so the order of the copy sent to the listener, and which entries count as
     * duplicates, follow RequestDayInfoUi's comparison.
     */
    private val selectedDays = TreeSet<RequestDayInfoUi>()

    /**
     * Colour int used for the divider tint in applySelectedStyle; it is wrapped by
     * ColorStateList.valueOf, not looked up as a resource.
     */
    private var selectionBackground by Delegates.notNull<Int>()

    @get:StyleRes
    private var disabledTextStyle by Delegates.notNull<Int>()

    @get:StyleRes
    private var enabledTextStyle by Delegates.notNull<Int>()

    @get:StyleRes
    private var selectedTextStyle by Delegates.notNull<Int>()

    @get:StyleRes
    private var todayTextStyle by Delegates.notNull<Int>()
    /**
     * Read on every accepted click; there is no default mode.
     */
    lateinit var selectionMode: SelectionMode
    /**
     * Maps a date string to the holder showing it, or null; used only in single mode to restyle
     * cells that were selected before.
     */
    private var dateClickListener: ((dateInfo: String) -> CalendarDayViewHolder?)? = null

    override fun getItemCount() = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarDayViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TextDividerBinding.inflate(inflater, parent, false)
        return CalendarDayViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CalendarDayViewHolder, position: Int) {
        holder.bind(
            dates[position],
            unavailableDays,
            format,
            enabledTextStyle,
            disabledTextStyle,
            todayTextStyle
        )
        // Set again on each bind, so a recycled holder reacts to the date it now shows.
        holder.dayClickListener = object : CalendarDayViewHolder.OnDayClickListener {
            override fun onDayClick(date: String) {
                val isDayFuture = DateHelper.isInFuture(date, format)
                val isDayToday = DateHelper.isToday(date, format)
                val isDateBlacklisted = date in unavailableDays
                // Same as (future or today) and not unavailable: a past date, or a date listed in
                // unavailableDays, is ignored with no change of style or selection.
                if ((isDayFuture && !isDateBlacklisted) ||
                    (isDayToday && !isDateBlacklisted)
                ) {
                    onDateClicked(holder.binding, DateHelper.isToday(date, format), date)
                }
            }
        }
    }

    fun onDateClicked(binding: TextDividerBinding, isToday: Boolean, date: String) {
        // Existing entry for this date, or null when it is not selected; the update methods use it
        // to decide whether to add or remove.
        val isDueToDaySelected = selectedDays.firstOrNull() { it.date == date }
        when (selectionMode) {
            SelectionMode.SINGLE -> {
                updateSingleSelection(binding, isDueToDaySelected, date)
            }
            SelectionMode.MULTIPLE -> {
                updateMultipleSelection(binding, isDueToDaySelected, isToday, date)
            }
        }
        // Called after either update, even when the selection ended up empty, with a new list so
        // the listener cannot change the set.
        selectionListener?.onDaysSelected(ArrayList(selectedDays))
    }

    // Clears every previous selection; a day that was already selected ends up unselected
    private fun updateSingleSelection(
        binding: TextDividerBinding,
        days: RequestDayInfoUi?,
        date: String
    ) {
        // Only cells that dateClickListener resolves to a holder are restyled; with no listener,
        // or a null holder, that cell keeps its highlight.
        selectedDays.forEach { days ->
            val selectedDayOldView = dateClickListener?.let { it(days.date) }
            val isToday = DateHelper.isToday(days.date, format)
            selectedDayOldView?.binding?.let { applyUnselectedStyle(it, isToday) }
        }
        selectedDays.clear()
        // Clicking the already selected day leaves nothing selected; any other day becomes the
        // only entry.
        if (days == null) {
            applySelectedStyle(binding)
            selectedDays.add(DateHelper.formatTime(7,0).let { RequestDayInfoUi(date).apply {
                setStartTimeInFormat(it)
            } })
        }
    }

    private fun updateMultipleSelection(
        binding: TextDividerBinding,
        days: RequestDayInfoUi?,
        isToday: Boolean,
        date: String
    ) {
        // Toggle: a selected day is removed and its cell shows the today or enabled style again;
        // an unselected day is added and highlighted.
        if (days != null) {
            applyUnselectedStyle(binding, isToday)
            selectedDays.remove(days)
        } else {
            applySelectedStyle(binding)
            selectedDays.add(DateHelper.formatTime(7,0).let { RequestDayInfoUi(date).apply {
                setStartTimeInFormat(it)
            }})
        }
    }

    private fun applySelectedStyle(binding: TextDividerBinding) {
        binding.dividerLine.backgroundTintList = ColorStateList.valueOf(selectionBackground)
        binding.dividerLine.visibility = View.VISIBLE
        TextViewCompat.setTextAppearance(binding.dividerLabel, selectedTextStyle)
    }

    /**
     * Only days that pass the click check reach this, so the disabled style is never chosen here.
     */
    private fun applyUnselectedStyle(binding: TextDividerBinding, isToday: Boolean) {
        binding.dividerLine.visibility = View.INVISIBLE
        if (isToday) {
            TextViewCompat.setTextAppearance(binding.dividerLabel, todayTextStyle)
        } else {
            TextViewCompat.setTextAppearance(binding.dividerLabel, enabledTextStyle)
        }
    }

    // Matches dates after bringing both into the same format
    fun findSelectedDay(date: String, format: String): String? {
        // Returns the stored date string unchanged, or null when no selected day matches after
        // reformatting.
        return selectedDays.firstOrNull {
            DateHelper.reformatDate(
                it.date, format, "MM.dd.yyyy"
            ) == DateHelper.reformatDate(date, format, "MM.dd.yyyy")
        }?.date
    }

    fun setDateClickListener(listener: ((dateInfo: String) -> CalendarDayViewHolder?)?) {
        this.dateClickListener = listener
    }

    fun setSelectionListener(listener: DayRequestView.OnRequestDaySelectionListener?) {
        selectionListener = listener
    }

    fun setStyles(
        selectionBackground: Int,
        @StyleRes disabledTextStyle: Int,
        @StyleRes enabledTextStyle: Int,
        @StyleRes selectedTextStyle: Int,
        @StyleRes todayTextStyle: Int
    ) {
        this.selectionBackground = selectionBackground
        this.disabledTextStyle = disabledTextStyle
        this.enabledTextStyle = enabledTextStyle
        this.selectedTextStyle = selectedTextStyle
        this.todayTextStyle = todayTextStyle
    }
}
