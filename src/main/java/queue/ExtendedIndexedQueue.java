/*
 * Combines an indexed queue with Reactive Streams subscription request and cancel.
 */
package queue;

public interface ExtendedIndexedQueue<T> extends IndexedQueue<T>, org.reactivestreams.Subscription {
}
