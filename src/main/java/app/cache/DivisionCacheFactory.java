/*
 * Builds a new DivisionCache on each call to the static create.
 */
package app.cache;

import app.di3.Provider;

public final class DivisionCacheFactory implements Provider {
	public static DivisionCache create() {
		return new DivisionCache();
	}
}
