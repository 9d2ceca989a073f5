/*
 * Combines an indexed queue with RxJava Disposable disposal support.
 */
package queue;

public interface ExtendedQueue<T> extends IndexedQueue<T>, io.reactivex.disposables.Disposable {
}
