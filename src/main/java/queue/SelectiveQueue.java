package queue;

public interface SelectiveQueue<T> extends io.reactivex.i_2<T> {
    boolean matches(T srcObject);
}
