package app.callbacks;

/**
 * A screen that lists posts: it is told which post was chosen or changed (onFeedSelected).
 */
public interface FeedCallbacks extends app.callbacks.FeedListener {

    /** The post-row callbacks of the feed adapters together with onFeedSelected. */
    interface FeedListener extends FeedCallbacks, app.feed.comments.FeedAdapter.FeedListener {
    }
}
