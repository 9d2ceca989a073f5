/*
 * Lazily builds and caches one AppAuth AuthorizationService from the configured connection builder
 * and a browser matcher, and hands out the auth state manager it was given. getService creates the
 * service on first use. reset switches the matcher to a broader allow list and rebuilds the
 * service unconditionally. The matcher is read only inside buildService, so changing it without
 * rebuilding leaves an existing service unchanged.
 */
package oauth;

import android.content.Context;

import com.pritazo.inspire.features.oauth2.Configuration;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.browser.BrowserAllowList;
import net.openid.appauth.browser.BrowserMatcher;
import net.openid.appauth.browser.VersionedBrowserMatcher;

import net.openid.appauth.AuthorizationService;

public final class AuthServiceProvider {
    private final Context context;
    private final Configuration appConfiguration;
    private final AuthStateManager authStateManager;
    /**
     * Starts as the custom-tab-only matcher until resetEndpointConfig replaces it with an allow
     * list of browser and custom-tab matchers.
     */
    private BrowserMatcher endpointConfig = VersionedBrowserMatcher.CHROME_CUSTOM_TAB;
    private AuthorizationService authService;

    AuthServiceProvider(Context context, Configuration appConfiguration, AuthStateManager authStateManager) {
        this.context = context;
        this.appConfiguration = appConfiguration;
        this.authStateManager = authStateManager;
    }

    private AuthorizationService buildService() {
        AppAuthConfiguration.Builder builder = new AppAuthConfiguration.Builder();
        builder.setBrowserMatcher(endpointConfig);
        builder.setConnectionBuilder(appConfiguration.getConnectionBuilder());
        return new AuthorizationService(context, builder.build());
    }

    public AuthStateManager getAuthStateManager() {
        return authStateManager;
    }

    /**
     * Builds the service on the first call and returns that same instance until reset replaces it.
     */
    public AuthorizationService getService() {
        if (authService == null) {
            authService = buildService();
        }
        return authService;
    }

    public void reset() {
        // The matcher must be replaced before rebuilding, so that the new service is created with
        // the allow list rather than the old matcher.
        resetEndpointConfig();
        authService = buildService();
    }

    public void resetEndpointConfig() {
        endpointConfig = new BrowserAllowList(VersionedBrowserMatcher.CHROME_BROWSER, VersionedBrowserMatcher.CHROME_CUSTOM_TAB,
                VersionedBrowserMatcher.SAMSUNG_BROWSER, VersionedBrowserMatcher.SAMSUNG_CUSTOM_TAB,
                VersionedBrowserMatcher.FIREFOX_BROWSER, VersionedBrowserMatcher.FIREFOX_CUSTOM_TAB);
    }
}
