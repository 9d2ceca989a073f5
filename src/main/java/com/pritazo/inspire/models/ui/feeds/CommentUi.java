/*
 * A single comment row, given the COMMENT kind by its base class; all its content is fixed at
 * construction except the current-user flag.
 */
package com.pritazo.inspire.models.ui.feeds;

public final class CommentUi extends AbstractCommentItem {

	private final Long id;
	private final String title;
	private final String subTitle;
	private final String imageUrl;
	private final String text;
	private final String time;
	/**
	 * The only non-final field, so the flag can be changed after construction through
	 * setCurrentUser.
	 */
	private boolean isCurrentUser;

	/**
	 * time is taken as an already formatted string and is stored without parsing.
	 */
	public CommentUi(Long id, String title, String subTitle,
			String imageUrl, String text, String time,
			Long userId, boolean isCurrentUser) {
		super(userId, Type.COMMENT);
		this.id = id;
		this.title = title;
		this.subTitle = subTitle;
		this.imageUrl = imageUrl;
		this.text = text;
		this.time = time;
		this.isCurrentUser = isCurrentUser;
	}

	public Long getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getText() {
		return text;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public boolean isCurrentUser() {
		return isCurrentUser;
	}

	public void setCurrentUser(boolean currentUser) {
		isCurrentUser = currentUser;
	}
}
