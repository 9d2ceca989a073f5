/*
 * Wraps a provider so that its first result is created once and then returned by every get, using
 * double-checked locking on volatile fields.
 */
package app.di3;

public final class ScopedProvider<T> implements Provider<T> {
	private static final Object UNINITIALIZED = new Object();
	private volatile Object instance = UNINITIALIZED;
	private volatile Provider<T> provider;

	private ScopedProvider(Provider<T> provider) {
		this.provider = provider;
	}

	/**
	 * An already-scoped delegate is returned as is, so wrapping twice adds no layer.
	 */
	public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
		Preconditions.checkNotNull(delegate);
		if (delegate instanceof ScopedProvider) {
			return delegate;
		}
		return new ScopedProvider(delegate);
	}

	/**
	 * If the delegate re-entered this get and stored a result, the outer result must be that same
	 * object.
	 */
	private static Object reentrantCheck(Object currentInstance, Object newInstance) {
		if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
			return newInstance;
		}
		throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
	}

	@Override
	public T get() {
		Object result = instance;
		if (result == UNINITIALIZED) {
			synchronized (this) {
				result = instance;
				if (result == UNINITIALIZED) {
					result = provider.get();
					instance = reentrantCheck(instance, result);
					// Dropped after creation because every later get returns the stored instance.
					provider = null;
				}
			}
		}
		return (T) result;
	}
}
