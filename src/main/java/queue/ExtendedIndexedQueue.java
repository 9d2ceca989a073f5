package queue;

public interface ExtendedIndexedQueue<T> extends IndexedQueue<T>, Ra.c_2 {
}
