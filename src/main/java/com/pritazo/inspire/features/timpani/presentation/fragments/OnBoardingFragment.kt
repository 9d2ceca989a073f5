/*
 * Hosts an onboarding flow: a Compose view holds a navigation host with a splash route and a tour
 * route, and both screens send their events to a view model shared at activity scope. The fragment
 * watches that view model's state. When the tour-finished flag is true, it hands a result to the
 * attached ResultHandler and then sends a completion event with isCompleted set to false. The
 * HomeActivity comes either from the secondary constructor or from onAttach, and each route hides
 * its bottom navigation once that activity is known.
 */
package com.pritazo.inspire.features.timpani.presentation.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pritazo.inspire.features.ResultHandler
import com.pritazo.inspire.features.home.activities.HomeActivity
import timpani.events.NavEvent
import dagger.hilt.android.AndroidEntryPoint
import app.navigation.NavRoute
import app.theme.AppTheme as HcaTheme
import app.theme.ProvideTheme
import app.ui.help.OnboardingTourScreen
import app.ui.help.TimpaniSplashScreen
import timpani.viewmodel.OnboardingViewModel

@AndroidEntryPoint
class OnBoardingFragment() : Hilt_OnBoardingFragment() {
    private lateinit var homeActivity: HomeActivity
    /**
     * Stores the activity directly. A fragment that the system recreates goes through the
     * no-argument constructor, so homeActivity stays unset until onAttach receives a HomeActivity.
     */
    constructor(homeActivity: HomeActivity) : this() {
        this.homeActivity = homeActivity
    }

    companion object {
        private const val hiddenVisibility = View.GONE

        fun newInstance(activity: HomeActivity): OnBoardingFragment {
            return OnBoardingFragment(activity)
        }
    }

    private val viewModel by activityViewModels<OnboardingViewModel>()
    private var callbacks: ResultHandler? = null
    /**
     * Yields null before attach, after detach, or while the host activity is finishing, so no
     * result is delivered in those cases.
     */
    private val activeCallbacks get() = callbacks.takeUnless { activity?.isFinishing == true }

    private fun hideBar() {
        // Reading a lateinit property before it is assigned throws, so this guard is needed. If
        // the context was not a HomeActivity, the bar is left unchanged.
        if (::homeActivity.isInitialized) {
            homeActivity.setBottomNavVisibility(hiddenVisibility)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ProvideTheme {
                    val state by viewModel.state.collectAsStateWithLifecycle()
                    val navController = rememberNavController()
                    NavHostContent(navController = navController)
                    // The effect runs on first composition and again each time the flag changes.
                    // The result is always sent before the completion event.
                    LaunchedEffect(state.onboardingTourFinished) {
                        if (state.onboardingTourFinished) {
                            activeCallbacks?.handleResult(
                                1925,
                                null
                            )
                            viewModel.onOnBoardingEvent(
                                NavEvent.OnBoardingTourCompleted(
                                    isCompleted = false
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun NavHostContent(navController: NavHostController) {
        NavHost(
            navController = navController,
            startDestination = NavRoute.TimpaniSplashScreen.route,
            modifier = Modifier.background(HcaTheme.colorTokens.background),
            builder = {
                buildNavGraph(navController)
            }
        )
    }

    private fun NavGraphBuilder.buildNavGraph(navController: NavHostController) {
        // The splash route receives the nav controller as well as the event callback, while the
        // tour route receives only the callback.
        composable(NavRoute.TimpaniSplashScreen.route) {
            hideBar()
            TimpaniSplashScreen(navController, viewModel::onOnBoardingEvent)
        }
        composable(NavRoute.OnboardingTourScreen.route) {
            hideBar()
            OnboardingTourScreen(onBoardingEvent = viewModel::onOnBoardingEvent)
        }
    }

    override fun onAttach(context: Context) {
        if (context is HomeActivity) {
            homeActivity = context
        }
        // The cast throws if the hosting context does not implement ResultHandler, so this
        // fragment can only attach to such hosts.
        callbacks = context as ResultHandler
        super.onAttach(context)
    }

    override fun onDetach() {
        // After detach, activeCallbacks yields null, so any later effect delivers nothing.
        callbacks = null
        super.onDetach()
    }
}
