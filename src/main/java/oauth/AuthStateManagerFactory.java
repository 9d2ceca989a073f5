/*
 * Exposes the package-private AuthStateManager constructor to other packages.
 */
package oauth;

import app.json.AppPreferences;

public final class AuthStateManagerFactory {
    public static AuthStateManager create(AppPreferences storage) {
        return new AuthStateManager(storage);
    }
}
