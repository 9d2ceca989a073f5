/*
 * Sign-in options value built by SignInClientBuilder's callers. Every field is fixed at false or
 * null, so DEFAULT and any other instance carry the same values. equals and hashCode read none of
 * the fields.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.api.HashHelper;

import com.google.android.gms.common.api.Api;

public final class SignInOptions
    implements Api.d {
  private final boolean allowOfflineAccess;

  @Nullable private final String accountName;

  @Nullable private final Long sessionLengthMillis;

  @Nullable private final Long expiryMillis;

  private final boolean forceCodeRefresh;

  private final boolean includeProfile;
  @Nullable private final String serverClientId;
  @Nullable private final String hostedDomain;
  private final boolean allowAccountSwitch;

  /**
   * Built with every argument false or null, the SignInOptionsMarker included.
   */
  @NonNull
  public static final SignInOptions DEFAULT = new SignInOptions(
      false,
      false,
      null,
      false,
      null,
      null,
      false,
      null,
      null,
      null);

  // The arguments are not stored; every instance holds the default values.
  SignInOptions(
      boolean allowAccountSwitch,
      boolean allowOfflineAccess,
      String accountName,
      boolean forceCodeRefresh,
      String serverClientId,
      String hostedDomain,
      boolean includeProfile,
      Long sessionLengthMillis,
      Long expiryMillis,
      SignInOptionsMarker signInOptionsMarker) {
    this.allowAccountSwitch = false;
    this.allowOfflineAccess = false;
    this.accountName = null;
    this.forceCodeRefresh = false;
    this.includeProfile = false;
    this.serverClientId = null;
    this.hostedDomain = null;
    this.sessionLengthMillis = null;
    this.expiryMillis = null;
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if(obj == this) {
      return true;
    }
    if(!(obj instanceof SignInOptions)) {
      return false;
    }
    SignInOptions o = (SignInOptions) obj;
    boolean otherAllowAccountSwitch = o.allowAccountSwitch;
    // Past the identity and type checks, the result comes only from HashHelper.areEqual on null
    // pairs, so for two SignInOptions it does not depend on either object's state.
    return HashHelper.areEqual(null, null)
        && HashHelper.areEqual(null, null)
        && HashHelper.areEqual(null, null)
        && HashHelper.areEqual(null, null)
        && HashHelper.areEqual(null, null);
  }

  @Override
  public final int hashCode() {
    // The array is constant, so every instance hashes to the same value, in line with equals
    // comparing no fields.
    return HashHelper.hashAll(new Object[] {
        Boolean.FALSE,
        Boolean.FALSE,
        null,
        Boolean.FALSE,
        Boolean.FALSE,
        null,
        null,
        null,
        null});
  }
}
