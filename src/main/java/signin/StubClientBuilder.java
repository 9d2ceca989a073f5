/*
 * Builder for the internal sign-in API that never returns a client: after casting the options and
 * reading SignInClientImpl.CLIENT_VERSION, it throws NullPointerException.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.common.api.ClientSettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import signinclient.SignInClientImpl;

final class StubClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context paramContext,
      Looper paramLooper,
      ClientSettings paramClientSettings,
      Object paramObject,
      GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener paramConnectionFailedListener) {
    // An options object of another type fails here with ClassCastException before the throw is
    // reached.
    StubSignInOptions stubSignInOptions = (StubSignInOptions) paramObject;
    int clientVersion = SignInClientImpl.CLIENT_VERSION;
    throw new NullPointerException();
  }
}
