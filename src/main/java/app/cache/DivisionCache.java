/*
 * Holds divisions keyed by id in an id-sorted TreeMap that clear empties.
 */
package app.cache;

import com.pritazo.inspire.data.db.entities.Division;

import java.util.Map;
import java.util.TreeMap;

public final class DivisionCache {
	private final Map<Long, Division> divisions;

	DivisionCache() {
		divisions = new TreeMap<>();
	}

	public void clear() {
		divisions.clear();
	}
}
