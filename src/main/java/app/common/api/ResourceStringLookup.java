/*
 * Looks up string resources by name in the package that owns BaseStrings.packageMarker. The
 * package name is resolved once in the constructor.
 */
package app.common.api;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseStrings;

public class ResourceStringLookup {
   private final String packageName;
   private final Resources resources;

   public ResourceStringLookup(@NonNull Context context) {
      SessionState.checkNotNull(context);
      Resources resources = context.getResources();
      this.resources = resources;
      this.packageName = resources.getResourcePackageName(BaseStrings.packageMarker);
   }

   @Nullable
   public String getStringByName(@NonNull String name) {
      String packageName = this.packageName;
      int identifier = this.resources.getIdentifier(name, "string", packageName);
      // getIdentifier returns 0 for an unknown name, and that case gives null rather than a
      // resource lookup.
      return identifier == 0 ? null : this.resources.getString(identifier);
   }
}
