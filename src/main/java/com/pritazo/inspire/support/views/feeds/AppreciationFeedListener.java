/*
 * Declares one callback that receives an AppreciationFeedView; implementers decide what to do with
 * it.
 */
package com.pritazo.inspire.support.views.feeds;

public interface AppreciationFeedListener {
    void onFeedBound(AppreciationFeedView feedView);
}
