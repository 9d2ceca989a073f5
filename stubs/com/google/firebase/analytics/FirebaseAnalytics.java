// Plain stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served by the
// registry here): the members the app calls. Events and user properties are kept in memory only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  public final List<String> events = new ArrayList<>();
  public final Map<String, String> userProperties = new HashMap<>();
  private Bundle defaultParameters;
  private String userId;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    events.add(name);
  }

  public void setUserProperty(String name, String value) {
    userProperties.put(name, value);
  }

  public void setUserId(String id) {
    userId = id;
  }

  public void setDefaultEventParameters(Bundle parameters) {
    defaultParameters = parameters;
  }
}
