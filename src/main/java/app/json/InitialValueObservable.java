/*
 * Emits initialValue right after subscribeTo, so a subclass attaches its listener and calls
 * onSubscribe first, and observers then receive the current value.
 */
package app.json;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class InitialValueObservable<T> extends Observable<T> {

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeTo(observer);
        observer.onNext(initialValue());
    }

    protected abstract void subscribeTo(Observer<? super T> observer);

    protected abstract T initialValue();
}
