/*
 * Builds a new FeedFilterCache on each call to the static create.
 */
package app.cache;

import dagger.internal.Provider;

public final class FeedFilterCacheFactory {
	public static FeedFilterCache create() {
		return new FeedFilterCache();
	}
}
