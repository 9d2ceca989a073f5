/*
 * Static factory exposing the package-private RealmInitializer constructor, passing context,
 * preferences and key manager through unchanged.
 */
package realm;

import android.content.Context;

import app.json.AppPreferences;

import com.pritazo.inspire.security.KeyStoreManager;

public final class RealmInitializerFactory {
  public static RealmInitializer create(Context paramContext,AppPreferences paramPrefs,KeyStoreManager paramKeyManager) {
    return new RealmInitializer(paramContext,paramPrefs,paramKeyManager);
  }
}
