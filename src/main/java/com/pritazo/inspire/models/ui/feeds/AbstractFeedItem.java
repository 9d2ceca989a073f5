/*
 * Base for feed list items: an id, an owner's user id and a RecyclerViewType code, all fixed at
 * construction and exposed through final getters that subclasses cannot override.
 */
package com.pritazo.inspire.models.ui.feeds;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public abstract class AbstractFeedItem {

	private final Long id;
	private final Long userId;
	private final int type;

	public AbstractFeedItem(Long id, Long userId, @RecyclerViewType int type) {
		this.id = id;
		this.userId = userId;
		this.type = type;
	}

	public final Long getId() {
		return id;
	}

	public final int getType() {
		return type;
	}

	public final Long getUserId() {
		return userId;
	}
}
