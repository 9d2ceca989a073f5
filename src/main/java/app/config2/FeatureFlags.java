/*
 * Holds one flag, isEnabled, which always returns true.
 */
package app.config2;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
