/*
 * Generic type over three inputs and a result; declares no methods.
 */
package app.functions;

public interface Function3<T1, T2, T3, R> {
}
