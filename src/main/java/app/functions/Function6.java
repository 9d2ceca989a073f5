/*
 * Generic type over six inputs and a result; declares no methods.
 */
package app.functions;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
}
