/*
 * Feeds a ViewPager2 with one DeptScheduleFragment per DeptScheduleInput. setInputs stores the
 * inputs along with a view mode and a filter flag. createFragment combines one input with those
 * two values into a DeptIndividualSchedule and builds the page from it. Each created fragment is
 * kept by position so callers can reach it through getFragments.
 */
package drametec.adapters

import android.annotation.SuppressLint
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pritazo.inspire.features.drametec.view.fragments.DeptScheduleFragment
import com.pritazo.inspire.models.ui.drametec.DeptIndividualSchedule
import com.pritazo.inspire.models.ui.drametec.DeptScheduleInput

class DeptSchedulePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val host = fragment
    private val inputs = mutableListOf<DeptScheduleInput>()
    private var viewMode = 0
    private var includeAll = false

    private val fragmentsByPosition = SparseArray<DeptScheduleFragment>()

    /**
     * Returns the adapter's live map, not a copy. It holds the last fragment created for each
     * position.
     */
    fun getFragments(): SparseArray<DeptScheduleFragment> = fragmentsByPosition

    @SuppressLint("NotifyDataSetChanged")
    fun setInputs(inputsList: List<DeptScheduleInput>, viewMode: Int, includeAll: Boolean) {
        inputs.clear()
        inputs.addAll(inputsList)
        this.viewMode = viewMode
        this.includeAll = includeAll
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val inputItem = inputs[position]
        // viewMode is passed on as the department id and includeAll as the filtered flag, both
        // read at the moment the page is created.
        val provider = DeptIndividualSchedule(
            startDate = inputItem.startDate,
            endDate = inputItem.endDate,
            isCurrent = inputItem.isCurrent,
            isFiltered = includeAll,
            deptId = viewMode
        )
        val fragment = DeptScheduleFragment.newInstance(provider)
        fragmentsByPosition.put(position, fragment)
        return fragment
    }

    override fun getItemCount(): Int = inputs.size

    override fun getItemId(position: Int): Long {
        // Page ids come only from the input's hashCode. A setInputs call that changes just
        // viewMode or includeAll therefore leaves every id the same.
        return inputs[position].hashCode().toLong()
    }

    /**
     * Matches ids the same way getItemId builds them, so FragmentStateAdapter can tell which saved
     * pages still have an input.
     */
    override fun containsItem(itemId: Long): Boolean {
        return inputs.any { it.hashCode().toLong() == itemId }
    }
}
