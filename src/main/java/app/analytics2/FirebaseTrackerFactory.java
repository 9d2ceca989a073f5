package app.analytics2;

import android.content.Context;

import app.di3.Provider;

public final class FirebaseTrackerFactory implements Provider {
/**
 * Static entry point for the package-private constructor.
 */
public static FirebaseTracker createFirebaseTracker(Context context) {
  return new FirebaseTracker(context);
}
}
