// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: Realm's unchecked I/O error type.
package io.realm.internal;

public class IOException extends RuntimeException {
    public IOException(String message) {
        super(message);
    }
}
