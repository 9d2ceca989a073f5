package app.data;

import oauth.AuthStateManager;

public final class LoaderFieldInjector {
    /**
     * Sets the auth state manager as a field of the badge repository.
     */
    public static void injectDependency(BadgeRepository loader, AuthStateManager authStateManager) {
        // Replaces any value the field already holds.
        loader.authStateManager = authStateManager;
    }
}
