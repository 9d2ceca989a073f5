/*
 * Draws a list of events into a top and a bottom marker slot. bind splits the events into
 * unavailability and other events, decides which slots are visible, then calls bindEventView for
 * each slot it fills. bindEventView shows either the text badge or the icon view of a slot and
 * colours it through the three abstract lookups, so subclasses change colours and text styles
 * without touching the layout logic. Each bind rewrites the visibility of both slots.
 */
package ui.eventstyle

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import android.widget.ImageView
import drametec.mapper.EventType
import app.ui.binding.EventMarkerBinding
import com.pritazo.inspire.models.ui.drametec.DrameTecEventsUi
import app.schedule.model.SelviLinStatus
import com.pritazo.inspire.R

abstract class EventStyle {
    /**
     * The status defaults to null; only the trade branch passes one, and overrides inherit this
     * default.
     */
    abstract fun getBackgroundColorResource(eventType: EventType, status: Any? = null): Int
    abstract fun getTextAppearanceResource(eventType: EventType): Int
    abstract fun getDefaultColorResource(): Int

    fun bind(
        topEventBinding: EventMarkerBinding,
        bottomEventBinding: EventMarkerBinding,
        eventsList: List<DrameTecEventsUi>
    ) {
        // The first list holds every event that is not an unavailability, assignments and trades
        // included. Worked cases for the top rule: NEED plus UNAVAILABILITY gives one event in
        // each list, so top shows; NEED, ASSIGNMENT, REQUEST has no unavailability and size 3, so
        // top hides.
        val (needAndRequestEvents, unavailabilityEvents) = eventsList.partition {
            it.type != EventType.UNAVAILABILITY.value
        }

        // The top slot is only shown when there is a second event for it.
        topEventBinding.root.isInvisible =
            if (unavailabilityEvents.isEmpty()) eventsList.size != 2 else needAndRequestEvents.isEmpty()
        // The bottom slot hides only for an empty list; with three or more ordinary events it
        // stays visible and shows the empty placeholder from the else branch.
        bottomEventBinding.root.isInvisible = eventsList.isEmpty()

        // An unavailability takes priority over the event count when choosing what each slot
        // shows.
        when {
            unavailabilityEvents.isNotEmpty() -> {
                // Only the first unavailability is drawn, always in the bottom slot; any others
                // are dropped.
                val unavailabilityEvent = unavailabilityEvents[0]
                bindEventView(bottomEventBinding, unavailabilityEvent)

                if (needAndRequestEvents.isNotEmpty()) {
                    // With two or more other events beside an unavailability, top gets null and so
                    // shows the placeholder icon instead of picking one event.
                    val needAndRequestEvent = if (needAndRequestEvents.size == 1) needAndRequestEvents[0] else null
                    bindEventView(topEventBinding, needAndRequestEvent)
                }
            }
            // A single ordinary event goes to the bottom slot; top is hidden because the size is
            // not 2.
            eventsList.size == 1 -> bindEventView(bottomEventBinding, eventsList[0])
            // Two events are placed in list order, the first on top.
            eventsList.size == 2 -> {
                bindEventView(topEventBinding, eventsList[0])
                bindEventView(bottomEventBinding, eventsList[1])
            }
            else -> bindEventView(bottomEventBinding, null)
        }
    }

    /**
     * Null, unavailability and trade events use the image view; every other type uses the text
     * view, and exactly one of the two is made visible.
     */
    private fun bindEventView(binding: EventMarkerBinding, event: DrameTecEventsUi?) {
        if (event == null || event.type == EventType.UNAVAILABILITY.value || event.type == EventType.TRADE.value) {
            binding.eventBackgroundIconIv.isVisible = true
            binding.eventBackgroundV.isVisible = false
        } else {
            binding.eventBackgroundIconIv.isVisible = false
            binding.eventBackgroundV.isVisible = true
        }


        // Both backgrounds are set on every bind, so the tint applied below colours this rounded
        // shape.
        binding.eventBackgroundV.setBackgroundResource(R.drawable.rectangle_rounded_background)
        binding.eventBackgroundIconIv.setBackgroundResource(R.drawable.rectangle_rounded_background)

        // A null event has a null type and falls to the else branch.
        when (event?.type) {
            EventType.NEED.value -> {
                binding.eventBackgroundV.apply {
                    // Counts of 100 or more are capped in the text: 100 shows "99+", while 99
                    // shows "99".
                    text = if (event.openNeedCount >= 100) "99+"
                    else event.openNeedCount.toString()
                    TextViewCompat.setTextAppearance(this, getTextAppearanceResource(EventType.NEED))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getBackgroundColorResource(EventType.NEED))
                }
            }
            EventType.REQUEST.value -> {
                binding.eventBackgroundV.apply {
                    text = context.getString(R.string.letter_r)
                    TextViewCompat.setTextAppearance(this, getTextAppearanceResource(EventType.REQUEST))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getBackgroundColorResource(EventType.REQUEST))
                }
            }
            EventType.RESERVED.value -> {
                binding.eventBackgroundV.apply {
                    text = context.getString(R.string.letter_v)
                    TextViewCompat.setTextAppearance(this, getTextAppearanceResource(EventType.RESERVED))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getBackgroundColorResource(EventType.RESERVED))
                }
            }
            EventType.PENDING.value -> {
                binding.eventBackgroundV.apply {
                    text = context.getString(R.string.letter_p)
                    // Pending reuses the reserved lookups; in both styles shown these give the
                    // same values as pending.
                    TextViewCompat.setTextAppearance(this, getTextAppearanceResource(EventType.RESERVED))
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getBackgroundColorResource(EventType.RESERVED))
                }
            }
            EventType.ASSIGNMENT.value -> {
                binding.eventBackgroundV.apply {
                    text = event.shiftCode
                    TextViewCompat.setTextAppearance(
                        this,
                        getTextAppearanceResource(EventType.ASSIGNMENT)
                    )
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getBackgroundColorResource(EventType.ASSIGNMENT))
                }
            }
            EventType.UNAVAILABILITY.value -> {
                binding.eventBackgroundIconIv.apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        context, getBackgroundColorResource(EventType.UNAVAILABILITY)
                    )
                    // The unavailability icon is stretched to fill the slot, while the other icons
                    // are centred.
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.ic_tooltip_unavailabilty)
                }
            }
            EventType.TRADE.value -> {
                binding.eventBackgroundIconIv.apply {
                    backgroundTintList = ContextCompat.getColorStateList(
                        context, getBackgroundColorResource(EventType.TRADE, event.status)
                    )
                    scaleType = ImageView.ScaleType.CENTER

                    // A scheduled trade shows the calendar view icon; any other status, null
                    // included, shows the calendar check.
                    if (event.status == SelviLinStatus.SCHEDULED.label) {
                        setImageResource(R.drawable.ic_calendar_view_tooltip)
                    } else {
                        setImageResource(R.drawable.ic_calendar_check)
                    }
                }
            }
            else -> {
                // Reached for a null event or an unmatched type, showing the empty icon in the
                // default colour.
                binding.eventBackgroundIconIv.apply {
                    backgroundTintList =
                        ContextCompat.getColorStateList(context, getDefaultColorResource())
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.drawable.ic_empty)
                }
            }
        }
    }
}
