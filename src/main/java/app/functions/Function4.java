/*
 * Four-argument mapping to a result that may throw a checked exception.
 */
package app.functions;

public interface Function4<T1, T2, T3, T4, R> {
	R apply(T1 t1, T2 t2, T3 t3, T4 t4) throws Exception;
}
