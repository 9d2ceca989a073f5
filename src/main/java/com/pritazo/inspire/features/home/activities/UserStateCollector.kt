/*
 * Applies each HomeState emitted to the home activity: it hides the progress indicator, copies the
 * user flags, and updates the bottom-navigation schedule item and badges.
 */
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
        // The progress indicator is hidden only once the state's user differs from a
        // default-constructed TimpaniUser.
        if (state.user != TimpaniUser()) {
            activity.hideProgress()
        }
        // Stored before the checks below, which read the flags back from the activity.
        activity.timpaniUserFlags = state.userFlags
        // This path only ever makes the schedule item visible.
        if (activity.timpaniUserFlags.isLiveInTimpani) {
            activity.bottomNavigationView.menu
                .findItem(R.id.action_schedule)
                .isVisible = true
        }
        // Example: with 3 unseen notifications and no selected item, or a selected item other than
        // home, the badge shows 3. If home is selected or the count is 0, the badge is removed.
        if (state.unseenNotifications > 0 && (state.bottomNavSelectedItemId == null || state.bottomNavSelectedItemId != R.id.action_home)) {
            activity.showNotificationBadge(state.unseenNotifications)
        } else {
            activity.removeNotificationBadge()
        }
        // The schedule badge appears only when the work list is enabled and the incomplete count
        // is above zero; otherwise it is removed.
        if (activity.timpaniUserFlags.isWorkListEnabled) {
            if (state.incompleteWorkListCount > 0) {
                activity.showScheduleBadge(state.incompleteWorkListCount)
            } else {
                activity.removeScheduleBadge()
            }
        } else {
            activity.removeScheduleBadge()
        }
    }

}
