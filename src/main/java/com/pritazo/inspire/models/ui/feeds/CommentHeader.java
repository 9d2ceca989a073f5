/*
 * Comment-list header that wraps a FeedUi and forwards like, comment-count, current-user and
 * navigation reads and writes to it, so changes made here show on that same feed object.
 */
package com.pritazo.inspire.models.ui.feeds;

public final class CommentHeader extends AbstractCommentItem {

	/**
	 * Null until setFeedUi is called; every delegating getter and setter dereferences it and
	 * throws NullPointerException before then.
	 */
	private FeedUi feedUi;

	public CommentHeader(Long userId, int feedType) {
		super(userId, Type.HEADER);
	}

	public Long getFeedId() {
		return feedUi.getId();
	}

	public int getFeedType() {
		return feedUi.getType();
	}

	public FeedUi getFeedUi() {
		return feedUi;
	}

	public int getLikeCount() {
		return feedUi.getLikeCount();
	}

	public boolean isCurrentUser() {
		return feedUi.isCurrentUser();
	}

	public boolean isLiked() {
		return feedUi.isLiked();
	}

	public void setCommentCount(int commentCount) {
		this.feedUi.setCommentCount(commentCount);
	}

	public void setFeedUi(FeedUi feedUi) {
		this.feedUi = feedUi;
	}

	public void setLikeCount(int likeCount) {
		feedUi.setLikeCount(likeCount);
	}

	public void setLiked(boolean liked) {
		feedUi.setLiked(liked);
	}

	public void setNavigatedFromComments(boolean isNavigatedFromComments) {
		feedUi.setNavigatedFromComments(isNavigatedFromComments);
	}
}
