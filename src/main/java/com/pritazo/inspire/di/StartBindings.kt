/*
 * Hands the graph the injector types for the launcher, onboarding, login, the home activity, the
 * screens it hosts and the push service, and registers one application-wide coroutine scope. The
 * scope combines a SupervisorJob with Dispatchers.Default. A failing child coroutine therefore
 * does not cancel the scope or its siblings, and work runs on the shared background pool rather
 * than the main thread. No presenters or view models are built here; their recipes sit in the
 * other install functions.
 */
package com.pritazo.inspire.di

import com.pritazo.inspire.HcaInspire
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The start and the home shell: the launcher, onboarding, login, HomeActivity and the screens it
 * hosts directly (Timpani tab, account hub, settings, schedule details), and the push service.
 */
fun AppGraph.installStart(app: HcaInspire) {
    // Besides the home shell itself, the list carries hospital, unit, profile, search, feed and
    // division screens, the Timpani fragments and the messaging service; FragmentInjectorComponent
    // covers the AbstractFragment screens. The trailing comma lets an entry be appended without
    // touching the last line. The CoroutineScope registered after this list is separate from the
    // scopes TimpaniBindings creates inline for SettingsRepository and InspireDataSource, so
    // cancelling one does not touch the others.
    injectors(
        com.pritazo.inspire.features.onboarding.activity.SplashActivityInjector::class.java,
        com.pritazo.inspire.features.onboarding.activity.OnBoardingActivityInjector::class.java,
        com.pritazo.inspire.features.onboarding.fragment.LoginFragmentInjector::class.java,
        com.pritazo.inspire.features.home.activities.HomeActivityInjector::class.java,
        com.pritazo.inspire.features.FragmentInjectorComponent::class.java, // AbstractFragment screens the tabs open (legacy calendar)
        com.pritazo.inspire.features.settings.activities.SettingsActivityInjector::class.java,
        com.pritazo.inspire.features.timpani.presentation.fragments.TimpaniFragmentInjector::class.java,
        com.pritazo.inspire.features.timpani.presentation.fragments.OnBoardingFragmentInjector::class.java,
        com.pritazo.inspire.features.timpani.presentation.fragments.MyAccountAndSettingsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsShiftDetailFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsSelviLinFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsSelviLinRequestDetailsFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.FsRequestedSelviLinFragmentInjector::class.java,
        com.pritazo.inspire.features.notification.data.HcaInspireFirebaseMessagingServiceInjector::class.java,
        com.pritazo.inspire.features.hospitals.fragments.HospitalDetailsComponent::class.java,
        com.pritazo.inspire.features.hospitals.fragments.TaskForceComponent::class.java,
        com.pritazo.inspire.features.units.fragments.FragmentReadyListener::class.java,
        com.pritazo.inspire.features.profile.fragment.UserRecognitionFragmentInjector::class.java,
        com.pritazo.inspire.features.discover.fragment.SearchFragmentInjector::class.java,
        com.pritazo.inspire.features.discover.fragment.SearchResultsFragmentInjector::class.java,
        com.pritazo.inspire.features.profile.activity.ProfileActivityInjector::class.java,
        com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivityInjector::class.java,
        com.pritazo.inspire.features.profile.fragment.MyProfileMembersInjector::class.java,
        com.pritazo.inspire.features.feeds.fragments.FeedsInjector::class.java,
        com.pritazo.inspire.features.feeds.fragments.FeedDetailsInjector::class.java,
        com.pritazo.inspire.features.feeds.fragments.LikesInjector::class.java,
        com.pritazo.inspire.features.feeds.fragments.MentionsChoiceInjector::class.java,
        com.pritazo.inspire.features.feeds.activity.NewFeedDetailActivityInjector::class.java,
        com.pritazo.inspire.features.feeds.activity.FeedDetailActivityInjector::class.java,
        com.pritazo.inspire.features.divisions.activities.DivisionsActivityInjector::class.java,
    )
    // The application-wide scope the push service launches its Timpani events in.
    single(CoroutineScope::class.java) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
}
