package com.pritazo.inspire.features;

import com.pritazo.inspire.models.ui.feeds.FeedUi;

/**
 * What the home screen offers the post composer (CreatePostFragment.setListener): refresh or reload
 * the feed after a post or an edit, open a post's comments, and tell the user about an upload.
 */
public interface HomeContract {
    void onRefreshFeed();

    void onReloadFeed();

    void onCommentClicked(FeedUi feedItem);

    void onPostUploaded(boolean success);
}
