package oauth;

import app.json.AppPreferences;

public final class AuthStateManagerFactory implements dagger.internal.Factory {
    public static AuthStateManager create(AppPreferences storage) {
        return new AuthStateManager(storage);
    }
}
