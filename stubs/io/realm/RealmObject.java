// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: the base class of stored classes. An object is managed while a store holds it.
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, or null for an unmanaged (or deleted) object. */
    transient Realm.Store owner;

    public final void deleteFromRealm() {
        if (owner == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        owner.delete(java.util.Collections.singletonList(this));
    }

    public final boolean isValid() {
        return true;
    }

    public boolean isManaged() {
        return owner != null;
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).owner != null;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null;
    }
}
