/*
 * Provider type for this package that adds nothing to javax.inject.Provider.
 */
package app.di3;

public interface Provider<T> extends javax.inject.Provider<T> {
}
