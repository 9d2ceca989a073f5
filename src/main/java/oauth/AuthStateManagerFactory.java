package oauth;

import app.json.AppPreferences;

public final class AuthStateManagerFactory implements z7.d {
    public static AuthStateManager create(AppPreferences storage) {
        return new AuthStateManager(storage);
    }
}
