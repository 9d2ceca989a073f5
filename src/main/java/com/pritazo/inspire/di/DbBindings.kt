package com.pritazo.inspire.di

import app.dao.UserProfileDao
import app.data.FacilityScheduleRepository
import app.drametec.presenter.PotentialTradesPresenter
import app.drametec.presenter.RequestedSwapPresenter
import app.rx.RxTransformer
import com.pritazo.inspire.HcaInspire
import drametec.RequestedSwapsPresenter
import drametec.TradesPresenter
import drametec.mapper.PotentialTradeMapper
import drametec.mapper.RequestedSwapUiMapper

/**
 * The older Schedule tab, cluster B (shift detail, potential swap/trade, requested swaps): its
 * presenters and the interactors they drive. The repository is bound by cluster C (DcBindings).
 */
fun AppGraph.installDb(app: HcaInspire) {
    val repo = { get(FacilityScheduleRepository::class.java) }
    val rx = { get(RxTransformer::class.java) }
    val profiles = { get(UserProfileDao::class.java) }
    factory(TradesPresenter::class.java) { TradesPresenter(repo(), rx(), profiles()) }
    factory(PotentialTradesPresenter::class.java) {
        PotentialTradesPresenter(get(TradesPresenter::class.java), PotentialTradeMapper())
    }
    factory(RequestedSwapsPresenter::class.java) {
        RequestedSwapsPresenter(rx(), repo(), RequestedSwapUiMapper(), profiles())
    }
    factory(RequestedSwapPresenter::class.java) { RequestedSwapPresenter(get(RequestedSwapsPresenter::class.java)) }
}
