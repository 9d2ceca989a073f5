package feedcallbacks

import com.pritazo.inspire.models.ui.feeds.FeedUi

/** A screen that shows feed posts and takes an edited post's new text. */
interface FeedUpdateListener {
    fun onFeedUpdated(feedUi: FeedUi)
}
