/*
 * Backs a ViewPager2 with one FsScheduleFragment per DrameTecScheduleUi, kept in a list that can
 * be appended to, prepended to or replaced. Item ids come from each schedule's hashCode, and
 * containsItem scans the list for that value so FragmentStateAdapter can tell which fragments
 * still belong. createFragment records each fragment and its item id under the schedule's index.
 * getFragmentAt returns a recorded fragment only when that id still matches and the fragment is
 * not destroyed.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritazo.inspire.features.drametec.view.fragments.FsScheduleFragment
import com.pritazo.inspire.models.ui.drametec.DrameTecScheduleUi

@StabilityInferred(parameters = 0)
class SchedulePagerAdapter(
    private val fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val schedules = mutableListOf<DrameTecScheduleUi>()
    /**
     * Keyed by schedule index rather than adapter position, so entries stay findable after a
     * prepend shifts positions.
     */
    private val fragmentCache = SparseArray<FsScheduleFragment>()
    /**
     * Holds the item id each fragment was created for. getFragmentAt compares it so that a cached
     * fragment made for different schedule content is not returned.
     */
    private val cachedItemIds = SparseArray<Long>()

    /** Appends new items to the end of the list */
    fun appendSchedules(data: List<DrameTecScheduleUi>) {
        val start = schedules.size
        schedules.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /** Prepends new items to the beginning of the list */
    fun prependSchedules(data: List<DrameTecScheduleUi>) {
        schedules.addAll(0, data)
        // Every existing position moves up by data.size. For example, prepending 3 items moves
        // position 0 to 3. Ids follow content, not position, so existing fragments are kept.
        notifyItemRangeInserted(0, data.size)
    }

    fun getFragmentAt(position: Int): FsScheduleFragment? {
        if (position in schedules.indices) {
            val index = schedules[position].index
            // A negative index skips the cache lookup and yields null.
            if (index >= 0) {
                return fragmentCache[index]?.takeIf {
                    cachedItemIds[index] == getItemId(position) &&
                        it.lifecycle.currentState != Lifecycle.State.DESTROYED
                }
            }
        }
        return null
    }


    /** Replaces the schedule list */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceSchedules(scheduleList: List<DrameTecScheduleUi>) {
        schedules.clear()
        schedules.addAll(scheduleList)
        notifyDataSetChanged()
    }

    /** Item IDs are derived from each schedule's hash code */
    override fun getItemId(position: Int): Long =
        schedules[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean =
        schedules.any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val fragment = FsScheduleFragment.newInstance(schedules[position].id)
        // A later fragment for the same index overwrites the earlier cache entry.
        fragmentCache.put(schedules[position].index, fragment)
        cachedItemIds.put(schedules[position].index, getItemId(position))
        return fragment
    }

    override fun getItemCount(): Int = schedules.size
}
