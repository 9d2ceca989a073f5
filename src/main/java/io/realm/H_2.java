/*
 * Generic interface declaring one method, a, which takes a T and a G_2.
 */
package io.realm;

public interface H_2<T> {
    public abstract void a(T callback, G_2 listener);
}
