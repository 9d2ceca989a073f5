/*
 * An RxJava Flowable subscriber that can also test whether an item matches.
 */
package queue;

public interface SelectiveQueue<T> extends io.reactivex.FlowableSubscriber<T> {
    boolean matches(T srcObject);
}
