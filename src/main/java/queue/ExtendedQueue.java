package queue;

public interface ExtendedQueue<T> extends IndexedQueue<T>, x8.b_2 {
}
