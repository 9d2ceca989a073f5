// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: sort direction.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
