/*
 * Redeclares poll without a checked exception, for queues whose poll cannot fail.
 */
package queue;

public interface PollableQueue<T> extends BaseQueue<T> {
    @Override
    T poll();
}
