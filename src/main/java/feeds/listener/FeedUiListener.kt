/*
 * Callback for reacting when a FeedUi item is clicked.
 */
package feeds.listener

import com.pritazo.inspire.models.ui.feeds.FeedUi

interface FeedUiListener {
    fun onFeedClicked(feedUi: FeedUi)

}
