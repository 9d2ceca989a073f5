/*
 * Drives a shift details screen: it loads the day's assignment and its members, submits and
 * withdraws swap requests, and creates, opens, removes or cancels assignments, needs and pending
 * shifts. Every action shows Progress on one view channel and hands a request to
 * ShiftAssignmentPresenter or ShiftTradePresenter. A result method later shows Success or Failure
 * on that same channel. Methods pair by channel, not by name: for example, openNeed is answered on
 * onShiftCreated's channel, and cancelAssignment on onOpenNeedResult's. Errors outside these
 * channels go only through onError.
 */
package app.drametec.presenter

import app.drametec.views.InteractorResultView
import app.drametec.views.ShiftDetailsView
import app.schedule.model.SwapRequestType
import com.pritazo.inspire.models.api.request.FsAssignmentRequest
import com.pritazo.inspire.models.api.request.FsOpenNeedRequest
import com.pritazo.inspire.models.api.request.FsPendingShiftRequest
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.api.response.drametec.ShiftTradeOffer
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.ShiftMember
import drametec.ShiftAssignmentPresenter
import drametec.ShiftTradePresenter
import drametec.mapper.AssignmentToShiftDayMapper
import drametec.mapper.ShiftMemberUiMapper
import java.util.UUID

class ShiftDetailsPresenter(
    private val fsShiftDetailsInteractor: ShiftAssignmentPresenter,
    private val fsShiftAssignmentsAPIToUiMapper: ShiftMemberUiMapper,
    private val fsSelviLinActionInteractor: ShiftTradePresenter,
    private val fsAssignmentToProdShiftDayViewUiMapper: AssignmentToShiftDayMapper
) : BaseFsPresenter<ShiftDetailsView>(fsShiftDetailsInteractor), InteractorResultView {

    override fun subscribeInteractors() {
        // fsShiftDetailsInteractor is also the one handed to the base class;
        // fsSelviLinActionInteractor is subscribed only here.
        subscribe(fsShiftDetailsInteractor, this@ShiftDetailsPresenter)
        subscribe(fsSelviLinActionInteractor, this@ShiftDetailsPresenter)
    }

    fun submitShiftTrade(
        shiftTradeModel: List<ShiftTradeOffer>
    ) {
        //view result progress
        getView()?.showShiftDetailResult(Resource.Progress())
        // The progress on showShiftDetailResult is replaced only by onSwapRequestResult.
        // SWAP_REQUEST_DETAIL sets this call apart from SelviLinRequestPresenter, which sends
        // SWAP_REQUEST through the same requestSwap.
        fsSelviLinActionInteractor.requestSwap(shiftTradeModel, SwapRequestType.SWAP_REQUEST_DETAIL)
    }

    /**
     * Progress goes on showShiftDay, which onAssignmentResult later fills.
     */
    fun loadShiftDetails(id: String) {
        //view result progress
        getView()?.showShiftDay(Resource.Progress())
        fsShiftDetailsInteractor.loadAssignments(id)
    }

    /**
     * Both ids are nullable and are passed on unchecked; the member list is shown later by
     * onShiftMembersLoaded.
     */
    fun loadShiftAssignments(shiftDetailId: String?, positionNo: Int?) {
        //view result progress
        getView()?.showShiftMembers(Resource.Progress())
        fsShiftDetailsInteractor.loadShiftMembers(shiftDetailId, positionNo)
    }

    fun onAssignmentResult(data: InteractorResult<Assignment>) {
        when (data) {
            is InteractorResult.Success -> {
                // A null assignment skips the mapper and is shown as Success holding null.
                getView()?.showShiftDay(
                    Resource.Success(data.data?.let { fsAssignmentToProdShiftDayViewUiMapper.convert(it) })
                )
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftDay(Resource.Failure(data.throwable))
            }
        }
    }

    fun onAssignmentActionResult(data: InteractorResult<Any>) {
        when (data) {
            is InteractorResult.Success -> {
                // Pairs with removeAssignment on showShiftUpdate. Success wraps the whole
                // InteractorResult, not its data, so the view receives the result object itself.
                getView()?.showShiftUpdate(Resource.Success(data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftUpdate(Resource.Failure(data.throwable))
            }
        }
    }

    /**
     * Pairs with openNeed on showShiftAction, despite its name.
     */
    fun onShiftCreated(data: InteractorResult<Any>) {
        when (data) {
            is InteractorResult.Success -> {
                getView()?.showShiftAction(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftAction(Resource.Failure(data.throwable))
            }
        }
    }

    /**
     * Shows the result on showShiftStatus, where both createAssignment and createPendingShift put
     * Progress, so one result here does not say which of the two requests it ends.
     */
    fun onPendingShiftResult(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Failure -> {
                getView()?.showShiftStatus(Resource.Failure(data.throwable))
            }
            is InteractorResult.Success -> {
                getView()?.showShiftStatus(Resource.Success(data.data))
            }
        }
    }

    fun onShiftMembersLoaded(data: InteractorResult<List<ShiftMember>>) {
        when (data) {
            is InteractorResult.Success -> {
                getView()?.showShiftMembers(
                    Resource.Success(data.data.orEmpty().map {
                        fsShiftAssignmentsAPIToUiMapper.convert(it)
                    })
                )
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftMembers(Resource.Failure(data.throwable))
            }
        }
    }

    /**
     * Pairs with cancelAssignment and cancelPendingShift on showShiftLoading. Like
     * onAssignmentActionResult, Success wraps the whole result object.
     */
    fun onOpenNeedResult(data: InteractorResult<Any>) {
        when (data) {
            is InteractorResult.Success -> {
                getView()?.showShiftLoading(Resource.Success(data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftLoading(Resource.Failure(data.throwable))
            }
        }
    }

    fun onSwapRequestResult(interactorResult: InteractorResult<Unit>) {
        when (interactorResult) {
            is InteractorResult.Success -> {
                getView()?.showShiftDetailResult(Resource.Success(interactorResult.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftDetailResult(Resource.Failure(interactorResult.throwable))
            }
        }
    }

    /**
     * Pairs with requestSwapFromAssignment on showShiftDetail.
     */
    fun onDeleteResult(data: InteractorResult<Unit>) {
        when (data) {
            is InteractorResult.Success -> {
                getView()?.showShiftDetail(Resource.Success(data.data))
            }
            is InteractorResult.Failure -> {
                getView()?.showShiftDetail(Resource.Failure(data.throwable))
            }
        }
    }

    fun createAssignment(
        tenantId: String,
        scheduleId: String,
        assignmentId: String,
        positionNo: Int,
        hours: Int,
        minutes: Int,
        day: Int,
        date: String,
        startTime: String,
        endTime: String,
        productiveType: String
    ) {
        getView()?.showShiftStatus(Resource.Progress())
        // The second constructor argument is always null; the result comes back on showShiftStatus
        // through onPendingShiftResult.
        fsShiftDetailsInteractor.addAssignment(
            FsAssignmentRequest(
                tenantId,
                null,
                scheduleId,
                positionNo,
                hours,
                minutes,
                day,
                date,
                startTime,
                endTime,
                productiveType
            )
        )
    }

    fun openNeed(
        needId: String,
        tenantId: String,
        positionNo: Int,
        date: String,
        time: Int,
        facilityId: Int,
        scheduleStartDate: String,
        scheduleEndDate: String
    ) {
        // Progress goes on showShiftAction, which is filled later by onShiftCreated.
        getView()?.showShiftAction(Resource.Progress())
        // Arguments are given by position in a different order from the method parameters, with
        // time first and facilityId between tenantId and positionNo, so any change to
        // FsOpenNeedRequest's parameter order must be matched here.
        fsShiftDetailsInteractor.requestOpenNeed(
            FsOpenNeedRequest(
                time,
                needId,
                tenantId,
                facilityId,
                positionNo,
                date,
                scheduleStartDate,
                scheduleEndDate
            )
        )
    }

    fun createPendingShift(
        needId: String,
        username: String,
        scheduleId: String,
        tenantId: String,
        facilityNumberInt: Int,
        coid: String,
        facilityName: String,
        departmentId: Int,
        departmentName: String,
        departmentCode: String,
        departmentShiftId: Int,
        staffId: Int,
        shiftCode: String,
        shiftDescription: String,
        skillId: Int,
        skill: String,
        date: String,
        startTime: String,
        endTime: String,
        actualStartTime: String,
        actualEndTime: String,
        productiveType: String,
        scheduleEndDate: String
    ) {
        getView()?.showShiftStatus(Resource.Progress())
        // The request is built by position, so the argument order must match
        // FsPendingShiftRequest. A new random UUID is made as the first value on every call, so
        // each call gets its own id, and the second-to-last value is always null.
        fsShiftDetailsInteractor.addPendingShift(
            FsPendingShiftRequest(
                UUID.randomUUID().toString(),
                username,
                date,
                startTime,
                endTime,
                actualStartTime,
                actualEndTime,
                departmentShiftId,
                scheduleId,
                tenantId,
                departmentId,
                staffId,
                skillId,
                shiftCode,
                shiftDescription,
                skill,
                facilityNumberInt,
                facilityName,
                coid,
                departmentName,
                departmentCode,
                productiveType,
                null,
                scheduleEndDate
            )
        )
    }

    fun requestSwapFromAssignment(requestorAssignmentId: String) {
        getView()?.showShiftDetail(Resource.Progress())
        // Uses SWAP_REQUEST_DETAIL like submitShiftTrade, but its Progress is on showShiftDetail
        // and is replaced by onDeleteResult.
        fsSelviLinActionInteractor.withdrawSwapRequests(requestorAssignmentId, SwapRequestType.SWAP_REQUEST_DETAIL)
    }

    fun removeAssignment(needId: String, assignmentId: String) {
        getView()?.showShiftUpdate(Resource.Progress())
        // Progress on showShiftUpdate is replaced by onAssignmentActionResult.
        fsShiftDetailsInteractor.submitNeedAssignment(needId, assignmentId)
    }

    fun cancelAssignment(assignmentId: String) {
        getView()?.showShiftLoading(Resource.Progress())
        // Shares showShiftLoading with cancelPendingShift, so onOpenNeedResult ends whichever
        // Progress is showing without saying which call it belongs to.
        fsShiftDetailsInteractor.removeReservedShifts(assignmentId)
    }

    fun cancelPendingShift(pendingShiftId: String) {
        getView()?.showShiftLoading(Resource.Progress())
        fsShiftDetailsInteractor.removePendingShifts(pendingShiftId)
    }

    override fun onError(e: Throwable?) {
        // A null error or a null message is shown as an empty string.
        getView()?.showError(e?.message ?: "")
    }

}
