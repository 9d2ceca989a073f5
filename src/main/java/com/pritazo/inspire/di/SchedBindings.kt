package com.pritazo.inspire.di

import app.analytics2.AnalyticsTracker
import app.analytics2.ScheduleTracker
import app.analytics2.ScheduleTrackerFactory
import app.dao.UserProfileDao
import app.drametec.presenter.UserDetailsPresenter
import com.pritazo.inspire.HcaInspire
import drametec.UserProfileInteractor

/** The facility-scheduling (Schedule tab) part: its presenters, interactors and analytics. */
fun AppGraph.installSched(app: HcaInspire) {
    if (has(AnalyticsTracker::class.java) && !has(ScheduleTracker::class.java)) {
        single(ScheduleTracker::class.java) {
            ScheduleTrackerFactory.createScheduleTracker(get(AnalyticsTracker::class.java))
        }
    }
    factory(UserProfileInteractor::class.java) { UserProfileInteractor(get(UserProfileDao::class.java)) }
    factory(UserDetailsPresenter::class.java) { UserDetailsPresenter(get(UserProfileInteractor::class.java)) }
}
