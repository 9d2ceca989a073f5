// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: the untyped view of a store that a migration receives.
package io.realm;

public class DynamicRealm {
    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public void deleteAll() {
        store.clear();
    }
}
