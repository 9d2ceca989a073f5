/*
 * Exposes a source as an RxJava Observable through toSingle.
 */
package queue;

import io.reactivex.Observable;

public interface SingleSource<T> {
    Observable<T> toSingle();
}
