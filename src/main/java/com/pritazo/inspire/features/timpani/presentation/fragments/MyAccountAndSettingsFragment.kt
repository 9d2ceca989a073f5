/*
 * Hosts the account-and-settings area as a Compose navigation graph inside a ComposeView, and
 * handles logout. onAttach takes the host activity as a ResultHandler and sets the bottom nav
 * state. onCreateView attaches this fragment to the settings presenter, creates the loading dialog
 * and postpones the enter transition until the first draw; onDestroyView and onDetach undo each of
 * these. Every NavHost destination gets this fragment and the NavHostController, and some also get
 * the screen state. Logout starts in the confirmation dialog from showLogoutDialog;
 * onSettingsSaved then resets auth state and cookies and restarts onboarding in a fresh task.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import androidx.annotation.MainThread
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import oauth.AuthStateManager
import auth.TimpaniAuthenticator
import com.pritazo.inspire.R
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.home.activities.HomeActivity
import com.pritazo.inspire.features.onboarding.activity.OnBoardingActivity
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem
import com.pritazo.inspire.support.dialogs.LoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import timpani.events.TimpaniEvent
import timpani.events.EventType
import coil.ImageLoader
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import settings.SettingsPresenter
import app.timpani.prefs.SettingsRepository
import app.navigation.NavRoute
import state.MyAccountAndSettingsState
import app.settings.notifications.NotificationSettingsCallback
import app.theme.AppTheme
import app.theme.ProvideTheme
import app.json.AppPreferences
import app.json.AppUtils
import timpani.viewmodel.MyAccountAndSettingsViewModel
import timpani.viewmodel.TimpaniViewModel

@AndroidEntryPoint
class MyAccountAndSettingsFragment : Hilt_MyAccountAndSettingsFragment(), NotificationSettingsCallback {

	/**
	 * Takes no arguments, so the fragment has no arguments bundle and reads all its state from the
	 * view models.
	 */
	companion object {
		fun newInstance() = MyAccountAndSettingsFragment()
	}

	/**
	 * activityViewModels scopes both view models to the host activity, so their state outlives
	 * this fragment's view and is shared with the activity's other fragments.
	 */
	internal val accountViewModel: MyAccountAndSettingsViewModel by activityViewModels()
	internal val settingsViewModel: TimpaniViewModel by activityViewModels()

	/**
	 * Holds the logout confirmation built by showLogoutDialog, so onDestroyView and the ON_DESTROY
	 * observer can dismiss it.
	 */
	private var dialog: AlertDialog? = null
	/**
	 * Set in onAttach and cleared in onDetach; findHost hands it out only while the activity is
	 * not finishing.
	 */
	internal var featureHost: ResultHandler? = null

	@Inject
	lateinit var settingsPresenter: SettingsPresenter

	@Inject
	lateinit var authStateManager: AuthStateManager

	@Inject
	lateinit var timpaniAuthenticator: TimpaniAuthenticator

	@Inject
	lateinit var settingsRepository: SettingsRepository

	@Inject
	lateinit var appPref: AppPreferences

	@Inject
	lateinit var imageLoader: ImageLoader

	/**
	 * Assigned in onCreateView and read in onDestroyView, which only runs after a view was
	 * created.
	 */
	internal lateinit var dialogProgressLoader: LoadingDialog

	override fun onAttach(context: Context) {
		// Throws ClassCastException if the host activity does not implement ResultHandler.
		featureHost = context as ResultHandler
		selectHomeTab(BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS)
		super.onAttach(context)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		postponeEnterTransition()
		// Registers this fragment for presenter callbacks such as onSettingsSaved; onDestroyView
		// detaches it again.
		settingsPresenter.attach(this)
		dialogProgressLoader = LoadingDialog(requireContext())

		val view = ComposeView(requireContext())
		val vto = view.viewTreeObserver
		// Start the postponed enter transition once the view is about to be drawn
		vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
			override fun onPreDraw(): Boolean {
				// The observer captured above can be dead once the view is attached and its tree
				// observer is replaced, so the listener is then removed through the view's current
				// observer.
				if (vto.isAlive) {
					vto.removeOnPreDrawListener(this)
				} else {
					view.viewTreeObserver.removeOnPreDrawListener(this)
				}
				startPostponedEnterTransition()
				// Returning true lets this first frame draw rather than cancelling it.
				return true
			}
		})

		// Dismiss dialog when lifecycle ends
		lifecycle.addObserver(LifecycleEventObserver { _, e ->
			if (e == Lifecycle.Event.ON_DESTROY) dialog?.dismiss()
		})

		view.setContent {
			ProvideTheme {
				MyAccountAndSettingsFragmentYA(this@MyAccountAndSettingsFragment).invoke()
			}
		}

		return view
	}

	override fun onDestroyView() {
		super.onDestroyView()
		dialog?.dismiss()
		// The isAttached check skips detach when the presenter no longer holds this fragment.
		if (settingsPresenter.isAttached(this)) {
			settingsPresenter.detach(this)
		}
		// A loader still showing would outlive the destroyed view, so it is cancelled here.
		if (dialogProgressLoader.isShowing) {
			dialogProgressLoader.cancel()
		}
	}

	override fun onDetach() {
		// The view model is told the fragment is inactive before the host reference is dropped and
		// the bottom nav state is reset to 0.
		settingsViewModel.onEvent(EventType.InActivateMyAccountAndSettingsFragment)
		featureHost = null
		selectHomeTab(0)
		super.onDetach()
	}

	@Composable
	internal fun showNavHost(navController: NavHostController, state: MyAccountAndSettingsState) {
		val fragment = this
		NavHost(
			navController = navController,
			startDestination = NavRoute.MyAccountAndSettingsScreen.route,
			modifier = Modifier.background(AppTheme.colorTokens.background),
		) {
			composable(NavRoute.MyAccountAndSettingsScreen.route) {
				BackNavigationDestination(fragment, state, navController).Content(this, it)
			}
			// Registered from the start: a route added once user info arrives changed the graph under
			// the shown start screen, and the NavHost then showed nothing.
			composable(NavRoute.MyPhoneNumberScreen.route) {
				EventDestination(fragment, state, navController).Content(this, it)
			}
			composable(NavRoute.DefaultPreferencesScreen.route) {
				ScheduleDestination(fragment, state, navController).Content(this, it)
			}
			composable(NavRoute.AboutMeScreen.route) {
				EventDestinationTwo(fragment, state, navController).Content(this, it)
			}
			composable(
				NavRoute.TotalTimeInputScreen.route,
				arguments = listOf(navArgument("header") {
					type = NavType.StringType
					nullable = false
				})
			) {
				TotalTimeInDestination(fragment, state, navController).Content(this, it)
			}
			composable(
				NavRoute.FilteredListMultiSelectionScreen.route,
				arguments = listOf(navArgument("header") {
					type = NavType.StringType
					nullable = false
				})
			) {
				ListSelectionDestination(fragment, state, navController).Content(this, it)
			}
			composable(NavRoute.ProficiencySelectionScreen.route) {
				PaymentDestination(fragment, state, navController).Content(this, it)
			}
			composable(NavRoute.TimeAndAttendanceScreen.route) {
				TimeAndAttendanceDestination(fragment, navController)(this, it)
			}
			composable(NavRoute.TimeAndAttendanceChallengeScreen.route) {
				OccurrenceChallengeDestination(fragment, navController)(this, it)
			}
			composable(NavRoute.PtoBalanceScreen.route) {
				PtoBalanceDestination(fragment, state, navController)(this, it)
			}
			composable(NavRoute.ImpersonateUserScreen.route) {
				ImpersonateUserDestination(fragment, navController)(this, it)
			}
			// Navigating to route "oc" enters this nested flow at OccurrenceChallengeScreen; "dc"
			// below works the same way and starts at DcafReviewScreen.
			navigation(startDestination = NavRoute.OccurrenceChallengeScreen.route, route = "oc") {
				composable(NavRoute.OccurrenceChallengeScreen.route) {
					OccurrenceDestination(fragment, navController).renderContent(this, it)
				}
				composable(NavRoute.OccurrenceStartEndTimeScreen.route) {
					ChallengeDestination(fragment, navController).renderContent(this, it)
				}
				composable(NavRoute.OccurrenceListSelectionScreenWithArgs.route) {
					OccurrenceListDestination(fragment, navController).renderContent(this, it)
				}
				composable(
					NavRoute.QuestionScreenWithArgs.route,
					arguments = listOf(navArgument("questionType") {
						type = NavType.StringType
						nullable = false
					})
				) {
					QuestionTypeDestination(fragment, navController).RenderContent(this, it)
				}
				composable(
					NavRoute.AdditionalCommentsScreenWithArgs.route,
					arguments = listOf(navArgument("fromChallengeScreen") {
						type = NavType.StringType
						nullable = false
						// The default is the string "false", not a Boolean, because the type is
						// StringType; leaving the argument out yields "false".
						defaultValue = "false"
					})
				) {
					ChallengeFlagDestination(fragment, navController).RenderContent(this, it)
				}
				composable(NavRoute.OccurrenceMediaUploadScreen.route) {
					AccountDestination(fragment, navController).RenderContent(this, it)
				}
				composable(NavRoute.ChallengeSummaryScreen.route) { ChallengeSummaryRoute(fragment, navController)(this, it) }
			}
			navigation(startDestination = NavRoute.DcafReviewScreen.route, route = "dc") {
				composable(NavRoute.DcafReviewScreen.route) { DcafReviewRoute(fragment, navController)(this, it) }
				composable(NavRoute.DcafSignScreen.route) { DcafSignRoute(fragment, navController)(this, it) }
				composable(NavRoute.DcafActionDetailsScreen.route) { CorrectiveActionRoute(fragment, navController)(this, it) }
			}
			composable(NavRoute.FloatSkillScreen.route) {
				ScreenDestination(fragment, state, navController).Content(this, it)
			}
		}
	}

	/**
	 * The loaded settings list and notification preferences are ignored here.
	 */
	override fun onSettingsLoaded(
		settingItemList: MutableList<AbstractSettingsItem>?,
		notificationPreferenceResponse: SettingsNotificationPreferenceResponse?
	) {
		// no-op
	}

	@MainThread
	override fun onSettingsSaved() {
		// Turns on the long-running indicator before the clean-up below runs.
		accountViewModel.onEvent(TimpaniEvent.OnLongRunningTask(true))
		settingsRepository.forgetFlags()

		// When both impersonation values are non-empty, for example id "a" with secret "b", they
		// are saved to preferences and onboarding restarts without the auth reset below. An empty
		// secret falls through to the normal logout.
		if (settingsRepository.impersonation34Id?.isNotEmpty() == true &&
			settingsRepository.impersonationSecret?.isNotEmpty() == true
		) {
			appPref.putString("impersonation34Id", settingsRepository.impersonation34Id)
			appPref.putString("impersonationSecret", settingsRepository.impersonationSecret)
			navigateToOnboarding()
			return
		}

		if (settingsRepository.isAppInDemoMode) {
			settingsRepository.isAppInDemoMode = false
		}

		// Clear auth state
		val currentState = authStateManager.current
		// The replacement keeps only the service configuration, or a placeholder with empty URIs,
		// plus the registration response, so any tokens held by the old state are dropped.
		val newState = AuthState(currentState.authorizationServiceConfiguration ?: AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY))
		currentState.lastRegistrationResponse?.let { newState.update(it) }
		currentState.lastRegistrationResponse?.let { newState.update(it) }
		authStateManager.replaceState(newState)

		// Clear cookies and Timpani tokens
		CookieManager.getInstance().apply {
			// Passing null means no callback on completion; flush then writes the cookie store to
			// disk.
			removeAllCookies(null)
			flush()
		}
		timpaniAuthenticator.authStateManager.apply {
			// Applies the same reduction through copyAuthState to the authenticator's own state
			// manager.
			replaceState(copyAuthState(current))
		}
		// Revocation is requested only after the local auth state and cookies have been cleared.
		accountViewModel.onEvent(TimpaniEvent.RevokeTimpaniToken)

		// Navigate to onboarding
		val intent = Intent(context, OnBoardingActivity::class.java)
		// NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to this
		// signed-out screen.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		startActivity(intent)
		activity?.finish()
	}

	override fun onSessionExpired(message: String?) {
		// no-op
	}

	/**
	 * Builds a state holding only the configuration (or an empty-URI placeholder) and the last
	 * registration response.
	 */
	private fun copyAuthState(state: AuthState): AuthState {
		val newState = AuthState(
			state.authorizationServiceConfiguration
				?: AuthorizationServiceConfiguration(Uri.EMPTY, Uri.EMPTY)
		)
		state.lastRegistrationResponse?.let { newState.update(it) }
		return newState
	}

	private fun findHost(): ResultHandler? {
		// Returns null once the activity is gone or finishing.
		return if (activity != null && !requireActivity().isFinishing) featureHost else null
	}

	private fun navigateToOnboarding() {
		val intent = Intent(requireContext(), OnBoardingActivity::class.java)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
		// Only the impersonation path sets this extra; the logout in onSettingsSaved does not.
		intent.putExtra("isAuthorized", true)
		requireContext().startActivity(intent)
		activity?.finish()
	}

	/**
	 * Does nothing when the activity is null or is not a HomeActivity.
	 */
	internal fun selectHomeTab(state: Int) {
		(activity as? HomeActivity)?.setBottomNavVisibility(state)
	}

	internal fun showLogoutDialog(onEvent: (TimpaniEvent) -> Unit) {
		val context = context
		// Returns early if the activity is finishing or destroyed, because adding a dialog window
		// to such an activity throws BadTokenException.
		if (context == null || activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
		// The message set here is replaced by the branch below.
		val builder = AppUtils.createDialogBuilder(context)
			.setMessage(context.resources.getString(R.string.logout_confirm_message))
			.setNegativeButton(context.getResources().getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
			.setPositiveButton(getActivity()?.getResources()?.getString(R.string.logout)) { dialog, _ ->
				dialog.cancel()
				// The order is: show the indicator, clear the calendar cache, clear stored
				// preferences, then ask the presenter to log out.
				onEvent(TimpaniEvent.OnLongRunningTask(true))
				onEvent(TimpaniEvent.ClearCalendarCache)
				settingsRepository.clearPreferences()
				settingsPresenter.logout()
			}
			.setCancelable(false)
		// Demo mode takes priority over impersonation when picking the confirmation text.
		if (settingsRepository.isAppInDemoMode) {
			builder.setMessage(context.resources.getString(R.string.demo_mode_logout_confirm_message))
		} else if (settingsRepository.impersonation34Id?.isNotEmpty() == true &&
				   settingsRepository.impersonationSecret?.isNotEmpty() == true) {
			builder.setMessage(context.resources.getString(R.string.impersonate_mode_logout_confirm_message))
		} else {
			builder.setMessage(context.resources.getString(R.string.logout_confirm_message))
		}
		// Kept in the field so the cleanup code can dismiss it later.
		dialog = builder.create().apply {
			window!!.setBackgroundDrawableResource(R.drawable.shape_dialog)
			show()
		}
		AppUtils.setDialogMessageSize(context, dialog)
	}
}

/**
 * Passed to setBottomNavVisibility from onAttach, while onDetach passes 0.
 */
internal const val BOTTOM_NAV_STATE_MY_ACCOUNT_AND_SETTINGS = 8
