package app.profile.callback

import com.pritazo.inspire.data.db.entities.UserProfile
import app.base.BaseProfileListener

/**
 * Observer callback receiving a user profile.
 */
interface UserProfileObserver : BaseProfileListener {
    /**
     * Same signature as UserProfileListener.onProfile, but this type also extends
     * BaseProfileListener.
     */
    fun onProfile(profile: UserProfile?)
}
