/*
 * Builds the item list for a hospital detail screen and sends it to the attached view.
 * bindHospital requests the hospital's units from HcaResourceApi and converts the response with
 * toUnits. It then runs the result through rxTransformer's single transformer. On success, the
 * shared facilities list is rebuilt with a header item, a task-force item when present and a units
 * item when present, then passed to the view. loadUnitDetails separately fetches one unit's
 * details and sends them to the view as a UnitDetailUi. Both flows report failures through the
 * view's onError, and every view call goes through the casting presenter property.
 */
package app.hospitals

import app.mvp.BasePresenter
import base.ResultCallback
import app.cache.FeedFilterCache
import app.dao.DivisionDao
import app.dao.FavouriteDao
import app.dao.UnitDao
import app.hospitals.contracts.FacilityDetailsContract
import app.json.AppPreferences
import app.json.CollectionUtils
import app.rx.RxTransformer
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.Unit
import com.pritazo.inspire.models.api.response.collections.CollectionResource
import com.pritazo.inspire.models.api.response.groupdetails.UnitDetailsResponse
import com.pritazo.inspire.models.api.response.units.UnitResource
import com.pritazo.inspire.models.ui.divisions.DivisionDetailsExpandedChildItem
import com.pritazo.inspire.models.ui.hospitals.FacilityDetails
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo
import com.pritazo.inspire.models.ui.hospitals.TaskForce
import com.pritazo.inspire.models.ui.units.UnitDetailUi

class FacilityDetailsPresenter constructor(
    private val hcaResourceApi: HcaResourceApi,
    private val unitDao: UnitDao,
    private val favouriteDao: FavouriteDao,
    private val appPref: AppPreferences,
    private val api: HcaResourceApi,
    private val divisionDao: DivisionDao,
    private val feedFilterCache: FeedFilterCache,
    private val rxTransformer: RxTransformer
) : BasePresenter<Any>() {

    /**
     * Shared mutable state, rebuilt on each successful unit load in the order header, task forces,
     * units.
     */
    private val facilities = mutableListOf<FacilityDetails>()

    private fun loadHospitalUnits(hospital: HospitalsHeaderInfo) {
        // Fetches the hospital's units in one call, passing 0 and 4096 as the remaining arguments.
        // The response is converted by toUnits before the transformer is composed.
        hcaResourceApi.getUnitsByHospital(hospital.hospitalId, 0, 4096)
            .map { toUnits(it) }
            .compose(rxTransformer.singleTransformer())
            .subscribe(resultObserver(object : ResultCallback<List<Unit>> {
                override fun onSuccess(results: List<Unit>?) {
                    // Clearing first stops a repeated bindHospital from appending a second header
                    // and duplicate sections.
                    facilities.clear()
                    addHeaderItem(hospital)
                    addTaskForceItem(hospital)
                    // A null or empty unit list omits the units item. For example, a hospital with
                    // no task forces and no units yields a one-item list holding only the header.
                    if (!CollectionUtils.isNullOrEmpty(results)) {
                        // view type 2: the hospital's units
                        facilities.add(createFacilityDetails(2, null, results, null))
                    }
                    // Passes null as the fallback for the my_hospital_name preference.
                    presenter.showFacilities(facilities, appPref.getStringOr("my_hospital_name", null))
                }

                override fun onError(e: Throwable) {
                    presenter.onError(e)
                }
            }))
    }

    /**
     * Converts each embedded resource with transformToDb. A null response, a null embedded block
     * or an empty resource list yields an empty list, never null.
     */
    private fun toUnits(response: CollectionResource<UnitResource>?): MutableList<Unit> {
        var list = mutableListOf<Unit>()
        if (response != null && response.embedded != null && !CollectionUtils.isNullOrEmpty(response.embedded?.resources)) {
            var results = response.embedded?.resources
            results?.forEach {
                var unit = UnitResource.transformToDb(it)
                list.add(unit)
            }
        }
        return list
    }

    private fun createFacilityDetails(viewType: Int, headerInfo: HospitalsHeaderInfo?,
                                      units: List<Unit>?, taskForces: List<TaskForce>?): FacilityDetails {
        return FacilityDetails.newBuilder()
            .viewType(viewType)
            .headerInfo(headerInfo)
            .units(units)
            .taskForces(taskForces)
            .build()
    }

    /**
     * Each access casts getAttachedView(), so a view of any other type throws ClassCastException.
     */
    private val presenter: FacilityDetailsContract.Presenter
        private get() = getAttachedView() as FacilityDetailsContract.Presenter

    private fun addHeaderItem(resource: HospitalsHeaderInfo) {
        // view type 0: the hospital header
        facilities.add(createFacilityDetails(0, resource, null, null))
    }

    private fun addTaskForceItem(resource: HospitalsHeaderInfo) {
        // The task-force item is added only when the header carries a non-empty taskForces list.
        if (!CollectionUtils.isNullOrEmpty(resource.taskForces)) {
            // view type 1: the hospital's task forces
            facilities.add(createFacilityDetails(1, resource, null, resource.taskForces))
        }
    }

    fun getAppPref(): AppPreferences {
        return appPref
    }

    /**
     * A null unit sends a null id to getUnitDetails. If that call returns null, the safe calls
     * skip subscribing and no callback runs.
     */
    fun loadUnitDetails(unit: Unit?) {
        hcaResourceApi.getUnitDetails(unit?.id)
            ?.compose(rxTransformer.singleTransformer())
            ?.subscribe(resultObserver(object : ResultCallback<UnitDetailsResponse> {
                override fun onSuccess(results: UnitDetailsResponse) {
                    // Only the hospital name, id and unit name reach the UI model. The child
                    // item's other two arguments are fixed to null and false.
                    val unitDetailResource = UnitDetailUi(results?.hospitalName,
                        DivisionDetailsExpandedChildItem(results?.id, results?.unitName, null, false))
                    presenter.showUnitDetails(unitDetailResource)
                }

                override fun onError(e: Throwable) {
                    presenter.onError(e)
                }
            }))
    }

    /**
     * Each call issues a new request and, on success, replaces the whole facility list.
     */
    fun bindHospital(resource: HospitalsHeaderInfo) {
        loadHospitalUnits(resource)
    }
}
