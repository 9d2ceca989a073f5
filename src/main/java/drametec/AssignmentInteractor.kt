package drametec

import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.SelviLinDetailPresenter
import base.ResultCallback
import com.pritazo.inspire.models.api.response.drametec.Assignment
import com.pritazo.inspire.models.ui.InteractorResult
import app.rx.RxTransformer

/**
 * Loads one assignment for the shift swap detail screen. Results reach the view only when it is a
 * SelviLinDetailPresenter; any other view gets nothing.
 */
class AssignmentInteractor(
    private val rxTransformer: RxTransformer,
    private val drameTecAPILoader: FacilityScheduleRepository,
    userProfileDao: UserProfileDao
) : FsBaseInteractor(drameTecAPILoader, rxTransformer, userProfileDao) {

    fun loadAssignment(id: String) {
        drameTecAPILoader.getAssignments(id)
            .compose(rxTransformer.singleTransformer())
            .subscribe(callbackOf(object : ResultCallback<Assignment> {
                override fun onSuccess(value: Assignment) {
                    (view as? SelviLinDetailPresenter)?.onAssignmentLoaded(InteractorResult.Success(value))
                }

                // Failures go to the same presenter method as successes, wrapped as
                // InteractorResult.Failure.
                override fun onError(e: Throwable?) {
                    (view as? SelviLinDetailPresenter)?.onAssignmentLoaded(InteractorResult.Failure(e))
                }
            }))
    }
}
