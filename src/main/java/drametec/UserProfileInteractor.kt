/*
 * Fetches the stored user profile and passes it to an attached UserDetailsPresenter; errors go to
 * whatever view is attached.
 */
package drametec

import app.dao.UserProfileDao
import app.drametec.presenter.UserDetailsPresenter
import app.base.BaseView
import app.mvp.BasePresenter
import base.ResultCallback
import com.pritazo.inspire.data.db.entities.UserProfile

class UserProfileInteractor(
    private val userProfileDao: UserProfileDao
) : BasePresenter<BaseView>(), ResultCallback<Any?> {

    /**
     * Values that are not a UserProfile are ignored.
     */
    override fun onSuccess(value: Any?) {
        if (value is UserProfile){
            (getAttachedView() as? UserDetailsPresenter)?.onGetProfileSuccess(value)
        }
    }

    fun loadUserProfile(){
        // No rxTransformer is applied, so results arrive on whatever thread fetchProfile emits on.
        userProfileDao.fetchProfile().subscribe(callbackOf(this))
    }

    override fun onError(e: Throwable?) {
        getAttachedView().onError(e)
    }
}
