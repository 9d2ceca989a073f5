package com.evtabex.baselibrary;

/**
 * Error callback shared by RxObserverEvent and RxSingleObserverEvent.
 */
public interface RxErrorEvent {
    void onError(Throwable t);
}
