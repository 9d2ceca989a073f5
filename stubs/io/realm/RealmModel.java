// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: the marker interface of stored classes.
package io.realm;

public interface RealmModel {
}
