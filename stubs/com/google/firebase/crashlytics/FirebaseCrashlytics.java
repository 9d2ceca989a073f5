// Plain stand-in for Firebase Crashlytics: the real client needs an initialised Firebase project and
// Google's crash-reporting servers, neither of which can be had here. The members the app calls;
// recorded exceptions and custom keys are kept in memory only.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
  private static FirebaseCrashlytics instance;

  public final List<Throwable> recorded = new ArrayList<>();
  public final Map<String, String> customKeys = new HashMap<>();

  private FirebaseCrashlytics() {}

  public static synchronized FirebaseCrashlytics getInstance() {
    if (instance == null) {
      instance = new FirebaseCrashlytics();
    }
    return instance;
  }

  public void recordException(Throwable throwable) {
    recorded.add(throwable);
  }

  public void setCustomKey(String key, String value) {
    customKeys.put(key, value);
  }

  public void setCustomKey(String key, long value) {
    customKeys.put(key, String.valueOf(value));
  }

  public void setCustomKey(String key, int value) {
    customKeys.put(key, String.valueOf(value));
  }
}
