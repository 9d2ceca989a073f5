/*
 * Receives each emitted item and the completion signal, plus the error callback inherited from
 * RxErrorEvent.
 */
package com.evtabex.baselibrary;

public interface RxObserverEvent<T> extends RxErrorEvent {

    void onNext(T t);
    void onCompleted();
}
