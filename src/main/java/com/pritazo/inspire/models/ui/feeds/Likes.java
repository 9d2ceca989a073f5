/*
 * Row in a list of users who liked something, created through the nested Builder. Every field
 * except isLastItem is final, and isLastItem can still be changed after building.
 */
package com.pritazo.inspire.models.ui.feeds;

public final class Likes {

	private final String title;
	private final String subTitle;
	private final String imageUrl;
	private final Long userId;
	private boolean isLastItem;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public Long getUserId() {
		return userId;
	}

	public boolean isLastItem() {
		return isLastItem;
	}

	public void setLastItem(boolean lastItem) {
		isLastItem = lastItem;
	}

	private Likes(Builder builder) {
		title = builder.title;
		subTitle = builder.subTitle;
		imageUrl = builder.imageUrl;
		isLastItem = builder.isLastItem;
		userId = builder.userId;
	}


	/**
	 * Unset values stay null, or false for isLastItem. build can be called more than once, and
	 * each call copies the current values into a new Likes.
	 */
	public static final class Builder {

		private String title;
		private String subTitle;
		private String imageUrl;
		private boolean isLastItem;
		private Long userId;

		public Builder() {

		}

		public Likes build() {
			return new Likes(this);
		}

		/**
		 * The builder's only getter, which lets code read the user id before build is called.
		 */
		public Long getUserId() {
			return userId;
		}

		public Builder imageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
			return this;
		}

		public Builder isLastItem(boolean isLastItem) {
			this.isLastItem = isLastItem;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder subTitle(String subTitle) {
			this.subTitle = subTitle;
			return this;
		}

		public Builder userId(Long userId) {
			this.userId = userId;
			return this;
		}
	}
}
