package rx;

import io.reactivex.observers.DisposableObserver;

/** DisposableObserver whose callbacks do nothing unless overridden. */
public abstract class DisposableObserverAdapter<T> extends DisposableObserver<T> {
    @Override public void onNext(T t) {}
    @Override public void onError(Throwable e) {}
    @Override public void onComplete() {}
}
