package handlers;

/** A feed screen that shows a blocking progress while a post action runs. */
public interface FeedActionHandler {
    void showProgress();

    void hideProgress();
}
