package callbacks;

/** Told by a search results page that the user picked a result, so the search input can close. */
public interface CompletionCallback {
    void onComplete();
}
