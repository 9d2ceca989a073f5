/*
 * One-argument mapping to a result that may throw a checked exception.
 */
package app.functions;

public interface Function<T, R> {
	R apply(T t) throws Exception;
}
