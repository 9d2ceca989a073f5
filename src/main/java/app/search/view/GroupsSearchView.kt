/*
 * MVP view contract for a search screen, through which search results, unit, hospital or division
 * details, group lists and search failures are pushed for display.
 */
package app.search.view

import app.base.MvpView
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi
import com.pritazo.inspire.models.ui.search.SearchGlobal
import com.pritazo.inspire.models.ui.units.UnitDetailUi

interface GroupsSearchView : MvpView {

    /**
     * The results map is nullable, so implementations must handle a missing result set.
     */
    fun showSearchResults(
        results: HashMap<String, List<SearchGlobal>>?,
        hasPadding: Boolean
    )

    /**
     * Detail arguments here and below are nullable, so each show method must handle a null item.
     */
    fun showUnitDetail(unit: UnitDetailUi?)

    fun showHospitalDetail(hospital: HospitalDetailUi?)

    fun showDivisionDetail(division: DivisionInfoItem?)

    fun showGroups(groups: List<GroupResponse>, hasPadding: Boolean)

    /** The search for [query] failed. */
    fun onSearchFailed(query: String?)
}
