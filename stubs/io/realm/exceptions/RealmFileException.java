// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: a store that cannot be opened (here: opened with another encryption key).
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
