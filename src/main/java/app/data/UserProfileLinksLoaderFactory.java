/*
 * Creates a UserProfileLinksLoader; its constructor is package-private, so outside code uses this.
 */
package app.data;

import app.json.AppPreferences;

import com.pritazo.inspire.api.HcaResourceApi;

public final class UserProfileLinksLoaderFactory {
  public static UserProfileLinksLoader newInstance(AppPreferences prefs, HcaResourceApi api) {
    return new UserProfileLinksLoader(prefs, api);
  }
}
