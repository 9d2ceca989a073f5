package com.evtabex.baselibrary;

/**
 * The presenter a BaseInteractor is bound to (subscribePresenter / unsubscribePresenter).
 */
public interface BasePresenterContract {
}
