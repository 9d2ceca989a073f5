/*
 * Defines the two sign-in API descriptors, each pairing a name with its client builder and key,
 * plus the profile and email scopes.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInConstants {

  public static final Api.ClientKey clientKey;

  static {
    clientKey = new Api.ClientKey();
  }

  public static final Api.ClientKey internalClientKey;

  static {
    internalClientKey = new Api.ClientKey();
  }

  public static final Api.AbstractClientBuilder clientBuilder;

  static {
    clientBuilder = new SignInClientBuilder();        // class signin.SignInClientBuilder
  }

  static final Api.AbstractClientBuilder internalClientBuilder;

  static {
    // The internal API uses StubClientBuilder, whose buildClient never returns a client.
    internalClientBuilder = new StubClientBuilder();        // class signin.StubClientBuilder
  }

  public static final Scope profileScope;

  static {
    profileScope = new Scope("profile");
  }

  public static final Scope emailScope;

  static {
    emailScope = new Scope("email");
  }

  public static final Api signInApi;

  static {
    // Static blocks run in source order, so clientBuilder and clientKey are already set here;
    // moving this block above theirs would pass nulls to Api.
    signInApi = new Api("SignIn.API", clientBuilder, clientKey);
  }

  public static final Api internalSignInApi;

  static {
    internalSignInApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
  }

}
