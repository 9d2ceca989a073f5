package oauth;

import android.content.Context;

import com.pritazo.inspire.features.oauth2.Configuration;

import ma.l_2;

import net.openid.appauth.AuthorizationService;

public final class AuthServiceProvider {
    private final Context context;
    private final Configuration appConfiguration;
    private final AuthStateManager authStateManager;
    private ma.d endpointConfig = l_2.e;
    private AuthorizationService authService;

    AuthServiceProvider(Context context, Configuration appConfiguration, AuthStateManager authStateManager) {
        this.context = context;
        this.appConfiguration = appConfiguration;
        this.authStateManager = authStateManager;
    }

    private AuthorizationService buildService() {
        la.a_2.b_2 builder = new la.a_2.b_2();
        builder.b(endpointConfig);
        builder.c(appConfiguration.getConnectionBuilder());
        return new AuthorizationService(context, builder.a());
    }

    public AuthStateManager getAuthStateManager() {
        return authStateManager;
    }

    public AuthorizationService getService() {
        if (authService == null) {
            authService = buildService();
        }
        return authService;
    }

    public void reset() {
        resetEndpointConfig();
        authService = buildService();
    }

    public void resetEndpointConfig() {
        endpointConfig = new ma.b_2(l_2.f, l_2.e, l_2.i, l_2.j,
                l_2.h, l_2.g);
    }
}
