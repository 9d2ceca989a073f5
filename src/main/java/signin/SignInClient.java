/*
 * Sign-in API client type that adds a result-callback setter and sign-out.
 */
package signin;

import com.google.android.gms.common.api.Api;

import signinclient.SignInCallbacks;

public interface SignInClient extends Api.Client {

  void setResultCallback(SignInCallbacks signInCallbacks);

  void signOut();
}
