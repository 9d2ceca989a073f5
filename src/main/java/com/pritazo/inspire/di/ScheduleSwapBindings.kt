/*
 * Registers presenter recipes for shift detail, potential trades and requested swaps, plus two
 * injector types. Two recipes nest. The potential trades and requested swap presenters ask the
 * graph for TradesPresenter and RequestedSwapsPresenter, which are registered here, so they
 * receive whatever those recipes build. Lookups of the repository, Rx transformer and profile DAO
 * run lazily through lambdas, only when a recipe runs.
 */
package com.pritazo.inspire.di

import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.PotentialTradesPresenter
import app.drametec.presenter.RequestedSwapPresenter
import app.drametec.presenter.ShiftDetailsPresenter
import app.json.AppPreferences
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.api.HcaResourceApi
import drametec.RequestedSwapsPresenter
import drametec.ShiftAssignmentPresenter
import drametec.ShiftTradePresenter
import drametec.TradesPresenter
import drametec.mapper.AssignmentToShiftDayMapper
import drametec.mapper.PotentialTradeMapper
import drametec.mapper.RequestedSwapUiMapper
import drametec.mapper.ShiftMemberUiMapper

/**
 * The older Schedule tab (shift detail, potential swap/trade, requested swaps): its
 * presenters and the interactors they drive. The repository is bound by ScheduleRequestBindings.
 */
fun AppGraph.installScheduleSwap(app: HcaInspire) {
    val repo = { get(FacilityScheduleRepository::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val profiles = { get(UserProfileDao::class.java) }
    // PotentialTradesPresenter pulls this from the graph rather than building its own.
    factory(TradesPresenter::class.java) { TradesPresenter(repo(), rx(), profiles()) }
    factory(PotentialTradesPresenter::class.java) {
        PotentialTradesPresenter(get(TradesPresenter::class.java), PotentialTradeMapper())
    }
    factory(RequestedSwapsPresenter::class.java) {
        RequestedSwapsPresenter(rx(), repo(), RequestedSwapUiMapper(), profiles())
    }
    factory(RequestedSwapPresenter::class.java) { RequestedSwapPresenter(get(RequestedSwapsPresenter::class.java)) }
    // Shift details get the HcaResourceApi and AppPreferences directly, besides the facility
    // repository, and a ShiftTradePresenter of their own.
    factory(ShiftDetailsPresenter::class.java) {
        ShiftDetailsPresenter(
            ShiftAssignmentPresenter(rx(), get(HcaResourceApi::class.java), get(AppPreferences::class.java), repo(), profiles()),
            ShiftMemberUiMapper(),
            ShiftTradePresenter(repo(), profiles(), rx()),
            AssignmentToShiftDayMapper()
        )
    }
    // Only the potential trade and potential swap fragments are listed here; the shift detail and
    // requested swap injectors are in StartBindings.
    injectors(com.pritazo.inspire.features.drametec.view.fragments.FsPotentialTradeFragmentInjector::class.java, com.pritazo.inspire.features.drametec.view.fragments.FsPotentialSwapFragmentInjector::class.java)
}
