package app.profile.callback

import com.pritazo.inspire.data.db.entities.UserProfile

/**
 * Callback receiving a user profile.
 */
interface UserProfileListener {
    /**
     * Receives one profile per call and returns nothing to the caller.
     */
    fun onProfile(profile: UserProfile?)
}
