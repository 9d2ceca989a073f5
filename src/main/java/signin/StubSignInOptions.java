/*
 * Options type for the internal sign-in API whose equals and hashCode both throw
 * NullPointerException, even for the same instance.
 */
package signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Api;

public final class StubSignInOptions implements Api.d {

  @Override
  public final boolean equals(@Nullable Object object) {
      throw new NullPointerException();
  }

  @Override
  public final int hashCode() {
    throw new NullPointerException();
  }
}
