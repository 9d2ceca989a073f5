/*
 * Base for comment-list items, carrying the author's user id and a kind code fixed by the
 * subclass: HEADER 0 or COMMENT 1.
 */
package com.pritazo.inspire.models.ui.feeds;

public abstract class AbstractCommentItem {

	private final Long userId;
	@Type
	private final int type;

	AbstractCommentItem(Long userId, @Type int type) {
		this.userId = userId;
		this.type = type;
	}

	public final int getType() {
		return type;
	}

	public Long getUserId() {
		return userId;
	}

	public @interface Type {

		int HEADER = 0;
		int COMMENT = 1;
	}
}
