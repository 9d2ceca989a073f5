package di;

import javax.inject.Provider;
/**
 * Resolves instances of T when requested.
 *
 * @param <T> The type of object provided by this {@link Provider}.
 */
public interface TypedProvider<T> extends Provider<T> {}
