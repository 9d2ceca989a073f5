/*
 * Holds badges by id in an in-memory map, loaded from the DAO when populate finds the map empty,
 * and answers name and image-URL lookups from it, giving an empty string for unknown ids.
 */
package app.cache;

import app.dao.BadgeDao;

import com.pritazo.inspire.data.db.entities.Badge;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class BadgeCache {

	private final BadgeDao repository;
	private final Map<Long, Badge> badges;

	BadgeCache(BadgeDao repository) {
		this.repository = repository;
		badges = new TreeMap<>();
		populate();
	}

	private boolean isPopulated() {
		return !badges.isEmpty();
	}

	public boolean hasBadge(Long id) {
		return badges.containsKey(id);
	}

	public void clear() {
		badges.clear();
	}

	public String getBadgeName(Long id) {
		if (hasBadge(id)) {
			Badge badge = badges.get(id);
			Objects.requireNonNull(badge);
			return badge.getName();
		}
		return "";
	}

	public String getBadgeImageUrl(Long id) {
		if (hasBadge(id)) {
			Badge badge = badges.get(id);
			Objects.requireNonNull(badge);
			return badge.getBadgeImageUrl();
		}
		return "";
	}

	/**
	 * Reloads only while the map is empty, so after clear; if getAll returns nothing, each call
	 * queries the repository again.
	 */
	public void populate() {
		if (!isPopulated()) {
			for (Badge badge : repository.getAll()) {
				badges.put(badge.getId(), badge);
			}
		}
	}
}
