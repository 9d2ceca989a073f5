/*
 * Header item at the top of the feed, holding the user's name, profile image and a list of
 * favourite filters with no repeated titles. It uses the HEADER view type with -1 for both id and
 * user id.
 */
package com.pritazo.inspire.models.ui.feeds;

import app.json.CollectionUtils;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import app.cache.FeedFilterCache;

public final class FeedsHeader extends AbstractFeedItem {

	private final List<FeedFilter> feedFavourites = new ArrayList<>();
	private String firstName;
	private String lastName;
	private String profileImageUrl;

	public FeedsHeader() {
		super(-1L, -1L, RecyclerViewType.HEADER);
	}

	/**
	 * contains relies on FeedFilter.equals, so a filter whose title is already present is skipped
	 * and the first one with that title is kept.
	 */
	public void addFeedFavourites(List<FeedFilter> feedFavourites) {
		for (FeedFilter t : feedFavourites) {
			if (!this.feedFavourites.contains(t)) {
				this.feedFavourites.add(t);
			}
		}
	}

	public List<FeedFilter> getFeedFavourites() {
		return feedFavourites;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	/**
	 * Walks a sorted copy of the cached names, so removals from getFilterNames() inside the loop
	 * do not disturb the iteration. A probe filter holding only the title is enough, because
	 * equality is by title. Example: with cache names {A, B} and only A in the list, A is removed
	 * from both; B is then not found, so the whole cache is cleared.
	 */
	public void removeFeedFavourite(FeedFilterCache favouritesCache) {
		for (String f : new TreeSet<>(favouritesCache.getFilterNames())) {
			FeedFilter feedFilter = new FeedFilter();
			feedFilter.setTitle(f);
			if (feedFavourites.contains(feedFilter)) {
				feedFavourites.remove(feedFilter);
				favouritesCache.getFilterNames().remove(feedFilter.getTitle());
			} else {
				favouritesCache.clearFilterNames();
			}
		}
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 * Does nothing when the list is empty; otherwise List.set throws IndexOutOfBoundsException
	 * when position is outside 0 to size minus one.
	 */
	public void setItemAtPosition(int position, FeedFilter feedFilter) {
		if (!CollectionUtils.isNullOrEmpty(feedFavourites)) {
			this.feedFavourites.set(position, feedFilter);
		}
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}
}
