package callbacks;

/** Told when the stored list it listens to changes. */
public interface DivisionListCallback<T> {
    void onChanged(T items);
}
