/*
 * Drives a request-submission screen by loading the user's profile, keeping its tenant id and
 * email, showing its balance, and turning selected days into SubmitRequest objects sent through
 * the interactor or the validator. Both submit paths read the stored tenantId and email, so the
 * profile result must arrive before a submit or those fields go out as null. Progress, results and
 * errors reach the view as Resource states.
 */
package app.drametec.presenter

import app.drametec.views.InteractorResultView
import app.drametec.views.ScheduleFlagsView
import app.json.DateHelper
import app.util.toShiftHours
import com.pritazo.inspire.models.api.request.SubmitRequest
import com.pritazo.inspire.models.api.request.SubmitRequestShift
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.Resource
import com.pritazo.inspire.models.ui.drametec.FsSubmitRequestProfileModel
import com.pritazo.inspire.models.ui.drametec.RequestDayInfoUi
import drametec.SubmitRequestsInteractor
import drametec.mapper.RequestSubmitter

class FsSubmitRequestPresenter(
    private val fsSubmitRequestInteractor: SubmitRequestsInteractor,
    private val submitRequestValidator: RequestSubmitter<SubmitRequest>
) : BaseFsPresenter<ScheduleFlagsView>(fsSubmitRequestInteractor),InteractorResultView {

    var isSaveEnabled: Boolean = false
    var isCancelEnabled: Boolean = false
    var isDeleteEnabled: Boolean = false
    var isResetEnabled: Boolean = false

    /**
     * Set only by onProfileResult, and null until a profile success with data arrives.
     */
    private var tenantId: String? = null
    private var email: String? = null

     /**
      * Shows a Progress state first; the matching Success or Failure comes later through
      * onProfileResult.
      */
     fun loadProfileData() {
        view?.showHoursTotal(Resource.Progress())
        fsSubmitRequestInteractor.loadSubmitRequestProfile()

    }

    fun reloadData() {
        fsSubmitRequestInteractor.loadUserEmail()
    }

    override fun attachInteractors() {
          attach(fsSubmitRequestInteractor, this)
    }

    /**
     * When a success carries no data, tenantId and email are reset to null and the view still gets
     * a Success holding a null balance.
     */
    fun onProfileResult(data: InteractorResult<FsSubmitRequestProfileModel>) {
        when (data) {
            is InteractorResult.Success -> {
                tenantId = data.data?.tenantId
                email = data.data?.email
                view?.showHoursTotal(Resource.Success(data.data?.ptoBalance))
            }
            is InteractorResult.Failure -> {
                view?.showHoursTotal(Resource.Failure(data.throwable))
            }
        }
    }

    fun onSubmitResult(data: InteractorResult<Boolean>) {
        when (data) {
            is InteractorResult.Success -> view?.showSaveResult(Resource.Success(data.data))
            is InteractorResult.Failure -> view?.showSaveResult(Resource.Failure(data.throwable))
        }
    }

    /**
     * Builds the requests before showing progress, and the outcome arrives later in
     * onSubmitResult; a null list sends an empty request list.
     */
    fun submitRequests(department: String?, shiftId: Int?, list: List<RequestDayInfoUi>?) {
        val submitRequestList: List<SubmitRequest> =buildSubmitRequests(department,shiftId,list)

        view?.showSaveResult(Resource.Progress())
        fsSubmitRequestInteractor.submitRequests(submitRequestList)
    }

    // One request per selected day, each with a single shift
    private fun buildSubmitRequests(department: String?, shiftId: Int?, list: List<RequestDayInfoUi>?):List<SubmitRequest>{
        val requests = mutableListOf<SubmitRequest>()
        list?.forEach {
            // Round-trips through a day-only pattern so the time is dropped: a start of T07:30:00
            // becomes the same day at T00:00:00.000, which is used as both the start and the end
            // date.
            val formattedDate =
                DateHelper.reformatDate(
                    DateHelper.reformatDate(it.startTime,"yyyy-MM-dd'T'HH:mm:ss","MM.dd.yyyy")
                    ,"MM.dd.yyyy","yyyy-MM-dd'T'HH:mm:ss.SSS")

            // Unlike the dates, the shift start keeps its original time and only gains a
            // milliseconds field.
            val request = SubmitRequest(
                tenantId, formattedDate, formattedDate, department, email,
                listOf(
                    SubmitRequestShift(
                        shiftId,
                        DateHelper.reformatDate(
                            it.startTime,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "yyyy-MM-dd'T'HH:mm:ss.SSS"
                        ),
                        it.hours.toShiftHours(),0
                    )
                )

            )

            requests.add(request)
        }

        return requests

    }

    /**
     * Unlike submitRequests, this sends one request for all days, with null dates and unformatted
     * start times, and a null list yields no shifts; the first lambda turns loading on and the
     * second turns it off.
     */
    fun submitWithValidation(department: String?, shiftId: Int?,list: List<RequestDayInfoUi>?){
        val  submitRequest = SubmitRequest(
            tenantId, null, null, department,
            email, (list ?: emptyList()).map { ss ->
                SubmitRequestShift(shiftId, ss.startTime,ss.hours.toShiftHours(),0)
            })

        submitRequestValidator.submit(submitRequest,{
            view?.setLoading(true)
        }){
            view?.setLoading(false)
        }

    }

    /**
     * A null error or message shows an empty string.
     */
    override fun onError(e: Throwable?) {
        view?.showError(e?.message.orEmpty())
    }
}
