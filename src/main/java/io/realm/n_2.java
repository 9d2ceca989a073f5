package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

public class n_2 extends BaseRealm {

    /**
     * The schema of this Realm.
     */
    private final RealmSchema y;

    /**
     * Builds an instance for a cache and version; u0() is the public entry point.
     */
    static n_2 r0(RealmCache cache, OsSharedRealm.VersionID versionId) {
        return new n_2(cache, versionId);
    }

    static n_2 s0(OsSharedRealm sharedRealm) {
        return new n_2(sharedRealm);
    }

    private n_2(RealmCache cache, OsSharedRealm.VersionID versionID) {
        super(cache, null, versionID);
        // The callback receives the count of open instances for this configuration.
        RealmCache.n(cache.j(), new RealmCache.Callback() {

            @Override
            public void a(int refCount) {
                // Once no instance is open, a writable file whose schema version is -1 gets it written in a transaction.
                if (refCount <= 0
                        && !cache.j().t()
                        && OsObjectStore.c(r) == -1L) {
                    // The check is repeated inside the transaction so that -1 is written only when
                    // it is still -1 at that point.
                    r.beginTransaction();
                    if (OsObjectStore.c(r) == -1L) {
                        OsObjectStore.d(r, -1);
                    }
                    r.commitTransaction();
                }
            }
        })
        ;
        // The schema is created after super(), because it takes this instance.
        y = new B_2(this);
    }

    /**
     * Returns an instance for the given configuration.
     *
     * @param configuration the configuration to use; must not be null.
     * @return an instance for the configuration.
     */
    public static n_2 u0(RealmConfiguration configuration) {
        // A null configuration fails here, before the cache is reached.
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return RealmCache.e(configuration, n_2.class);
    }

    @Override
    public RealmSchema g0() {
        return y;
    }

    private n_2(OsSharedRealm sharedRealm) {
        super(sharedRealm);
        y = new B_2(this);
    }

    /**
     * Returns an instance at this instance's version, taken from the cache by p.
     */
    @Override
    public n_2 H() {
        OsSharedRealm.VersionID threadLocalVersionID = null;
        try {
            threadLocalVersionID = r.getVersionID();
        } catch (IllegalStateException dummy) {
            // The version could not be read; n0() is called before reading it again.
            n0();
            threadLocalVersionID = r.getVersionID();
        }
        // The cache is keyed by p and the version read above, so a later version gives another
        // instance.
        return RealmCache.f(p, n_2.class, threadLocalVersionID);
    }
}
