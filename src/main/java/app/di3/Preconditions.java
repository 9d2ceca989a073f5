/*
 * Null checks for dependency-injection code: an unset builder raises IllegalStateException naming
 * its type's canonical name, while a null object or null provision raises NullPointerException.
 */
package app.di3;

public final class Preconditions {
	public static <T> void checkBuilderSet(T object, Class<T> builderType) {
		if (object == null) {
			throw new IllegalStateException(builderType.getCanonicalName() + " must be set");
		}
	}

	public static <T> T checkNotNull(T object) {
		// throws NullPointerException when object is null
		object.getClass();
		return object;
	}

	public static <T> T checkNonNullProvision(T object) {
		if (object == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return object;
	}
}
