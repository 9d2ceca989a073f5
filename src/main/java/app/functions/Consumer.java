/*
 * Single-argument action that may throw a checked exception.
 */
package app.functions;

public interface Consumer<T> {
	void accept(T t) throws Exception;
}
