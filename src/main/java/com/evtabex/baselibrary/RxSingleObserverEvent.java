/*
 * Receives the single success value, plus the error callback inherited from RxErrorEvent.
 */
package com.evtabex.baselibrary;

public interface RxSingleObserverEvent<T> extends RxErrorEvent {
    void onSuccess(T t);
}
