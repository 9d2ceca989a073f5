package base;

/** Result of one asynchronous call. */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(Throwable e);
}
