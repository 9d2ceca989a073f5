/*
 * Builds a new BadgeCache over the given DAO on each call.
 */
package app.cache;

import app.dao.BadgeDao;
import dagger.internal.Provider;

public final class BadgeCacheFactory {
	public static BadgeCache create(BadgeDao repository) {
		return new BadgeCache(repository);
	}
}
