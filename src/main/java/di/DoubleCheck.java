package di;

import javax.inject.Provider;
/**
 * A {@link Provider} implementation which ensures that a single instance of the provided object is
 * created and returned. It implements thread-safe double-checked locking to ensure
 * that only a single instance of the object is ever created.
 */
public final class DoubleCheck<T> implements Provider<T> {

  // represents an uninitialized value.
  private static final Object unsetValue = new Object();

  private volatile Provider<T> delegate;
  /**
   * unsetValue, not null, marks the empty cache, so a delegate that returns null is cached as
   * well.
   */
  private volatile Object cachedValue = unsetValue;

  private DoubleCheck(Provider<T> delegate) {
    this.delegate = delegate;
  }

  /** Returns a {@link Provider} that caches the value from the given delegate provider. */
  public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
    EventOrganizer.checkNotNull(delegate);
    if (delegate instanceof DoubleCheck) {
      /* Take care not to re-wrap an already cached provider. */
      return delegate;
    }
    return new DoubleCheck<T>(delegate);
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    // Fast path: once the value is set, a call costs one volatile read and takes no lock.
    Object result = cachedValue;
    if (result == unsetValue) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have filled the cache while this one
        // waited.
        result = cachedValue;
        if (result == unsetValue) {
          result = delegate.get();
          // delegate.get() may re-enter get() on this instance, since synchronized is reentrant,
          // and cache a value first. resolve keeps that value only if it is the same object.
          cachedValue = resolve(cachedValue, result);

          // Null out the reference to the provider. We are never going to need it again, so we
          // can make it eligible for GC.
          delegate = null;
        }
      }
    }
    return (T) result;
  }

  // Fails if a recursive call already cached a different instance.
  private static Object resolve(Object cached, Object next) {
    if (cached == unsetValue) {
      return next; // cached = next
    }
    if (cached != next) {
      throw new IllegalStateException(
              "Scoped provider was invoked recursively returning "
                      + "different results: "
                      + cached
                      + " & "
                      + next
                      + ". This is likely due to a "
                      + "circular dependency.");
    }
    return next;
  }
}
