package com.evtabex.baselibrary;

/**
 * Designed to be used to determine when the interactor has become bound or unbound.
 */
public interface OnBaseInteractorUnsubscribeListener {

    void onBaseInteractorSubscribed();
    /**
     * Called after the queue is disposed and the presenter is cleared.
     */
    void onBaseInteractorUnsubscribed();
}
