// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: letter case in string conditions.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
