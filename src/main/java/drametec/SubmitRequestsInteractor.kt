/*
 * Submits a batch of requests in parallel, then sorts them by start date into succeeded and failed
 * and reports success, partial failure or full failure to an attached FsSubmitRequestPresenter.
 * Each request is mapped first: success yields a plain object, and most errors yield the request's
 * reformatted start date. Single.zip then collects these results and counts the date strings.
 * loadSubmitRequestProfile builds the profile for the submit screen from the first stored profile
 * and falls back to the email cached by loadUserEmail, so loadUserEmail must be called first.
 */
package drametec

import android.annotation.SuppressLint
import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.FsSubmitRequestPresenter
import app.json.DateHelper
import app.schedule.model.ResultCode
import base.ResultCallback
import com.pritazo.inspire.models.api.request.SubmitRequest
import com.pritazo.inspire.models.ui.InteractorResult
import com.pritazo.inspire.models.ui.drametec.FsSubmitRequestProfileModel
import drametec.mapper.PartialSubmitException
import drametec.mapper.ValidationException
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import app.rx.RxTransformer

class SubmitRequestsInteractor(
    private val drameTecAPILoader: FacilityScheduleRepository,
    private val fsProfileDao: FsProfileRepository,
    private val rxTransformer: RxTransformer,
    private val userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao) {

    /**
     * Set by loadUserEmail. It stays null until that runs, or if the fetched profile has no email.
     */
    private var userEmail: String? = null

    /**
     * Blocks the calling thread until the profile arrives. loadSubmitRequestProfile falls back to userEmail,
     * so this must run first or that fallback is null.
     */
    fun loadUserEmail() {
        userEmail = userProfileDao.fetchProfile().blockingGet()?.email
    }

    fun submitRequests(submitRequests: List<SubmitRequest>) {
        // Holds one Single per request, in input order, so zip sees exactly one result per
        // submission.
        val requests = mutableListOf<Single<*>>()
        submitRequests.forEach { submitRequest ->
            val req = drameTecAPILoader.submitRequest(submitRequest)
                .map { Any() }
                .onErrorReturn { throwable ->
                    // A 412 fails the whole batch; other errors yield the request's date as a failed day
                    if (throwable.message?.contains("412") == true) {
                        // Throwing inside onErrorReturn makes this Single fail, which fails the
                        // zip and sends control to onError below instead of producing a result
                        // triple.
                        throw Throwable(throwable.message)
                    }
                    // Turns the API timestamp into the month.day.year form shown to the user; this
                    // string also serves as the marker for a failed request.
                    val date = DateHelper.reformatDate(
                        submitRequest.startDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSS",
                        "MM.dd.yyyy"
                    )
                    date
                }.compose(rxTransformer.singleTransformer())
            requests.add(req)
        }

        Single.zip(requests) {
            // Every String result is the date of a request that failed
            val failedDays = mutableListOf<String>()
            for (it in it) {
                if (it is String) {
                    failedDays.add(it)
                }
            }
            // The comma-separated failed dates become the error message for FAILED and PARTIAL.
            val date = failedDays.joinToString()
            // Worked case: three requests with one failure give a size of 1, which is neither 0
            // nor 3, so the result is PARTIAL; if all three fail, the size is 3 and the result is
            // FAILED.
            val result = when (failedDays.size) {
                0 -> ResultCode.SUCCESS
                it.size -> ResultCode.FAILED
                else -> ResultCode.PARTIAL
            }
            // A request counts as successful when its reformatted date matches no failed day, so
            // requests sharing a calendar day are grouped together. The original timestamps are
            // kept, and null start dates are dropped.
            val dates =
                submitRequests.filter { submitRequest ->
                    failedDays.none {
                        it ==
                                DateHelper.reformatDate(
                                    submitRequest.startDate,
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS",
                                    "MM.dd.yyyy"
                                )
                    }
                }.mapNotNull { submitRequest -> submitRequest.startDate }
            Triple(result, date, dates)
        }.compose(rxTransformer.singleTransformer())
            .subscribe(
                callbackOf(object :
                    ResultCallback<Triple<ResultCode, String, List<String>>> {
                    override fun onSuccess(value: Triple<ResultCode, String, List<String>>) {
                        // Every outcome goes to onSubmitResult. Only SUCCESS is reported as a
                        // Success, and PARTIAL carries the successful dates so the presenter can
                        // show which ones went through.
                        when (value.first) {
                            ResultCode.FAILED -> (view as? FsSubmitRequestPresenter)?.onSubmitResult(
                                InteractorResult.Failure(
                                    ValidationException(value.second)
                                )
                            )
                            ResultCode.PARTIAL -> (view as? FsSubmitRequestPresenter)?.onSubmitResult(
                                InteractorResult.Failure(
                                    PartialSubmitException(errorMessage = value.second, successfulDates = value.third)
                                )
                            )
                            ResultCode.SUCCESS -> (view as? FsSubmitRequestPresenter)?.onSubmitResult(
                                InteractorResult.Success(true)
                            )
                        }
                    }

                    override fun onError(e: Throwable?) {
                        // Report the first underlying error of a composite failure
                        var t = e
                        // Errors wrapped in a CompositeException are unwrapped so the presenter
                        // sees the first cause; if the wrapped list is empty, the composite itself
                        // is reported.
                        if (t is CompositeException) {
                            t = t.exceptions.firstOrNull() ?: t
                        }
                        (view as? FsSubmitRequestPresenter)?.onSubmitResult(InteractorResult.Failure(t))
                    }
                })
            )
    }

    @SuppressLint("CheckResult")
    fun loadSubmitRequestProfile() {
        fsProfileDao.getProfiles()
            .map {
                val profileModel: FsSubmitRequestProfileModel?
                if (it.isNotEmpty()) {
                    // Only the first profile is used. An empty stored email is replaced by
                    // userEmail, which may itself still be null.
                    profileModel =
                        FsSubmitRequestProfileModel(
                            it[0].ptoBalance,
                            it[0].tenantId,
                            email =
                            if (it[0].email.isEmpty()) userEmail
                            else it[0].email,
                            username = it[0].username
                        )
                } else {
                    profileModel = null
                }
                profileModel
            }
            .compose(rxTransformer.singleTransformer())
            .subscribe(
                callbackOf(object : ResultCallback<FsSubmitRequestProfileModel?> {
                    override fun onSuccess(model: FsSubmitRequestProfileModel?) {
                        if (model != null) {
                            (view as? FsSubmitRequestPresenter)?.onProfileResult(InteractorResult.Success(model))
                            return
                        }
                        // A null model, which comes from an empty profile list, is reported as a
                        // failure carrying a bare Throwable.
                        onError(Throwable())
                    }

                    override fun onError(e: Throwable?) {
                        (view as? FsSubmitRequestPresenter)?.onProfileResult(
                            InteractorResult.Failure(e)
                        )
                    }
                })
            )
    }
}
