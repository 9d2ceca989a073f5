/*
 * Builds the client behind SignInConstants.signInApi as a SignInClientImpl.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import app.common.api.ClientSettings;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import signinclient.SignInClientImpl;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context paramContext,
      Looper paramLooper,
      ClientSettings paramClientSettings,
      Object paramObject,
      GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks,
      GoogleApiClient.OnConnectionFailedListener paramConnectionFailedListener) {
    // Any options object not of type SignInOptions fails here with ClassCastException; null passes
    // the cast.
    SignInOptions signInOptions = (SignInOptions) paramObject;
    // The client arguments are derived from the same ClientSettings that is passed alongside them.
    return new SignInClientImpl(paramContext, paramLooper, true, paramClientSettings, SignInClientImpl.createClientArgs(paramClientSettings), paramConnectionCallbacks, paramConnectionFailedListener);
  }
}
