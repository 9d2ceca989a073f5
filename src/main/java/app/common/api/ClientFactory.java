/*
 * Creates a new DefaultClient on every call, either with the given options or with the shared
 * nameless DEFAULT_OPTIONS.
 */
package app.common.api;

import android.content.Context;

import androidx.annotation.NonNull;

import app.client.DefaultClient;

public class ClientFactory {
   @NonNull
   public static Client getClient(@NonNull Context context, @NonNull ApiOptions options) {
      return new DefaultClient(context, options);
   }

   @NonNull
   public static Client getDefaultClient(@NonNull Context context) {
      return getClient(context, ApiOptions.DEFAULT_OPTIONS);
   }
}
