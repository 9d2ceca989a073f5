/*
 * Callback contract through which a caller receives the feed item the user selected.
 */
package app.callbacks

import com.pritazo.inspire.models.ui.feeds.FeedUi

interface FeedListener {
    fun onFeedSelected(feed: FeedUi)
}
