/*
 * A compound calendar view that inflates a panel holding two seven-column grids. listBottom gets
 * weekday labels and listTop gets the dates of a range; callers can then mark dates in listTop as
 * selected. Styles and modes come from XML attributes, which init reads before building the label
 * grid, so the labels use the configured week mode and colour. setDateRange must run first,
 * because it creates the DayRequestAdapter that selectDate, selectDates and the listener wiring
 * act on; before it, those calls do nothing. Unavailable days are stored as reformatted strings
 * and checked before any date is selected.
 */
package com.pritazo.inspire.features.drametec.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritazo.inspire.R
import app.drametec.adapter.CalendarDayViewHolder
import app.json.DateHelper
import app.schedule.model.SelectionMode
import app.schedule.model.ShiftPattern
import app.ui.binding.ListPanelBinding
import drametec.adapters.DayRequestAdapter
import drametec.adapters.WeekLabelAdapter
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import kotlin.properties.Delegates

class DayRequestView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Read only when setDateRange builds the adapter, so it must be assigned before that call;
     * this view does not pass a later assignment to an existing adapter.
     */
    var onRequestDaySelection: OnRequestDaySelectionListener? = null
    /**
     * The notNull delegates are kept as fields, and the vars below delegate to them; reading any
     * of those vars before applyAttributes assigns it throws IllegalStateException.
     */
    private val selectionBackgroundDelegate = Delegates.notNull<Int>()
    private val titleTextStyleDelegate = Delegates.notNull<Int>()
    private val disabledTextStyleDelegate = Delegates.notNull<Int>()
    private val enabledTextStyleDelegate = Delegates.notNull<Int>()
    private val selectedTextStyleDelegate = Delegates.notNull<Int>()
    private val todayTextStyleDelegate = Delegates.notNull<Int>()
    private val weekLabelColorDelegate = Delegates.notNull<Int>()
    private var selectionBackground by selectionBackgroundDelegate
    private var titleTextStyle by titleTextStyleDelegate
    private var disabledTextStyle by disabledTextStyleDelegate
    private var enabledTextStyle by enabledTextStyleDelegate
    private var selectedTextStyle by selectedTextStyleDelegate
    private var todayTextStyle by todayTextStyleDelegate
    private var weekLabelColor by weekLabelColorDelegate
    /**
     * Defaults that applyAttributes replaces from the XML attributes.
     */
    private var weekMode = ShiftPattern.THREE
    private var selectionMode = SelectionMode.MULTIPLE
    /**
     * Holds dates in the form built by setUnavailableDays; this same list instance is handed to
     * every adapter that setupCalendar creates.
     */
    private val unavailableDays = mutableListOf<String>()
    /**
     * Null until setDateRange; every method that uses it goes through a null check and does
     * nothing while it is null.
     */
    private var calendarAdapter: DayRequestAdapter? = null
    var binding: ListPanelBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.list_panel, this, false)
        binding = ListPanelBinding.bind(view)
        addView(binding.root)

        // Everything is read inside applyAttributes before recycle, since the TypedArray must not
        // be used after recycling.
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.DayRequestView)
        applyAttributes(typedArray, context)
        typedArray.recycle()
        // Must follow applyAttributes, because it reads weekMode and weekLabelColor, and
        // weekLabelColor throws until it is assigned.
        setupWeekLabels()
    }

    private fun applyAttributes(
        typedArray: TypedArray,
        context: Context
    ) = with(typedArray) {
        // These indices are positions in R.styleable.DayRequestView, so they must stay in step
        // with that array's order.
        setSelectionMode(getInt(6, 1))
        setWeekMode(getInt(8, 1))
        // Each colour or style falls back to a fixed default when the attribute is absent from the
        // layout.
        selectionBackground = getColor(
            5,
            ContextCompat.getColor(context, R.color.dark_500)
        )
        disabledTextStyle = getResourceId(
            2,
            2132017869
        )

        enabledTextStyle = getResourceId(
            3, 2132017870
        )

        selectedTextStyle = getResourceId(
            4, 2132017872
        )
        todayTextStyle = getResourceId(
            0,
            2132017871
        )
        titleTextStyle = getResourceId(
            1, 2132017469
        )
        weekLabelColor = getColor(
            7,
            ContextCompat.getColor(context, 2131100650)
        )
    }

    /**
     * Pushes the current selection mode, listener and styles into the adapter; it is a no-op while
     * calendarAdapter is null.
     */
    private fun bindCalendarListeners() {
        calendarAdapter?.let { adapter ->
            adapter.selectionMode = selectionMode
            adapter.setSelectionListener(onRequestDaySelection)
            adapter.setStyles(
                selectionBackground,
                disabledTextStyle,
                enabledTextStyle,
                selectedTextStyle,
                todayTextStyle
            )
            // Lets the adapter look up the view holder that shows a given date
            adapter.setDateClickListener { date ->
                findDayViewHolder(adapter, this, date)
            }
        }
    }

    /**
     * Looks up the date's position in the adapter's list and asks the grid for the holder at that
     * position; returns null when the date is missing, no holder is currently bound there, or the
     * holder is not a CalendarDayViewHolder.
     */
    private fun findDayViewHolder(
        adapter: DayRequestAdapter,
        view: DayRequestView,
        date: String
    ): CalendarDayViewHolder? {
        val index = adapter.dates.indexOf(date)
        return view.binding.listTop.findViewHolderForAdapterPosition(index) as? CalendarDayViewHolder
    }

    private fun setupCalendar(dates: MutableList<String>, dateFormat: String) {
        // Replaces any previous adapter, so each call rebuilds the grid from the new list.
        calendarAdapter = DayRequestAdapter(dates, unavailableDays, dateFormat)
        binding.listTop.apply {
            adapter = calendarAdapter
            // Seven columns, the same span as the label grid, so the dates line up under the
            // labels.
            layoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
            // Has to come after the adapter is set, since it reads calendarAdapter.
            bindCalendarListeners()
        }
    }

    private fun setupWeekLabels() {
        binding.listBottom.apply {
            adapter = WeekLabelAdapter(
                resources.getStringArray(if (weekMode == ShiftPattern.SINGLE) 2130903040 else 2130903041),
                weekLabelColor
            )
            layoutManager = GridLayoutManager(context, 7, RecyclerView.VERTICAL, false)
        }
    }

    private fun setSelectionMode(intValue: Int) {
        // Any value other than SINGLE's ordinal, including unknown integers, falls back to
        // MULTIPLE.
        selectionMode = when (intValue) {
            SelectionMode.SINGLE.ordinal -> SelectionMode.SINGLE
            else -> SelectionMode.MULTIPLE
        }
    }

    private fun setWeekMode(intValue: Int) {
        // Any value other than SINGLE's ordinal falls back to THREE.
        weekMode = when (intValue) {
            ShiftPattern.SINGLE.ordinal -> ShiftPattern.SINGLE
            else -> ShiftPattern.THREE
        }
    }

    fun selectDates(dates: MutableList<String>, format: String) {
        // The adapter's findSelectedDay resolves each date first; dates it returns null for are
        // skipped, and each match goes through selectDate with the same format.
        dates.forEach { date ->
            calendarAdapter?.findSelectedDay(date, format)?.let { formattedDate ->
                selectDate(formattedDate, format)
            }
        }
    }

    fun setDateRange(fromDate: String, toDate: String, format: String) {
        // Expands the range into a list of date strings in format and rebuilds the grid from that
        // list.
        val dates = DateHelper.datesBetween(fromDate, toDate, format)
        setupCalendar(dates, format)
    }

    fun selectDate(date: String, format: String) {
        calendarAdapter?.let { adapter ->
            val index = adapter.dates.indexOf(date)
            // Skips dates outside the range (index -1) and dates listed as unavailable; both
            // checks compare exact strings, so date must be written in the same form as those
            // lists.
            if (index > -1 && !unavailableDays.contains(date)) {
                val isToday = DateHelper.isToday(date, format)
                // A grid given a new adapter has no holders until its next layout, so the cell is
                // looked up once the grid is laid out.
                binding.listTop.doOnLayout { _ ->
                    (binding.listTop.findViewHolderForAdapterPosition(index) as? CalendarDayViewHolder)?.binding?.let {
                        // The click is routed through the adapter, so selecting in code follows
                        // the same path as a tap on the cell.
                        adapter.onDateClicked(it, isToday, date)
                    }
                }
            }
        }
    }

    fun setUnavailableDays(unavailableDays: MutableList<String>, format: String) {
        // Appends without clearing, so repeated calls accumulate entries and may add duplicates.
        // Each date goes through DateHelper.reformatDate with the caller's format and a fixed
        // pattern, and its toString() is stored, so selectDate only matches dates written in that
        // same form.
        unavailableDays.forEach { date ->
            this.unavailableDays.add(DateHelper.reformatDate(date, format, "yyyy-MM-dd'T'HH:mm:ss").toString())
        }
    }

    fun setTitle(title: String?) {
        // The style is reapplied every time a title is set, before the text changes.
        TextViewCompat.setTextAppearance(binding.emptyText, titleTextStyle)
        binding.emptyText.text = title
    }

    interface OnRequestDaySelectionListener {
        fun onDaysSelected(days: List<RequestDayInfoUi>)
    }
}
