/*
 * Keeps two independent collections for feed filtering: filters keyed by string in a HashMap and
 * filter names in a sorted TreeSet, each emptied by its own clear method.
 */
package app.cache;

import com.pritazo.inspire.models.ui.feeds.FeedFilter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class FeedFilterCache {

	private final Map<String, FeedFilter> filtersByKey = new HashMap<>();
	private final Set<String> filterNames;

	FeedFilterCache() {
		filterNames = new TreeSet<>();
	}

	public void clearFilterNames() {
		filterNames.clear();
	}

	public void clearFilters() {
		filtersByKey.clear();
	}

	/**
	 * Returns the live set, so changes made by callers alter the cache.
	 */
	public Set<String> getFilterNames() {
		return filterNames;
	}

	/**
	 * Copies values into a new list whose order follows HashMap iteration, not insertion order.
	 */
	public List<FeedFilter> getFilters() {
		List<FeedFilter> list = new LinkedList<>();
		for (Map.Entry<String, FeedFilter> entry : filtersByKey.entrySet()) {
			list.add(entry.getValue());
		}
		return list;
	}

	@Override
	public String toString() {
		return "FeedFilterCache{feedFiltersCache=" + filtersByKey + "}";
	}
}
