/*
 * Immutable model of one favourite entry that can only be created through the nested Builder.
 * Callers chain setter-style calls on a Builder and finish with build(), which copies the five
 * values into final fields. Every field is a boxed type, so any value that was never set stays
 * null.
 */
package com.pritazo.inspire.models.ui.favourites;

public final class FavouriteUi {

	private final Long id;
	private final String title;
	private final String subTitle;
	private final Integer type;
	private final Long typeId;

	public Long getId() {
		return id;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public Long getTypeId() {
		return typeId;
	}

	@Override
	public String toString() {
		return "FavouriteUi{" +
				"id=" + id +
				", title='" + title + '\'' +
				", subTitle='" + subTitle + '\'' +
				", type=" + type +
				", typeId=" + typeId +
				'}';
	}

	/**
	 * Private, so the Builder is the only way in. The values are copied out, so later calls on the
	 * same builder do not change an instance that was already built.
	 */
	private FavouriteUi(Builder builder) {
		id = builder.id;
		title = builder.title;
		subTitle = builder.subTitle;
		type = builder.type;
		typeId = builder.typeId;
	}


	public static final class Builder {

		private Long id;
		private String title;
		private String subTitle;
		private Integer type;
		private Long typeId;

		public Builder() {

		}

		/**
		 * Can be called repeatedly; each call returns a new instance built from the values set so
		 * far.
		 */
		public FavouriteUi build() {
			return new FavouriteUi(this);
		}

		public Builder id(Long id) {
			this.id = id;
			return this;
		}

		public Builder subTitle(String subTitle) {
			this.subTitle = subTitle;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder type(Integer type) {
			this.type = type;
			return this;
		}

		public Builder typeId(Long typeId) {
			this.typeId = typeId;
			return this;
		}
	}
}
