/*
 * Two-argument test that may throw a checked exception.
 */
package app.functions;

public interface BiPredicate<T1, T2> {
	boolean test(T1 t1, T2 t2) throws Exception;
}
