// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: the schema version changed and no migration was given.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String message) {
        super(message + " (" + canonicalRealmPath + ")");
    }
}
