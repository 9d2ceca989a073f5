/*
 * Feed list item shown when there is nothing to display. It has null id and user id, uses the
 * NO_CONTENT view type, and holds a message, a description and an int drawable reference.
 */
package com.pritazo.inspire.models.ui.feeds;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public final class FeedNoContent extends AbstractFeedItem {

	private final String content;
	private final String description;
	private final int drawable;

	public FeedNoContent(String content, String description, int drawable) {
		super(null, null, RecyclerViewType.NO_CONTENT);
		this.content = content;
		this.description = description;
		this.drawable = drawable;
	}

	public String getContent() {
		return content;
	}

	public String getDescription() {
		return description;
	}

	public int getDrawable() {
		return drawable;
	}
}
