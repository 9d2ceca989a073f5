package drametec.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pritazo.inspire.R
import app.drametec.adapter.FacilityTimeViewHolder
import app.drametec.responder.DayRequestListener
import diff.RequestDayInfoUiDiffCallback
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi

@Suppress("ClickableViewAccessibility")
class RequestDayListAdapter(
    private val fsSubmitRequestResponder: DayRequestListener
) : ListAdapter<RequestDayInfoUi, FacilityTimeViewHolder>(
    RequestDayInfoUiDiffCallback()
) {
    private var dayClickListener: ((dateInfo: RequestDayInfoUi) -> Unit)? = null

    override fun onBindViewHolder(holder: FacilityTimeViewHolder, position: Int) {
        val dayInfo = getItem(position)
        holder.bind(dayInfo) { requestDay, isToday ->
            handleRequestAction(requestDay, isToday)
        }
    }

    private fun handleRequestAction(requestDayInfo: RequestDayInfoUi, isToday: Boolean) {
        if (isToday) {
            // Does nothing when no listener has been set.
            dayClickListener?.invoke(requestDayInfo)
        } else {
            toggleRequest(requestDayInfo)
        }
    }

    // Reports a list change between a copy without the day and a copy with it appended
    private fun toggleRequest(requestDayInfo: RequestDayInfoUi) {
        // The copy without the first entry equal to the day.
        val newData = currentList.toMutableList()

        // The copy with the day appended, even when it is already in the list.
        val newDataForRemove = currentList.toMutableList()

        newDataForRemove.add(requestDayInfo)
        newData.remove(requestDayInfo)

        // This is ListAdapter's change hook called directly; it does not replace currentList or
        // the rows on screen.
        onCurrentListChanged(newData, newDataForRemove)
    }

    // Submits a copy so the adapter receives a new list instance
    override fun submitList(list: List<RequestDayInfoUi>?) {
        // A null list stays null, which clears the adapter.
        super.submitList(list?.let { ArrayList(it) })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityTimeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_facility_request_shift, parent, false)
        // Every holder gets the same responder that was passed to this adapter.
        return FacilityTimeViewHolder(inflater, fsSubmitRequestResponder)
    }

    fun setDayClickListener(listener: ((dateInfo: RequestDayInfoUi) -> Unit)?) {
        this.dayClickListener = listener
    }

}
