/*
 * Collects the home activity's view model homeState flow, passing each state to a
 * UserStateCollector.
 */
package com.pritazo.inspire.features.home.activities

internal class UserStateCollectJob(private val activity: HomeActivity) {

    suspend fun collectUserState() {
        activity.viewModel.homeState
            .collect(UserStateCollector(activity))
    }
}
