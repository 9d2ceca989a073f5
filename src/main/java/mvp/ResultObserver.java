package mvp;

/** Items, error and completion of a stream. */
public interface ResultObserver<T> {
    void onNext(T item);

    void onError(Throwable e);

    void onComplete();
}
