/*
 * Maps the Badge model onto a fifteen-property table and moves data between plain Badge objects
 * and rows of that table. The nested a_2 holds one value per property name, l() builds the schema
 * description once, and every realmGet$/realmSet$ accessor goes through the ProxyState in o and
 * the a_2 in n, both filled by g() from the RealmObjectContext it finds. Among the static methods,
 * i() either reuses a row matched by id and overwrites it through q() or creates one through h();
 * k() copies back into unmanaged Badge objects under a depth limit; o() and n() write straight
 * through Table native calls keyed by the id column. i(), h(), k(), o() and n() record source
 * objects in a caller-supplied map so repeat visits can be answered from it. equals, hashCode and
 * toString work from the realm's f0() string, the table name and the row's O() value.
 */
package io.realm;

import com.pritazo.inspire.data.db.entities.Badge;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends Badge so a proxy can be passed wherever a Badge is expected, with every accessor
 * overridden to go through o and n.
 */
public class o0_2 extends Badge implements RealmObjectProxy, p0_2 {

    // Column keys of the "Badge" table.
    static final class a_2 extends ColumnInfo {
        /**
         * Holds the value a() returns for "id"; f through s follow the same order as the
         * constructor, ending with s for "reclaimableBadgeImageUrl". Every getter, setter and bulk
         * writer below selects its property by one of these fields.
         */
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;

        /**
         * The 15 passed to super matches the number of a() calls that follow. Each a() call gets
         * the OsObjectSchemaInfo that osSchemaInfo.b returns for "Badge".
         */
        a_2(OsSchemaInfo osSchemaInfo) {
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.b("Badge");
            this.e = a("id", "id", objectSchemaInfo);
            this.f = a("badgeType", "badgeType", objectSchemaInfo);
            this.g = a("claimType", "claimType", objectSchemaInfo);
            this.h = a("badgeImageUrl", "badgeImageUrl", objectSchemaInfo);
            this.i = a("categoryId", "categoryId", objectSchemaInfo);
            this.j = a("categoryName", "categoryName", objectSchemaInfo);
            this.k = a("expirationPeriod", "expirationPeriod", objectSchemaInfo);
            this.l = a("description", "description", objectSchemaInfo);
            this.m = a("shortNameP1", "shortNameP1", objectSchemaInfo);
            this.n = a("categoryColor", "categoryColor", objectSchemaInfo);
            this.o = a("name", "name", objectSchemaInfo);
            this.p = a("shortNameP2", "shortNameP2", objectSchemaInfo);
            this.q = a("shortNameP3", "shortNameP3", objectSchemaInfo);
            this.r = a("sequence", "sequence", objectSchemaInfo);
            this.s = a("reclaimableBadgeImageUrl", "reclaimableBadgeImageUrl", objectSchemaInfo);
        }

        /**
         * Copies all fifteen fields from src into dst; both arguments must be a_2 instances, or
         * the casts throw ClassCastException.
         */
        @Override // io.realm.internal.ColumnInfo
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            a_2 src2 = (a_2) src;
            a_2 dst2 = (a_2) dst;
            dst2.e = src2.e;
            dst2.f = src2.f;
            dst2.g = src2.g;
            dst2.h = src2.h;
            dst2.i = src2.i;
            dst2.j = src2.j;
            dst2.k = src2.k;
            dst2.l = src2.l;
            dst2.m = src2.m;
            dst2.n = src2.n;
            dst2.o = src2.o;
            dst2.p = src2.p;
            dst2.q = src2.q;
            dst2.r = src2.r;
            dst2.s = src2.s;
        }
    }

    /**
     * Built once, when the class is initialised, and m() hands out this same instance every time.
     */
    private static final OsObjectSchemaInfo p = l();

    /**
     * Set only in g() from the context's c() result; every accessor reads its field values from
     * here, so it must be set before any accessor runs.
     */
    private a_2 n;
    /**
     * Stays null until g() runs, and g() uses that null to decide whether to bind.
     */
    private ProxyState<Badge> o;

    o0_2() {
        this.o.p();
    }

    // Binds this proxy to the object context of the current thread; runs only once.
    @Override // io.realm.internal.RealmObjectProxy
    public void g() {
        // After the first successful call this returns at once, so a proxy keeps the context
        // values it saw on that first call.
        if (this.o != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        this.n = (a_2) objectContext.c();
        // The ProxyState is created before its four setters run, so it exists even if one of them
        // throws.
        this.o = new ProxyState<>(this);
        this.o.r(objectContext.e());
        this.o.s(objectContext.f());
        this.o.o(objectContext.b());
        this.o.q(objectContext.d());
    }

    /**
     * Unlike id and categoryId there is no null check here, and if B returns a value outside int
     * range the (int) cast drops its high bits.
     */
    @Override
    public int realmGet$sequence() {
        this.o.f().k();
        return (int) this.o.g().B(this.n.r);
    }

    @Override // io.realm.internal.RealmObjectProxy
    public ProxyState<?> e() {
        return this.o;
    }

    /**
     * A nullable Long: the k() check on column e comes first, so an empty value yields null
     * instead of going through B. For example, a row whose id was never set comes back as null
     * rather than 0.
     */
    @Override
    public Long realmGet$id() {
        this.o.f().k();
        if (this.o.g().k(this.n.e)) {
            return null;
        }
        return Long.valueOf(this.o.g().B(this.n.e));
    }

    @Override
    public String realmGet$badgeImageUrl() {
        // String getters return I()'s result unchanged, so a null passes straight through to the
        // caller.
        this.o.f().k();
        return this.o.g().I(this.n.h);
    }

    @Override
    public String realmGet$badgeType() {
        this.o.f().k();
        return this.o.g().I(this.n.f);
    }

    @Override
    public String realmGet$categoryColor() {
        this.o.f().k();
        return this.o.g().I(this.n.n);
    }

    @Override
    public Long realmGet$categoryId() {
        this.o.f().k();
        // Same null-first pattern as realmGet$id, applied to field i.
        if (this.o.g().k(this.n.i)) {
            return null;
        }
        return Long.valueOf(this.o.g().B(this.n.i));
    }

    @Override
    public String realmGet$categoryName() {
        this.o.f().k();
        return this.o.g().I(this.n.j);
    }

    @Override
    public String realmGet$claimType() {
        this.o.f().k();
        return this.o.g().I(this.n.g);
    }

    @Override
    public String realmGet$description() {
        this.o.f().k();
        return this.o.g().I(this.n.l);
    }

    @Override
    public String realmGet$expirationPeriod() {
        this.o.f().k();
        return this.o.g().I(this.n.k);
    }

    @Override
    public String realmGet$name() {
        this.o.f().k();
        return this.o.g().I(this.n.o);
    }

    @Override
    public String realmGet$reclaimableBadgeImageUrl() {
        this.o.f().k();
        return this.o.g().I(this.n.s);
    }

    @Override
    public String realmGet$shortNameP1() {
        this.o.f().k();
        return this.o.g().I(this.n.m);
    }

    @Override
    public String realmGet$shortNameP2() {
        this.o.f().k();
        return this.o.g().I(this.n.p);
    }

    @Override
    public String realmGet$shortNameP3() {
        this.o.f().k();
        return this.o.g().I(this.n.q);
    }

    /**
     * Which path runs depends on o.i(). When it is true, the write happens only if o.d() is also
     * true; it goes through the row's g() object using row.O() and a true flag, with E for null
     * and F for a string. When it is false, f().k() is called first and the value goes to o() for
     * null or e() otherwise. Every string setter below repeats this shape with its own field.
     */
    @Override
    public void realmSet$badgeImageUrl(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.h, row.O(), true);
                } else {
                    row.g().F(this.n.h, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.h);
            } else {
                this.o.g().e(this.n.h, value);
            }
        }
    }

    @Override
    public void realmSet$badgeType(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.f, row.O(), true);
                } else {
                    row.g().F(this.n.f, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.f);
            } else {
                this.o.g().e(this.n.f, value);
            }
        }
    }

    @Override
    public void realmSet$categoryColor(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.n, row.O(), true);
                } else {
                    row.g().F(this.n.n, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.n);
            } else {
                this.o.g().e(this.n.n, value);
            }
        }
    }

    /**
     * The Long is unboxed with longValue() only after the null branch, so passing null never
     * throws a NullPointerException here.
     */
    @Override
    public void realmSet$categoryId(Long value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.i, row.O(), true);
                } else {
                    row.g().D(this.n.i, row.O(), value.longValue(), true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.i);
            } else {
                this.o.g().j(this.n.i, value.longValue());
            }
        }
    }

    @Override
    public void realmSet$categoryName(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.j, row.O(), true);
                } else {
                    row.g().F(this.n.j, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.j);
            } else {
                this.o.g().e(this.n.j, value);
            }
        }
    }

    @Override
    public void realmSet$claimType(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.g, row.O(), true);
                } else {
                    row.g().F(this.n.g, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.g);
            } else {
                this.o.g().e(this.n.g, value);
            }
        }
    }

    @Override
    public void realmSet$description(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.l, row.O(), true);
                } else {
                    row.g().F(this.n.l, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.l);
            } else {
                this.o.g().e(this.n.l, value);
            }
        }
    }

    @Override
    public void realmSet$expirationPeriod(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.k, row.O(), true);
                } else {
                    row.g().F(this.n.k, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.k);
            } else {
                this.o.g().e(this.n.k, value);
            }
        }
    }

    @Override
    public void realmSet$name(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.o, row.O(), true);
                } else {
                    row.g().F(this.n.o, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.o);
            } else {
                this.o.g().e(this.n.o, value);
            }
        }
    }

    @Override
    public void realmSet$reclaimableBadgeImageUrl(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.s, row.O(), true);
                } else {
                    row.g().F(this.n.s, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.s);
            } else {
                this.o.g().e(this.n.s, value);
            }
        }
    }

    /**
     * The parameter is a primitive int, so there is no null branch; both paths pass the value to D
     * or j as a number.
     */
    @Override
    public void realmSet$sequence(int value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                row.g().D(this.n.r, row.O(), value, true);
            }
        } else {
            this.o.f().k();
            this.o.g().j(this.n.r, value);
        }
    }

    @Override
    public void realmSet$shortNameP1(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.m, row.O(), true);
                } else {
                    row.g().F(this.n.m, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.m);
            } else {
                this.o.g().e(this.n.m, value);
            }
        }
    }

    @Override
    public void realmSet$shortNameP2(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.p, row.O(), true);
                } else {
                    row.g().F(this.n.p, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.p);
            } else {
                this.o.g().e(this.n.p, value);
            }
        }
    }

    @Override
    public void realmSet$shortNameP3(String value) {
        if (this.o.i()) {
            if (this.o.d()) {
                Row row = this.o.g();
                if (value == null) {
                    row.g().E(this.n.q, row.O(), true);
                } else {
                    row.g().F(this.n.q, row.O(), value, true);
                }
            }
        } else {
            this.o.f().k();
            if (value == null) {
                this.o.g().o(this.n.q);
            } else {
                this.o.g().e(this.n.q, value);
            }
        }
    }

    /**
     * When o.i() is false, the setter always throws RealmException after calling f().k(), so the
     * id of a bound proxy cannot be reassigned through it.
     */
    @Override
    public void realmSet$id(Long value) {
        if (this.o.i()) {
        } else {
            this.o.f().k();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public static OsObjectSchemaInfo m() {
        return p;
    }

    /**
     * Registers the fifteen properties in the same order as a_2's constructor. id and categoryId
     * are given INTEGER, the rest STRING, except sequence, which also gets INTEGER. id is the only
     * one with true in the first flag position, and sequence the only one with true in the last.
     */
    private static OsObjectSchemaInfo l() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Badge", false, 15, 0);
        RealmFieldType realmFieldType = RealmFieldType.INTEGER;
        builder.b("", "id", realmFieldType, true, false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.STRING;
        builder.b("", "badgeType", realmFieldType2, false, false, false);
        builder.b("", "claimType", realmFieldType2, false, false, false);
        builder.b("", "badgeImageUrl", realmFieldType2, false, false, false);
        builder.b("", "categoryId", realmFieldType, false, false, false);
        builder.b("", "categoryName", realmFieldType2, false, false, false);
        builder.b("", "expirationPeriod", realmFieldType2, false, false, false);
        builder.b("", "description", realmFieldType2, false, false, false);
        builder.b("", "shortNameP1", realmFieldType2, false, false, false);
        builder.b("", "categoryColor", realmFieldType2, false, false, false);
        builder.b("", "name", realmFieldType2, false, false, false);
        builder.b("", "shortNameP2", realmFieldType2, false, false, false);
        builder.b("", "shortNameP3", realmFieldType2, false, false, false);
        builder.b("", "sequence", realmFieldType, false, false, true);
        builder.b("", "reclaimableBadgeImageUrl", realmFieldType2, false, false, false);
        return builder.d();
    }

    /**
     * Creates a fresh a_2 on every call; nothing is cached here.
     */
    public static a_2 j(OsSchemaInfo osSchemaInfo) {
        return new a_2(osSchemaInfo);
    }

    /**
     * Returns a Badge bound to realm, choosing between the existing object, a cached proxy, an
     * updated existing row, or a new row.
     */
    public static Badge i(Realm realm, a_2 columnInfo2, Badge newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A non-frozen proxy already attached to a realm is checked first: if the o fields differ
        // by reference, IllegalArgumentException is thrown; if the f0() strings match, the object
        // is returned as is and nothing is written.
        if ((newObject instanceof RealmObjectProxy) && !RealmObject.isFrozen(newObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            if (proxy.e().f() != null) {
                BaseRealm otherRealm = proxy.e().f();
                if (otherRealm.o != realm.o) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (otherRealm.f0().equals(realm.f0())) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // A source object already copied in this call tree returns its earlier proxy, so two
        // references to one Badge produce one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Badge) cachedRealmObject;
        }
        boolean update2 = update;
        o0_2 realmObject = null;
        // update2 starts as the caller's flag and drops to false when no row matches, so a missing
        // id falls back to creating a row.
        if (update2) {
            Table table = realm.P0(Badge.class);
            long pkColumnKey = columnInfo2.e;
            long rowIndex = -1;
            Long primaryKeyValue = newObject.realmGet$id();
            // A null id is searched with table.d, any other id with table.c. Either result is
            // compared with -1 to tell whether a row matched.
            if (primaryKeyValue == null) {
                rowIndex = table.d(pkColumnKey);
            } else {
                rowIndex = table.c(pkColumnKey, primaryKeyValue.longValue());
            }
            if (rowIndex == -1) {
                update2 = false;
            } else {
                // objectContext.g fills the context before the new o0_2 is constructed, and the
                // finally block calls a() even if construction throws. The proxy is cached before
                // q() runs, so later lookups of newObject during the same copy reach this row.
                try {
                    objectContext.g(realm, table.s(rowIndex), columnInfo2, false, Collections.emptyList());
                    realmObject = new o0_2();
                    cache.put(newObject, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        if (update2) {
            // Overwrites every property of the matched row from newObject and returns the proxy
            // built above.
            return q(realm, columnInfo2, realmObject, newObject, cache, flags);
        }
        // Receives the caller's original update flag rather than update2.
        return h(realm, columnInfo2, newObject, update, cache, flags);
    }

    /**
     * Copies a proxy into a new unmanaged Badge, returning null for a null input or when
     * currentDepth exceeds maxDepth.
     */
    public static Badge k(Badge realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Badge unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // The cache remembers the shallowest depth at which each source was copied. If the object
        // is met again at the same or a greater depth, the earlier copy is returned untouched. If
        // it is met at a smaller depth, the same copy is refilled and its depth lowered. For
        // example, an object first copied at depth 3 and reached again at depth 1 is refilled and
        // recorded as depth 1.
        if (cachedObject == null) {
            unmanagedObject = new Badge();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (Badge) cachedObject.b;
        } else {
            unmanagedObject = (Badge) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // realmObject must be a RealmObjectProxy here, or the cast throws ClassCastException.
        Realm sourceRealm = (Realm) ((RealmObjectProxy) realmObject).e().f();
        // Copies all fifteen values through the getters, so each getter's null handling carries
        // over, such as a null id or categoryId staying null.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$badgeType(realmObject.realmGet$badgeType());
        unmanagedObject.realmSet$claimType(realmObject.realmGet$claimType());
        unmanagedObject.realmSet$badgeImageUrl(realmObject.realmGet$badgeImageUrl());
        unmanagedObject.realmSet$categoryId(realmObject.realmGet$categoryId());
        unmanagedObject.realmSet$categoryName(realmObject.realmGet$categoryName());
        unmanagedObject.realmSet$expirationPeriod(realmObject.realmGet$expirationPeriod());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$shortNameP1(realmObject.realmGet$shortNameP1());
        unmanagedObject.realmSet$categoryColor(realmObject.realmGet$categoryColor());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$shortNameP2(realmObject.realmGet$shortNameP2());
        unmanagedObject.realmSet$shortNameP3(realmObject.realmGet$shortNameP3());
        unmanagedObject.realmSet$sequence(realmObject.realmGet$sequence());
        unmanagedObject.realmSet$reclaimableBadgeImageUrl(realmObject.realmGet$reclaimableBadgeImageUrl());
        return unmanagedObject;
    }

    /**
     * Sends every property of newObject into one OsObjectBuilder on Badge's table and applies it
     * with M0(). sequence is boxed with Integer.valueOf because D0 takes an object, and the same
     * realmObject passed in is returned, not a new one.
     */
    static Badge q(Realm realm, a_2 columnInfo2, Badge realmObject, Badge newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.P0(Badge.class), flags);
        builder.E0(columnInfo2.e, newObject.realmGet$id());
        builder.J0(columnInfo2.f, newObject.realmGet$badgeType());
        builder.J0(columnInfo2.g, newObject.realmGet$claimType());
        builder.J0(columnInfo2.h, newObject.realmGet$badgeImageUrl());
        builder.E0(columnInfo2.i, newObject.realmGet$categoryId());
        builder.J0(columnInfo2.j, newObject.realmGet$categoryName());
        builder.J0(columnInfo2.k, newObject.realmGet$expirationPeriod());
        builder.J0(columnInfo2.l, newObject.realmGet$description());
        builder.J0(columnInfo2.m, newObject.realmGet$shortNameP1());
        builder.J0(columnInfo2.n, newObject.realmGet$categoryColor());
        builder.J0(columnInfo2.o, newObject.realmGet$name());
        builder.J0(columnInfo2.p, newObject.realmGet$shortNameP2());
        builder.J0(columnInfo2.q, newObject.realmGet$shortNameP3());
        builder.D0(columnInfo2.r, Integer.valueOf(newObject.realmGet$sequence()));
        builder.J0(columnInfo2.s, newObject.realmGet$reclaimableBadgeImageUrl());
        builder.M0();
        return realmObject;
    }

    /**
     * Builds the row from the same fifteen values as q(), but applies them with L0() and wraps the
     * result through p(). The update argument is not read.
     */
    public static Badge h(Realm realm, a_2 columnInfo2, Badge newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Badge) cachedRealmObject;
        }
        OsObjectBuilder builder = new OsObjectBuilder(realm.P0(Badge.class), flags);
        builder.E0(columnInfo2.e, newObject.realmGet$id());
        builder.J0(columnInfo2.f, newObject.realmGet$badgeType());
        builder.J0(columnInfo2.g, newObject.realmGet$claimType());
        builder.J0(columnInfo2.h, newObject.realmGet$badgeImageUrl());
        builder.E0(columnInfo2.i, newObject.realmGet$categoryId());
        builder.J0(columnInfo2.j, newObject.realmGet$categoryName());
        builder.J0(columnInfo2.k, newObject.realmGet$expirationPeriod());
        builder.J0(columnInfo2.l, newObject.realmGet$description());
        builder.J0(columnInfo2.m, newObject.realmGet$shortNameP1());
        builder.J0(columnInfo2.n, newObject.realmGet$categoryColor());
        builder.J0(columnInfo2.o, newObject.realmGet$name());
        builder.J0(columnInfo2.p, newObject.realmGet$shortNameP2());
        builder.J0(columnInfo2.q, newObject.realmGet$shortNameP3());
        builder.D0(columnInfo2.r, Integer.valueOf(newObject.realmGet$sequence()));
        builder.J0(columnInfo2.s, newObject.realmGet$reclaimableBadgeImageUrl());
        o0_2 realmObject = p(realm, builder.L0());
        // Caching the new proxy under newObject means later references to this source resolve to
        // this row instead of creating another.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Writes many Badge objects straight through Table native calls, storing each one's row value
     * in cache. The table pointer and a_2 are fetched once before the loop and reused for every
     * object.
     */
    public static void o(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.P0(Badge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Badge.class);
        long foundIndex;
        long pkColumnKey = columnInfo.e;
        while (objects.hasNext()) {
            Badge object = (Badge) objects.next();
            // Objects already in cache are skipped entirely, so a duplicate in the iterator is
            // written once.
            if (!cache.containsKey(object)) {
                // A non-frozen proxy whose realm has the same f0() string as realm only has its
                // O() value recorded; none of its properties are rewritten.
                if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                        cache.put(object, Long.valueOf(proxy.e().g().O()));
                        continue;
                    }
                }
                long rowIndex = -1;
                Long primaryKeyValue = object.realmGet$id();
                // The id decides the row: nativeFindFirstNull is used for a null id,
                // nativeFindFirstInt otherwise. When the result is -1, createRowWithPrimaryKey
                // adds a row with that id, so an existing id is updated in place rather than
                // duplicated.
                if (primaryKeyValue == null) {
                    foundIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    foundIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (foundIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    rowIndex = foundIndex;
                }
                // The row is recorded before its properties are set, so the map already holds it
                // if a later set call throws.
                cache.put(object, Long.valueOf(rowIndex));
                // Each nullable property is written with nativeSetString or nativeSetLong when
                // present and nativeSetNull when null, so a null in the object overwrites any
                // stored value.
                String realmGet$badgeType = object.realmGet$badgeType();
                if (realmGet$badgeType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$badgeType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$claimType = object.realmGet$claimType();
                if (realmGet$claimType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$claimType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$badgeImageUrl = object.realmGet$badgeImageUrl();
                if (realmGet$badgeImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$badgeImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                Long realmGet$categoryId = object.realmGet$categoryId();
                if (realmGet$categoryId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$categoryId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$categoryName = object.realmGet$categoryName();
                if (realmGet$categoryName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$expirationPeriod = object.realmGet$expirationPeriod();
                if (realmGet$expirationPeriod != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$expirationPeriod, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$description = object.realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$shortNameP1 = object.realmGet$shortNameP1();
                if (realmGet$shortNameP1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$shortNameP1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$categoryColor = object.realmGet$categoryColor();
                if (realmGet$categoryColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$categoryColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$shortNameP2 = object.realmGet$shortNameP2();
                if (realmGet$shortNameP2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$shortNameP2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$shortNameP3 = object.realmGet$shortNameP3();
                if (realmGet$shortNameP3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$shortNameP3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                // sequence is a primitive int, so it is always written, widened to long, with no
                // null branch.
                Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, (long) object.realmGet$sequence(), false);
                String realmGet$reclaimableBadgeImageUrl = object.realmGet$reclaimableBadgeImageUrl();
                if (realmGet$reclaimableBadgeImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$reclaimableBadgeImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
            }
        }
    }

    /**
     * Single-object version of o(): returns the row value used for object after writing all of its
     * properties. Unlike o(), it does not first check cache for object.
     */
    public static long n(Realm realm, Badge object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A non-frozen proxy from a realm with the same f0() string returns its own O() value,
            // and neither cache nor the table is touched.
            if (proxy.e().f() != null && proxy.e().f().f0().equals(realm.f0())) {
                return proxy.e().g().O();
            }
        }
        Table table = realm.P0(Badge.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.g0().e(Badge.class);
        long pkColumnKey = columnInfo.e;
        long rowIndex = -1;
        Long primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // The -1 from either find call means no row holds this id, so one is created with
        // createRowWithPrimaryKey.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$badgeType = object.realmGet$badgeType();
        if (realmGet$badgeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$badgeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$claimType = object.realmGet$claimType();
        if (realmGet$claimType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$claimType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$badgeImageUrl = object.realmGet$badgeImageUrl();
        if (realmGet$badgeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$badgeImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        Long realmGet$categoryId = object.realmGet$categoryId();
        if (realmGet$categoryId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, realmGet$categoryId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$categoryName = object.realmGet$categoryName();
        if (realmGet$categoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$categoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$expirationPeriod = object.realmGet$expirationPeriod();
        if (realmGet$expirationPeriod != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$expirationPeriod, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$description = object.realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$shortNameP1 = object.realmGet$shortNameP1();
        if (realmGet$shortNameP1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$shortNameP1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$categoryColor = object.realmGet$categoryColor();
        if (realmGet$categoryColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$categoryColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$shortNameP2 = object.realmGet$shortNameP2();
        if (realmGet$shortNameP2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$shortNameP2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$shortNameP3 = object.realmGet$shortNameP3();
        if (realmGet$shortNameP3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$shortNameP3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        // Written unconditionally, like the int branch in o().
        Table.nativeSetLong(tableNativePtr, columnInfo.r, rowIndex, (long) object.realmGet$sequence(), false);
        String realmGet$reclaimableBadgeImageUrl = object.realmGet$reclaimableBadgeImageUrl();
        if (realmGet$reclaimableBadgeImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$reclaimableBadgeImageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        // The value returned is the same one stored in cache for object.
        return rowIndex;
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled with realm's column info for
     * Badge before construction and released with a() afterwards; unlike i(), there is no
     * try/finally around the constructor.
     */
    static o0_2 p(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        objectContext.g(realm, row, realm.g0().e(Badge.class), false, Collections.emptyList());
        o0_2 realmObject = new o0_2();
        objectContext.a();
        return realmObject;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another o0_2 can be equal, so a plain Badge with identical values never equals a
        // proxy.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        o0_2 aBadge = (o0_2) obj;
        BaseRealm realm = this.o.f();
        BaseRealm otherRealm = aBadge.o.f();
        String path = realm.f0();
        String otherPath = otherRealm.f0();
        // The f0() strings are compared null-safely, so two nulls count as equal.
        if (path == null ? otherPath != null : !path.equals(otherPath)) {
            return false;
        }
        // Proxies from realms with the same f0() string can still differ by o0() result or by the
        // version ID from r.getVersionID(), and either difference makes them unequal.
        if (realm.o0() != otherRealm.o0()) {
            return false;
        }
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) {
            return false;
        }
        String tableName = this.o.g().g().p();
        String otherTableName = aBadge.o.g().g().p();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // After realm and table match, equality rests only on the rows' O() values, not on
        // property contents.
        if (this.o.g().O() == aBadge.o.g().O()) {
            return true;
        }
        return false;
    }

    /**
     * Uses only values that equals also compares (the f0() string, the table name and O()), so
     * equal proxies always get equal hashes.
     */
    @Override // java.lang.Object
    public int hashCode() {
        String path = this.o.f().f0();
        String tableName = this.o.g().g().p();
        long rowIndex = this.o.g().O();
        int tableNameHash = 0;
        // With a null path and a null table name, result is 527 * 31 = 16337; for a row value of
        // 5, the return is 16337 * 31 + 5 = 506452.
        int result = (527 + (path != null ? path.hashCode() : 0)) * 31;
        if (tableName != null) {
            tableNameHash = tableName.hashCode();
        }
        // The long row value is folded into an int by XORing its high half into its low half. For
        // example, 0x100000002 becomes 0x100000003, and the cast keeps 3.
        return ((result + tableNameHash) * 31) + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    @Override // java.lang.Object
    public String toString() {
        // Returns "Invalid object" without calling any getter when RealmObject.isValid is false.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Badge = proxy[");
        sb.append("{id:");
        // Each non-null value is fetched twice, once for the test and once to append. The output
        // has the form Badge = proxy[{id:5},{badgeType:null},...].
        sb.append(realmGet$id() != null ? realmGet$id() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{badgeType:");
        sb.append(realmGet$badgeType() != null ? realmGet$badgeType() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{claimType:");
        sb.append(realmGet$claimType() != null ? realmGet$claimType() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{badgeImageUrl:");
        sb.append(realmGet$badgeImageUrl() != null ? realmGet$badgeImageUrl() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{categoryId:");
        sb.append(realmGet$categoryId() != null ? realmGet$categoryId() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{categoryName:");
        sb.append(realmGet$categoryName() != null ? realmGet$categoryName() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{expirationPeriod:");
        sb.append(realmGet$expirationPeriod() != null ? realmGet$expirationPeriod() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{description:");
        sb.append(realmGet$description() != null ? realmGet$description() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{shortNameP1:");
        sb.append(realmGet$shortNameP1() != null ? realmGet$shortNameP1() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{categoryColor:");
        sb.append(realmGet$categoryColor() != null ? realmGet$categoryColor() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{name:");
        sb.append(realmGet$name() != null ? realmGet$name() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{shortNameP2:");
        sb.append(realmGet$shortNameP2() != null ? realmGet$shortNameP2() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{shortNameP3:");
        sb.append(realmGet$shortNameP3() != null ? realmGet$shortNameP3() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{sequence:");
        // sequence is appended as an int with no null check, so it never prints "null".
        sb.append(realmGet$sequence());
        sb.append("}");
        sb.append(",");
        sb.append("{reclaimableBadgeImageUrl:");
        sb.append(realmGet$reclaimableBadgeImageUrl() != null ? realmGet$reclaimableBadgeImageUrl() : "null");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }
}
