package callbacks;

/** Told when the stored list it listens to changes. */
public interface ListChangeCallback<T> {
    void onChanged(T items);
}
