/*
 * Exposes a source as an RxJava Flowable stream.
 */
package queue;

public interface FlowableSource<T> {
    io.reactivex.Flowable<T> toFlowable();
}
