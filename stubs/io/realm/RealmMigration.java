// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: called when a store is opened with another schema version than it holds.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
