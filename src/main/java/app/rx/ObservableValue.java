/*
 * Observable base that, on each subscription, calls the subclass's prepare with the observer and
 * then emits one value from createValue.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class ObservableValue<T> extends Observable<T>
{
    protected abstract T createValue();

    protected abstract void prepare(Observer<? super T> observer);

    @Override
    protected final void subscribeActual(Observer<? super T> observer)
    {
        prepare(observer);
        observer.onNext(createValue());
    }
}
