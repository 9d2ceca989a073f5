/*
 * Connects the home screen's StateView to four interactors. It registers itself as listener on
 * three of them, forwards load requests to them and relays their callbacks to the view whenever
 * one is attached. The last UserProfile received is cached and drives the schedule-feature check.
 * The push token comes from Firebase Messaging and is handed to the registrar.
 */
package features.home

import mvp.ViewPresenter
import app.base.BaseView
import logging.Logger
import app.json.AppPreferences
import app.listeners.PositionListener
import app.listeners.StringListener
import app.notification.interactors.NotificationNavigationPresenter
import app.notification.interactors.PushTokenRegistrar
import app.profile.ProfileExtrasPresenter
import app.profile.UserProfilePresenter
import app.profile.callback.UserProfileListener
import app.state.StateView
import com.google.firebase.messaging.FirebaseMessaging
import com.pritazo.inspire.data.db.entities.UserProfile
import com.pritazo.inspire.features.timpani.domain.Notification

class HomePresenter(
	private val pref: AppPreferences,
	private val userProfileInteractor: UserProfilePresenter,
	private val notificationNavigationInteractor: NotificationNavigationPresenter,
	private val registerForNotificationInteractor: PushTokenRegistrar,
	private val profileSectionsInteractor: ProfileExtrasPresenter
) : ViewPresenter<StateView>(),
	PositionListener,
	StringListener,
	BaseView,
	UserProfileListener {

	/**
	 * JvmName renames the generated getter so it does not clash on the JVM with the explicit
	 * getUserProfile() below, which has the same signature.
	 */
	@get:JvmName("currentUserProfile")
	var userProfile: UserProfile? = null
		private set

	override fun attachListeners() {
		attach(notificationNavigationInteractor, this)
		attach(profileSectionsInteractor, this)
		attach(userProfileInteractor, this)
	}

	fun refreshUserProfile() {
		userProfileInteractor.loadUserProfile()
	}

	fun loadProfileSections() {
		profileSectionsInteractor.loadHealthStreamAssignments()
	}

	fun refreshProfileSections() {
		profileSectionsInteractor.loadYourCauseDetails()
	}

	fun handleNotification(notification: Notification) {
		notificationNavigationInteractor.onNotificationClicked(notification)
	}

	/**
	 * The local copy is needed because a mutable property cannot be smart-cast after the null
	 * check; with no profile received yet this returns false.
	 */
	fun hasScheduleFeature(): Boolean {
		val profile = userProfile
		return profile != null && UserProfile.isFeatureEnabled(profile.userFeatures, "Schedule")
	}

	/**
	 * A missing key falls back to 0L, so both an absent and a stored 0 UserId count as no user.
	 */
	fun hasUserId(): Boolean {
		return pref.getLong("UserId", 0L) != 0L
	}

	override fun onError(error: Throwable) {
	}

	override fun onMessage(error: String) {
		view?.showError(error)
	}

	override fun onError2(registrationToken: String) {
		view?.showTitle(registrationToken)
	}

	override fun onItemChanged(position: Int, notification: String) {
		view?.onItemChanged(position, notification)
	}

	override fun onValueChanged(position: Int, notification: Any) {
		view?.onItemChanged(position, notification)
	}

	/**
	 * Caches the profile, even when null, so hasScheduleFeature uses the latest result, then
	 * passes it on to the view.
	 */
	override fun onProfile(userProfile: UserProfile?) {
		this.userProfile = userProfile
		view?.onProfile(userProfile)
	}

	/**
	 * The token request is asynchronous; on success the token goes to the registrar, and on
	 * failure only the exception is logged under the HomePresenter tag.
	 */
	fun fetchFcmToken() {
		FirebaseMessaging.getInstance()
			.token
			.addOnCompleteListener { task ->
				if (!task.isSuccessful) {
					Logger.tag("HomePresenter").e(task.exception)
					return@addOnCompleteListener
				}

				val token = task.result
				token?.let { registerForNotificationInteractor.registerPushToken(it) }

				Logger.info("HomePresenter", token!!)
			}
	}

	// The names HomeActivity calls these by.
	fun loadUserProfile() = refreshUserProfile()

	fun getUserProfile(): UserProfile? = userProfile

	fun isUserLoggedIn(): Boolean = hasUserId()

	fun hasScheduleAccess(): Boolean = hasScheduleFeature()

	fun registerDevice() = fetchFcmToken()

	fun fetchNotificationCount() = loadProfileSections()

	fun fetchUserFlags() = refreshProfileSections()
}
