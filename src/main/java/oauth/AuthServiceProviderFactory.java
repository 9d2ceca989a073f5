/*
 * Lets code outside the package obtain an AuthServiceProvider, whose constructor is
 * package-private.
 */
package oauth;

import android.content.Context;

import com.pritazo.inspire.features.oauth2.Configuration;

public final class AuthServiceProviderFactory {
    public static AuthServiceProvider create(Context context, Configuration appConfiguration, AuthStateManager authStateManager) {
        return new AuthServiceProvider(context, appConfiguration, authStateManager);
    }
}
