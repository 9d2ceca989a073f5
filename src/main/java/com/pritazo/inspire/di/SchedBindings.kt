/*
 * Registers the Schedule tab's bindings: a ScheduleTracker when analytics exist, the fragment
 * injector component, and presenters built over profile and schedule interactors. Repositories and
 * DAOs come from the graph, while the mappers are constructed inline.
 */
package com.pritazo.inspire.di

import app.analytics2.AnalyticsTracker
import app.analytics2.ScheduleTracker
import app.analytics2.ScheduleTrackerFactory
import app.dao.UserProfileDao
import app.dao.DrameTecScheduleRepository
import app.dao.FsProfileRepository
import app.data.FacilityScheduleRepository
import app.drametec.presenter.FsIndividualSchedulePresenter
import app.drametec.presenter.UserDetailsPresenter
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import drametec.DrameTecScheduleInteractor
import drametec.UserProfileInteractor
import drametec.mapper.CommitmentValidatorImpl
import drametec.mapper.DrameTecEventMapper
import drametec.mapper.DrameTecScheduleEntityMapper
import drametec.mapper.DrameTecScheduleMapper
import drametec.mapper.FsEventMapper
import drametec.mapper.PayPeriodCommitmentCalculator
import drametec.mapper.ScheduleEventGrouperImpl
import drametec.mapper.SchedulerEventSorter
import drametec.mapper.VisibleEventFilterImpl

/** The facility-scheduling (Schedule tab) part: its presenters, interactors and analytics. */
fun AppGraph.installSched(app: HcaInspire) {
    // Both checks run when installSched is called. The tracker is therefore bound only if some
    // part, such as the feed part, has already bound AnalyticsTracker and none has bound a
    // ScheduleTracker.
    if (has(AnalyticsTracker::class.java) && !has(ScheduleTracker::class.java)) {
        single(ScheduleTracker::class.java) {
            ScheduleTrackerFactory.createScheduleTracker(get(AnalyticsTracker::class.java))
        }
    }
    // The schedule screens are AbstractFragments: their InAppFragment base injects through this.
    injectors(com.pritazo.inspire.features.FragmentInjectorComponent::class.java)
    factory(UserProfileInteractor::class.java) { UserProfileInteractor(get(UserProfileDao::class.java)) }
    // The interactor is resolved through the graph, so this presenter gets the
    // UserProfileInteractor binding registered just above.
    factory(UserDetailsPresenter::class.java) { UserDetailsPresenter(get(UserProfileInteractor::class.java)) }
    // One page of the calendar pager (FsScheduleFragment): the stored schedule with the user's FS
    // profile, so the page shows the schedule-to-commitment summary.
    factory(FsIndividualSchedulePresenter::class.java) {
        // The interactor receives an entity mapper made of an FS event mapper and a visible-event
        // filter. It also receives a schedule mapper made of an event mapper, a grouper over the
        // event sorter, and a commitment validator backed by the pay-period commitment calculator.
        FsIndividualSchedulePresenter(
            DrameTecScheduleInteractor(get(FacilityScheduleRepository::class.java), get(DrameTecScheduleRepository::class.java),
                get(FsProfileRepository::class.java), DrameTecScheduleEntityMapper(FsEventMapper(), VisibleEventFilterImpl()),
                DrameTecScheduleMapper(DrameTecEventMapper(), ScheduleEventGrouperImpl(SchedulerEventSorter()),
                    CommitmentValidatorImpl(PayPeriodCommitmentCalculator())),
                get(RxTransformer::class.java), get(UserProfileDao::class.java))
        )
    }
}
