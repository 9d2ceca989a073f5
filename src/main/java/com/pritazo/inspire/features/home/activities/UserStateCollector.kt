package com.pritazo.inspire.features.home.activities

import app.config2.HomeState
import kotlinx.coroutines.flow.FlowCollector
import com.pritazo.inspire.R
import com.pritazo.inspire.features.timpani.domain.TimpaniUser

internal class UserStateCollector(private val activity: HomeActivity) : FlowCollector<HomeState> {
    override suspend fun emit(homeState: HomeState) {
        onUserStateChanged(homeState)
    }

    private fun onUserStateChanged(state: HomeState) {
        // Progress is dismissed once the user differs from a default-constructed TimpaniUser.
        if (state.user != TimpaniUser()) {
            activity.dismissProgress()
        }
        // Stored first, because the checks below read the flags back.
        setTimpaniUserFlags(activity, state.userFlags)
        // This code only shows the Timpani tab; it never hides it.
        if (getTimpaniUserFlags(activity).isLiveInTimpani()) {
            getBottomNavigationView(activity).menu
                .findItem(R.id.nav_timpani)
                .isVisible = true
        }
        // The notification badge is hidden when the count is 0 or the feed tab is selected.
        if (state.unseenNotifications > 0 && (state.bottomNavSelectedItemId == null || state.bottomNavSelectedItemId != R.id.nav_feed)) {
            addNotificationBadgeStatic(activity, state.unseenNotifications)
        } else {
            hideNotificationBadgeStatic(activity)
        }
        // The schedule badge shows only when work lists are enabled and the count is above 0.
        if (getTimpaniUserFlags(activity).isWorkListEnabled()) {
            if (state.incompleteWorkListCount > 0) {
                addScheduleBadgeStatic(activity, state.incompleteWorkListCount)
            } else {
                hideScheduleBadgeStatic(activity)
            }
        } else {
            hideScheduleBadgeStatic(activity)
        }
    }

}
