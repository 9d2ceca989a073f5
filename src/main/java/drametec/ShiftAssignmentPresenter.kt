/*
 * Loads the shift members of a department from the resource API and sends assignment, open-need,
 * pending-shift and reserved-shift requests to the schedule repository. Each public method builds
 * one Rx chain, composes it with the shared transformer and subscribes once. Results reach the
 * view only when it is a ShiftDetailsPresenter; with any other view they are dropped. Some
 * callbacks are shared: addAssignment and addPendingShift both report through shiftObserver, and
 * both removal calls report through pendingShiftObserver, so the view cannot tell which call of a
 * pair produced a result.
 */
package drametec

import android.annotation.SuppressLint
import base.ResultCallback
import app.data.FacilityScheduleRepository
import app.dao.UserProfileDao
import app.drametec.presenter.ShiftDetailsPresenter
import app.json.AppPreferences
import app.rx.RxTransformer
import app.json.AppUtils
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.request.FsAssignmentRequest
import com.pritazo.inspire.models.api.request.FsOpenNeedRequest
import com.pritazo.inspire.models.api.request.FsPendingShiftRequest
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.ShiftMember
import io.reactivex.Single
import io.reactivex.SingleSource
import retrofit2.Response

class ShiftAssignmentPresenter(private val rxTransformer: RxTransformer, private val hcaResourceApi: HcaResourceApi, private val appPref : AppPreferences, private val drameTecAPILoader: FacilityScheduleRepository, userProfileDao: UserProfileDao) :
    FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao = userProfileDao) {

    /**
     * Reports to onPendingShiftResult, including for addAssignment, which shares this callback.
     */
    private val shiftObserver = object : ResultCallback<Unit> {
        override fun onSuccess(value: Unit) {
            (view as? ShiftDetailsPresenter)?.onPendingShiftResult(InteractorResult.Success(value))
        }

        override fun onError(e: Throwable) {
            (view as? ShiftDetailsPresenter)?.onPendingShiftResult(InteractorResult.Failure(e))
        }
    }

    /**
     * Despite its name, it reports to onOpenNeedResult. removePendingShifts and
     * removeReservedShifts both use it.
     */
    private val pendingShiftObserver = object : ResultCallback<Any> {
        override fun onSuccess(value: Any) {
            (view as? ShiftDetailsPresenter)?.onOpenNeedResult(InteractorResult.Success(value))
        }

        override fun onError(e: Throwable) {
            (view as? ShiftDetailsPresenter)?.onOpenNeedResult(InteractorResult.Failure(e))
        }
    }

    class ShiftMemberNameComparator : Comparator<ShiftMember> {

        override fun compare(o1: ShiftMember, o2: ShiftMember): Int {
            // The names are joined with no separator, and String comparison is case-sensitive. So
            // "Ann"+"Lee" = "AnnLee" sorts before "Anna"+"Bell" = "AnnaBell", because 'L' (76) is
            // less than 'a' (97).
            val o1FullName = o1.firstName + o1.lastName
            val o2FullName = o2.firstName + o2.lastName
            return compareValues(o1FullName, o2FullName)
        }

    }

    class InspireUserComparator : Comparator<ShiftMember> {

        override fun compare(o1: ShiftMember, o2: ShiftMember): Int {
            // The arguments are swapped to give descending order. compareValues ranks null lowest,
            // so members with a null inspireUser end up last.
            return compareValues(o2.inspireUser, o1.inspireUser)
        }

    }

    /**
     * A null body on a successful response becomes an empty list, not an error. A non-successful
     * response becomes an error carrying only the HTTP status message.
     */
    private fun toMembersSingle(response: Response<List<ShiftMember>>): SingleSource<List<ShiftMember>> {
        return if (response.isSuccessful) {
            val members = response.body()
            Single.just(members ?: emptyList())
        } else Single.error(Throwable(response.message()))
    }

    private fun filterAndSortMembers(shiftMembers: List<ShiftMember>): ArrayList<ShiftMember> {

        // The signed-in user is left out of the list
        val list = ArrayList(shiftMembers
            .filter {
                !AppUtils.isCurrentUser(appPref, it.id.toInt().toLong())
            }
        )


        // Sorted by name first, then by inspireUser in descending order;
        // the second sort is stable, so names stay ordered within each group
        if (list.size > 1)
            list.sortWith(ShiftMemberNameComparator())

        if (list.size > 1)
            list.sortWith(InspireUserComparator())

        return list
    }

    private fun notifyMembersLoaded(list: ArrayList<ShiftMember>) {
        (view as? ShiftDetailsPresenter)?.onShiftMembersLoaded(InteractorResult.Success(list))
    }


    /**
     * This only passes the error on, so an error and a success both reach the same
     * onShiftMembersLoaded callback.
     */
    private fun handleMembersError(e: Throwable) {
        showMembersError(e)
    }

    /**
     * A failure is wrapped in InteractorResult.Failure and sent to the same callback used for the
     * loaded list.
     */
    private fun showMembersError(e: Throwable) = (view as? ShiftDetailsPresenter)?.onShiftMembersLoaded(InteractorResult.Failure(e))

    /**
     * The Disposable returned by subscribe is discarded. The lint warning is suppressed, and the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    fun loadShiftMembers(division: String?, departmentId: Int?) {

        // Removes everything from the first '+' to the end, so "ICU+East" becomes "ICU". A null
        // division stays null and is then sent as "".
        val divisionCleaned : String? = division?.replace(Regex("\\+.*"),"")

        // A null departmentId is sent as 0. map runs after compose, so filterAndSortMembers works
        // downstream of whatever the transformer applies, and a failed response skips it and goes
        // straight to handleMembersError.
        hcaResourceApi.getShiftMemberByDepartment(divisionCleaned.orEmpty(), departmentId ?: 0)
            .flatMap(this::toMembersSingle)
            .compose(rxTransformer.transformer())
            .map(this::filterAndSortMembers)
            .subscribe(this::notifyMembersLoaded, this::handleMembersError)
    }

    /**
     * The single request is wrapped in a one-element list because the repository takes a list.
     */
    fun addAssignment(assignmentRequest: FsAssignmentRequest) {
        drameTecAPILoader.addToAssignment(listOf(assignmentRequest))
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(shiftObserver))
    }

    /**
     * The result goes to onShiftCreated, not onOpenNeedResult.
     */
    fun requestOpenNeed(fsOpenNeedRequest: FsOpenNeedRequest) {
        drameTecAPILoader.requestOpenNeed(fsOpenNeedRequest)
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(object : ResultCallback<Any> {
                override fun onSuccess(value: Any) {
                    (view as? ShiftDetailsPresenter)?.onShiftCreated(InteractorResult.Success(value))
                }

                override fun onError(e: Throwable) {
                    (view as? ShiftDetailsPresenter)?.onShiftCreated(InteractorResult.Failure(e))
                }

            }))
    }

    /**
     * As with addAssignment, the request is sent as a one-element list and the result reaches
     * onPendingShiftResult.
     */
    fun addPendingShift(fsSelfScheduleNeedRequest: FsPendingShiftRequest) {
        drameTecAPILoader.addToSchedule(listOf(fsSelfScheduleNeedRequest))
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(shiftObserver))
    }

    /**
     * The open need is deleted through deleteOpenNeedRequest using both ids, and the outcome is
     * reported to onAssignmentActionResult.
     */
    fun submitNeedAssignment(needId: String, assignmentId: String) {
        drameTecAPILoader.deleteOpenNeedRequest(needId, assignmentId)
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(object : ResultCallback<Any> {
                override fun onSuccess(value: Any) {
                    (view as? ShiftDetailsPresenter)?.onAssignmentActionResult(InteractorResult.Success(value))
                }

                override fun onError(e: Throwable) {
                    (view as? ShiftDetailsPresenter)?.onAssignmentActionResult(InteractorResult.Failure(e))
                }
            }))
    }

    /**
     * Reports to onOpenNeedResult, the same callback that removeReservedShifts uses.
     */
    fun removePendingShifts(assignmentId: String) {
        drameTecAPILoader.deletePendingShifts(assignmentId)
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(pendingShiftObserver))
    }

    fun removeReservedShifts(pendingShiftId: String) {
        drameTecAPILoader.deleteReservedShifts(pendingShiftId)
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(pendingShiftObserver))
    }

    /**
     * Delivers a single Assignment for the id to onAssignmentResult.
     */
    fun loadAssignments(id: String) {
        drameTecAPILoader.getAssignments((id))
            .compose(rxTransformer.transformer())
            .subscribe(observerFor(object : ResultCallback<Assignment> {
                override fun onSuccess(value: Assignment) {
                    (view as? ShiftDetailsPresenter)?.onAssignmentResult(InteractorResult.Success(value))
                }

                override fun onError(e: Throwable) {
                    (view as? ShiftDetailsPresenter)?.onAssignmentResult(InteractorResult.Failure(e))
                }
            }))
    }

}
