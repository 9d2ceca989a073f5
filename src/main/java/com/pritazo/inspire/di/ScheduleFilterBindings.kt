/*
 * Registers the presenters of the filter screens and the department screens, and their injector
 * types. The filter store and the plain ViewPresenter are registered only when absent, so
 * whichever install function registers them first wins; ScheduleRequestBindings declares
 * ViewPresenter under the same guard without clashing. Every presenter recipe reaches the
 * repository, Rx transformer, user profile DAO and filter store through small lambdas. The get
 * calls in those lambdas run only when a recipe runs, so the repository bound in
 * ScheduleRequestBindings need not exist yet when this function runs.
 */
package com.pritazo.inspire.di

import app.dao.FsProfileRepository
import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.DeptCalendarPresenter
import app.drametec.presenter.DeptSchedulePresenter
import app.drametec.presenter.FsFilterPresenter
import app.drametec.presenter.SelviLinDetailPresenter
import app.drametec.presenter.SelviLinRequestPresenter
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.drametec.view.activities.FsFilterActivityInjector
import com.pritazo.inspire.features.drametec.view.fragments.FsFilterFragmentInjector
import com.pritazo.inspire.features.drametec.view.fragments.FsIndividualFilterFragmentInjector
import drametec.AssignmentInteractor
import drametec.FilterDataInteractor
import drametec.ShiftTradeOfferInteractor
import drametec.ShiftTradePresenter
import drametec.mapper.AssignmentToShiftDayMapper
import drametec.mapper.DeptAssignmentGrouper
import drametec.mapper.DeptScheduleMapper
import drametec.mapper.FilterOptionsBuilder
import drametec.mapper.FilterSelectionStore
import drametec.mapper.FsFilterDataToSingleSelectionMapper
import drametec.mapper.FsFilterMapper
import drametec.mapper.FsFilterStore
import drametec.mapper.FsProfileMapper
import mvp.ViewPresenter

/** Schedule tab: the filter screens and the department calendar. */
fun AppGraph.installScheduleFilter(app: HcaInspire) {
    // One filter store for the whole app: the filter screen writes the selections the schedule
    // screens read.
    if (!has(FsFilterStore::class.java)) single(FsFilterStore::class.java) { FilterSelectionStore() }
    // Screens that need no presenter of their own (FsFilterActivity) name the plain base.
    if (!has(ViewPresenter::class.java)) factory(ViewPresenter::class.java) { ViewPresenter<Any>() }

    // Deferred lookups: each call runs get again, so nothing is resolved here and every recipe
    // fetches the current binding when it builds.
    val repo = { get(FacilityScheduleRepository::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val users = { get(UserProfileDao::class.java) }
    val store = { get(FsFilterStore::class.java) }
    // FilterDataInteractor is given the store alone; no repository, network or Rx piece reaches
    // the filter presenter.
    factory(FsFilterPresenter::class.java) {
        FsFilterPresenter(FilterDataInteractor(store()), FsFilterDataToSingleSelectionMapper())
    }
    // The department calendar is given profile data, the schedule repository, the user profile DAO
    // and the stored filter selections; FsProfileMapper and FsFilterMapper are built new for each
    // presenter.
    factory(DeptCalendarPresenter::class.java) {
        DeptCalendarPresenter(
            drametec.DeptCalendarInteractor(get(FsProfileRepository::class.java), repo(), FsProfileMapper(),
                users(), store(), FsFilterMapper(), rx())
        )
    }
    // The schedule interactor also reads the shared store, and gets a FilterOptionsBuilder and a
    // mapper over a DeptAssignmentGrouper of its own.
    factory(DeptSchedulePresenter::class.java) {
        DeptSchedulePresenter(
            drametec.DeptScheduleInteractor(repo(), users(), rx(), get(FsProfileRepository::class.java), store(),
                FilterOptionsBuilder(), DeptScheduleMapper(DeptAssignmentGrouper()))
        )
    }
    // The detail presenter and its trade helper each call repo(), users() and rx() separately;
    // since ScheduleRequestBindings registers the repository with single, both end up with the
    // same repository.
    factory(SelviLinDetailPresenter::class.java) {
        SelviLinDetailPresenter(AssignmentInteractor(rx(), repo(), users()), AssignmentToShiftDayMapper(),
            ShiftTradePresenter(repo(), users(), rx()))
    }
    // Builds two separate objects over the same three dependencies: an offer interactor and a
    // ShiftTradePresenter.
    factory(SelviLinRequestPresenter::class.java) {
        SelviLinRequestPresenter(ShiftTradeOfferInteractor(repo(), users(), rx()), ShiftTradePresenter(repo(), users(), rx()))
    }
    injectors(
        FsFilterActivityInjector::class.java,
        FsFilterFragmentInjector::class.java,
        FsIndividualFilterFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.DeptCalendarFragmentInjector::class.java,
        com.pritazo.inspire.features.drametec.view.fragments.DeptScheduleFragmentInjector::class.java,
    )
}
