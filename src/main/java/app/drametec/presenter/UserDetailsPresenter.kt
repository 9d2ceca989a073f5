/*
 * Presenter that asks UserProfileInteractor for the user profile and shows the profile image URL
 * together with the name's initials. Errors go on to the view only when it also implements
 * BaseView.
 */
package app.drametec.presenter

import app.drametec.views.StringPairView
import com.pritazo.inspire.data.db.entities.UserProfile
import drametec.UserProfileInteractor
import mvp.ViewPresenter
import app.base.BaseView
import app.json.StringHelper

class UserDetailsPresenter(
    private val fsUserDetailsInteractor: UserProfileInteractor,
) : ViewPresenter<StringPairView>(), BaseView {
    fun onGetProfileSuccess(userProfile: UserProfile) {
        // The first and last names are joined with a space before StringHelper builds the
        // initials.
        getView()?.showSelection(
            userProfile.profileImageUrl,
            StringHelper.getInitials("${userProfile.firstName} ${userProfile.lastName}")
        )
    }
    override fun onError(throwable: Throwable?) {
        (getView() as? BaseView)?.onError(throwable)
    }

    override fun setupInteractor() {
        attachInteractor(fsUserDetailsInteractor, this)
    }

    fun loadUserProfile() {
        fsUserDetailsInteractor.loadUserProfile()
    }
}
