/*
 * An immutable options value that holds one optional API name, is built through Builder, is
 * compared and hashed by that name alone, and is exported as a Bundle. The constructors take
 * access-tag arguments that are ignored, and builder passes null for them.
 */
package app.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

public class ApiOptions implements com.google.android.gms.common.api.a_2.d {
   @NonNull
   public static final ApiOptions DEFAULT_OPTIONS = builder().build();
   @Nullable
   private final String apiName;

   ApiOptions(String apiName, OptionsAccessTag tag) {
      this.apiName = apiName;
   }

   @NonNull
   public static ApiOptions.Builder builder() {
      return new ApiOptions.Builder((BuilderAccessTag) null);
   }

   @Override
   public final boolean equals(@Nullable Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof ApiOptions)) {
         return false;
      } else {
         ApiOptions options = (ApiOptions) other;
         return HashHelper.equal(this.apiName, options.apiName);
      }
   }

   @Override
   public final int hashCode() {
      return HashHelper.hash(new Object[]{this.apiName});
   }

   @NonNull
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      String apiName = this.apiName;
      // The "api" key is written only when a name is set.
      if (apiName != null) {
         bundle.putString("api", apiName);
      }

      return bundle;
   }

   public static class Builder {
      @Nullable
      private String apiName;

      Builder(BuilderAccessTag tag) {
      }

      @NonNull
      public ApiOptions build() {
         return new ApiOptions(this.apiName, (OptionsAccessTag) null);
      }

      @NonNull
      @CanIgnoreReturnValue
      public ApiOptions.Builder setApiName(@Nullable String apiName) {
         this.apiName = apiName;
         return this;
      }
   }
}
