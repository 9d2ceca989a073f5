package profilecallbacks

import com.pritazo.inspire.data.db.entities.UserProfile

/** Receives the signed-in user's profile once it has been loaded (null when none is stored). */
interface ProfileListener {
    fun onUserProfileLoaded(profile: UserProfile?)
}
