/*
 * Mutable filter entry for the feed whose identity is its title alone: equals, hashCode and
 * compareTo all look only at title. Two filters with the same title but different ids therefore
 * count as duplicates in lists and sets, and filters sort alphabetically by title.
 */
package com.pritazo.inspire.models.ui.feeds;

import java.util.Objects;

public final class FeedFilter implements Comparable<FeedFilter> {

	/**
	 * Values stored in type; the no-argument constructor leaves type at TYPE_DEFAULT because an
	 * int field starts at 0.
	 */
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_OTHERS = 1;

	private String title;
	private String description;
	private Long id;
	private Long typeId;
	private Long favouriteId;
	private Boolean favourite;
	private Boolean selected;
	private int type;

	/**
	 * Leaves every boxed field null, so getFavourite and getSelected can return null rather than
	 * false.
	 */
	public FeedFilter() {
	}

	/**
	 * Uses String.compareTo, so the ordering is case-sensitive, and a null title on either side
	 * throws NullPointerException.
	 */
	@Override
	public int compareTo(FeedFilter other) {
		return this.title.compareTo(other.title);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FeedFilter that = (FeedFilter) o;
		return Objects.equals(title, that.title);
	}

	public String getDescription() {
		return description;
	}

	public Boolean getFavourite() {
		return favourite;
	}

	public Long getFavouriteId() {
		return favouriteId;
	}

	public Long getId() {
		return id;
	}

	public Boolean getSelected() {
		return selected;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public Long getTypeId() {
		return typeId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(title);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFavourite(Boolean favourite) {
		this.favourite = favourite;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	@Override
	public String toString() {
		return "FeedFilter{" +
				"title='" + title + '\'' +
				", selected=" + selected +
				'}';
	}

	public FeedFilter(String title, String description, Long id,
			Long typeId, Long favouriteId, Boolean favourite,
			Boolean selected, int type) {
		this.title = title;
		this.description = description;
		this.id = id;
		this.typeId = typeId;
		this.favouriteId = favouriteId;
		this.favourite = favourite;
		this.selected = selected;
		this.type = type;
	}
}
