package app.profile.callback

import com.pritazo.inspire.data.db.entities.UserProfile
import app.base.MvpView

/**
 * Observer callback receiving a user profile.
 */
interface UserProfileObserver : MvpView {
    /**
     * Same signature as UserProfileListener.onProfile, but this type also extends
     * MvpView.
     */
    fun onProfile(profile: UserProfile?)
}
