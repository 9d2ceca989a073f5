/*
 * Exposes FirebaseTracker's package-private constructor to callers outside this package.
 */
package app.analytics2;

import android.content.Context;


public final class FirebaseTrackerFactory {
public static FirebaseTracker createFirebaseTracker(Context context) {
  return new FirebaseTracker(context);
}
}
