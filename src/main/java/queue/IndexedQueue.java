/*
 * Adds an int-to-int indexAt lookup to the base queue contract.
 */
package queue;

public interface IndexedQueue<T> extends BaseQueue<T> {
    int indexAt(int srcObject);
}
