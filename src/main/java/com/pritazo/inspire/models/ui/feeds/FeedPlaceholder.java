/*
 * Empty object with no state, standing for a feed placeholder entry.
 */
package com.pritazo.inspire.models.ui.feeds;

public final class FeedPlaceholder {

    public FeedPlaceholder() {
    }
}
