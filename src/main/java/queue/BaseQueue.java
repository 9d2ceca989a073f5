/*
 * Minimal queue contract: offer, a poll that may throw, an emptiness check and clear.
 */
package queue;

public interface BaseQueue<T> {
    boolean offer(T srcObject);

    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
