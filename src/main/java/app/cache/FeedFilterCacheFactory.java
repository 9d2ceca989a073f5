package app.cache;

import app.di3.Provider;

public final class FeedFilterCacheFactory {
	/**
	 * Each call returns a new, separate cache.
	 */
	public static FeedFilterCache create() {
		return new FeedFilterCache();
	}
}
