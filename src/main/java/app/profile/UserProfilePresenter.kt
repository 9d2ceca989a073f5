/*
 * Reads the stored user profile in two ways: through a Flow built once at construction for
 * collectors, and through a one-shot load whose result is pushed to the view.
 */
package app.profile

import app.dao.UserProfileDao
import app.mvp.BasePresenter
import base.ResultCallback
import app.profile.callback.UserProfileListener
import app.rx.RxTransformer
import com.pritazo.inspire.data.db.entities.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow

class UserProfilePresenter(private val userProfileDao: UserProfileDao,
                           private val rxTransformer: RxTransformer) : BasePresenter<Any>() {


    val userProfileFlow:Flow<UserProfile?>

    init {
       // asFlow is cold, so each collection of userProfileFlow subscribes to the Flowable again.
       userProfileFlow = userProfileDao.fetchProfile().toFlowable().asFlow()
    }



    fun loadUserProfile() {
        userProfileDao.fetchProfile()
                .compose(rxTransformer.transformer())
                .subscribe(wrapCallback(object : ResultCallback<UserProfile?> {

                    // The result reaches the view only when the view implements
                    // UserProfileListener; otherwise it is dropped.
                    override fun onSuccess(profile: UserProfile?) {
                        (view as? UserProfileListener)?.onProfile(profile)
                    }

                    // Errors reach the listener as a null profile, so it cannot tell them apart
                    // from a null result.
                    override fun onError(throwable: Throwable?) {
                        (view as? UserProfileListener)?.onProfile(null)
                    }
                }))

    }



}
