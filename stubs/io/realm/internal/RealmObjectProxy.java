// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: the interface of the generated proxy classes. The in-memory store keeps the
// app's own objects, so no object implements it here.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
