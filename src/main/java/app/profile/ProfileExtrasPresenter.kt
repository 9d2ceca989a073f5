/*
 * Fetches extra profile data from the remote API and caches it locally, with HealthStream
 * assignments going to preferences and YourCause details into the stored profile sections. Each
 * request runs through the shared Rx transformer with a callback wrapped by the base presenter,
 * and on failure each writes an empty value so that old data is replaced rather than kept.
 */
package app.profile

import app.dao.ProfileSectionsRepository
import app.json.AppPreferences
import app.json.DateHelper
import app.mvp.BasePresenter
import base.ResultCallback
import app.rx.RxTransformer
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.ProfileSections
import com.pritazo.inspire.models.api.response.user.HealthStreamResponse
import com.pritazo.inspire.models.api.response.user.YourCauseResponse

class ProfileExtrasPresenter(private val hcaResourceApi: HcaResourceApi,
                             private val rxTransformer: RxTransformer,
                             private val profileSectionsDao: ProfileSectionsRepository,
                             private val appPref: AppPreferences) : BasePresenter<Any>() {

    fun loadHealthStreamAssignments() {
        hcaResourceApi.getHsAssignments()
                .compose(rxTransformer.transformer())
                .subscribe(wrapCallback(object : ResultCallback<List<HealthStreamResponse>> {
                    override fun onSuccess(value: List<HealthStreamResponse>) {
                        appPref.putHealthStreams(value, "hs_assignments")
                    }

                    override fun onError(error: Throwable) {
                        // Both branches write the same key, so a failure replaces any earlier list
                        // with an empty one.
                        appPref.putHealthStreams(arrayListOf(), "hs_assignments")
                    }
                }))
    }

    fun loadYourCauseDetails() {
        // blockingGet waits on the calling thread for the stored sections, and a null source
        // leaves profileSections null.
        val profileSections = profileSectionsDao.sections?.blockingGet()
        // The date range runs from the start of the current year to today.
        hcaResourceApi.getYourCauseDetails(DateHelper.startOfYear(), DateHelper.todayUsDate())
                .compose(rxTransformer.transformer())
                .subscribe(wrapCallback(YourCauseCallback(profileSections, this)))
    }

    /**
     * A nested rather than inner class, so it takes the presenter explicitly to reach its private
     * DAO; it changes the sections object that was read before the request.
     */
    class YourCauseCallback(private val sections: ProfileSections?,
                            private val presenter: ProfileExtrasPresenter) : ResultCallback<YourCauseResponse> {
        override fun onSuccess(value: YourCauseResponse) {
            sections?.setYourCauseResponse(value)
            presenter.profileSectionsDao.update(sections)
        }

        override fun onError(error: Throwable) {
            sections?.setYourCauseResponse(YourCauseResponse())
            presenter.profileSectionsDao.update(sections)
        }
    }
}
