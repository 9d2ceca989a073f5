/*
 * Binds a schedule entity to one row of its Realm table and moves that entity's data between the
 * row, plain unmanaged objects and other Realm instances. Each realmGet$ and realmSet$ override
 * works through proxyState, whose g() yields the Row, and uses a column index held in columnInfo;
 * g() must set both fields before any accessor runs. copyOrUpdate chooses between copy, which
 * builds a new row and a proxy for it, and update, which rewrites the row whose id matches.
 * insertOrUpdate and insertOrUpdateAll write through native Table calls and create no proxies,
 * while createDetachedCopy goes the other way, from a managed row to plain entities, down to a
 * depth limit. Each of these paths takes a cache map from the caller, so an object reached twice,
 * including through the events list, is written or copied once.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Row;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for DrameTecScheduleEntity. Every realmGet$/realmSet$ override reads or writes a
 * column of the row held by proxyState rather than a Java field. Column positions come from
 * columnInfo, whose field set must match the 25 properties declared in
 * createExpectedObjectSchemaInfo.
 */
@SuppressWarnings("all")
public class u1_2 extends com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
    implements RealmObjectProxy, v1_2 {

    /**
     * Built once when the class is initialized, so getExpectedObjectSchemaInfo hands every caller
     * this same object instead of declaring the 25 properties again.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column positions used by every accessor, assigned in g() from context.c(). Until g() has run
     * this is null, and so is proxyState; an accessor called earlier throws NullPointerException
     * on its first proxyState call.
     */
    private DrameTecScheduleEntityColumnInfo columnInfo;
    /**
     * Per-instance binding state. A non-null value also acts as the marker that makes any later
     * call to g() return at once, so the first values read from the context stay in place.
     */
    private ProxyState<com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity> proxyState;
    /**
     * Lazily created wrapper for the events column, reused by every later realmGet$events call on
     * this proxy. No code here resets it, so it stays the list built on first access.
     */
    private RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsRealmList;

    u1_2() {
        proxyState.p();
    }

    @Override
    public void g() {
        // This guard makes the setup run once per instance: a repeated call keeps the existing
        // columnInfo and ProxyState instead of rereading the context, which may by then hold
        // values for another object.
        if (this.proxyState != null) {
            return;
        }
        // Reads the context object from BaseRealm.x. newProxyInstance and copyOrUpdate pass realm,
        // row and column info to objectContext.g(...) just before they construct a proxy and call
        // a() just after, so the values read here are the ones those callers supplied.
        final BaseRealm.RealmObjectContext context = BaseRealm.x.get();
        // The cast assumes the context holds this model's column info; a context set up with
        // another model's ColumnInfo subclass fails here with ClassCastException before proxyState
        // exists.
        this.columnInfo = (DrameTecScheduleEntityColumnInfo) context.c();
        this.proxyState = new ProxyState<com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity>(this);
        proxyState.r(context.e());
        proxyState.s(context.f());
        proxyState.o(context.b());
        proxyState.q(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter calls proxyState.f().k() before it reads the row. The value is then read by
        // column position from g() with I(...) and cast to String, so the getter sees the row's
        // current content and not a Java field.
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Rule for the key column: when i() is true the value is dropped with no write, and
        // otherwise the method always throws RealmException after the k() call. No path in this
        // setter changes the stored id.
        if (proxyState.i()) {
            // Primary Key
            return;
        }
        proxyState.f().k();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$username() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.usernameIndex);
    }

    @Override
    public void realmSet$username(String value) {
        // Two write paths share one null rule. When i() is true the value goes through
        // row.g().F(...) with row.O() and a trailing true; otherwise it goes through g().e(...)
        // after f().k(). A null username is ignored when i() is true and d() is false, because
        // that return comes before the check, and in the other two cases it throws
        // IllegalArgumentException.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
            }
            // row.O() is the row position, the same value that hashCode names rowIndex and that
            // equals compares between proxies.
            row.g().F(columnInfo.usernameIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'username' to null.");
        }
        // The direct path reaches the row only after k() and the null check have both passed, so a
        // rejected null leaves the column untouched.
        proxyState.g().e(columnInfo.usernameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$staffId() {
        proxyState.f().k();
        // B(...) yields a long, and the cast keeps only its low 32 bits. For example, a stored
        // 4294967298, which is 2^32 + 2, reads back as 2, and a stored -1 stays -1.
        return (int) proxyState.g().B(columnInfo.staffIdIndex);
    }

    @Override
    public void realmSet$staffId(int value) {
        // An int cannot be null, so the only early exit is d() being false inside the i() branch.
        // Otherwise the value goes to D(...) on the first path or to j(...) on the second, with
        // the same column index in both.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().D(columnInfo.staffIdIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.staffIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tenantId() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.tenantIdIndex);
    }

    @Override
    public void realmSet$tenantId(String value) {
        // Same two-path shape as username. Only null is checked; an empty string passes both
        // checks and is written as is.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tenantId' to null.");
            }
            row.g().F(columnInfo.tenantIdIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'tenantId' to null.");
        }
        proxyState.g().e(columnInfo.tenantIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$skill() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.skillIndex);
    }

    @Override
    public void realmSet$skill(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'skill' to null.");
            }
            row.g().F(columnInfo.skillIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'skill' to null.");
        }
        proxyState.g().e(columnInfo.skillIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$startDate() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.startDateIndex);
    }

    @Override
    public void realmSet$startDate(String value) {
        // Dates are plain String columns here. No format is checked on either path, so any
        // non-null text is stored, and any parsing is left to whoever reads realmGet$startDate.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
            }
            row.g().F(columnInfo.startDateIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'startDate' to null.");
        }
        proxyState.g().e(columnInfo.startDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$endDate() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(String value) {
        // endDate has no check against startDate in this setter; the two columns are written
        // independently, so an end before the start is stored unchanged.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
            }
            row.g().F(columnInfo.endDateIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'endDate' to null.");
        }
        proxyState.g().e(columnInfo.endDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$status() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            }
            row.g().F(columnInfo.statusIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
        }
        proxyState.g().e(columnInfo.statusIndex, value);
    }

    @Override
    public boolean realmGet$current() {
        proxyState.f().k();
        // Boolean getters read with z(...) and cast the result. Booleans have no null case in the
        // getter or the setter.
        return (boolean) proxyState.g().z(columnInfo.currentIndex);
    }

    @Override
    public void realmSet$current(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            // Booleans use z(...) on the row.g() path and w(...) on the direct path, just as
            // Strings use F/e and ints use D/j, so a new boolean property needs both calls.
            row.g().z(columnInfo.currentIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.currentIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$facilityId() {
        proxyState.f().k();
        // Same narrowing as staffId: only the low 32 bits of the stored long come back as the int
        // result.
        return (int) proxyState.g().B(columnInfo.facilityIdIndex);
    }

    @Override
    public void realmSet$facilityId(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().D(columnInfo.facilityIdIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.facilityIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$coid() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.coidIndex);
    }

    @Override
    public void realmSet$coid(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'coid' to null.");
            }
            row.g().F(columnInfo.coidIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'coid' to null.");
        }
        proxyState.g().e(columnInfo.coidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$facilityName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.facilityNameIndex);
    }

    @Override
    public void realmSet$facilityName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityName' to null.");
            }
            row.g().F(columnInfo.facilityNameIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityName' to null.");
        }
        proxyState.g().e(columnInfo.facilityNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$departmentId() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.departmentIdIndex);
    }

    @Override
    public void realmSet$departmentId(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().D(columnInfo.departmentIdIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.departmentIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$departmentCode() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.departmentCodeIndex);
    }

    @Override
    public void realmSet$departmentCode(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentCode' to null.");
            }
            row.g().F(columnInfo.departmentCodeIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'departmentCode' to null.");
        }
        proxyState.g().e(columnInfo.departmentCodeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$departmentName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.departmentNameIndex);
    }

    @Override
    public void realmSet$departmentName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'departmentName' to null.");
            }
            row.g().F(columnInfo.departmentNameIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'departmentName' to null.");
        }
        proxyState.g().e(columnInfo.departmentNameIndex, value);
    }

    @Override
    public boolean realmGet$tierOpen() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.tierOpenIndex);
    }

    @Override
    public void realmSet$tierOpen(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().z(columnInfo.tierOpenIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.tierOpenIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tierName() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.tierNameIndex);
    }

    @Override
    public void realmSet$tierName(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tierName' to null.");
            }
            row.g().F(columnInfo.tierNameIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'tierName' to null.");
        }
        proxyState.g().e(columnInfo.tierNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$tierStart() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.tierStartIndex);
    }

    @Override
    public void realmSet$tierStart(String value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tierStart' to null.");
            }
            row.g().F(columnInfo.tierStartIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'tierStart' to null.");
        }
        proxyState.g().e(columnInfo.tierStartIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$timestamp() {
        proxyState.f().k();
        return (java.lang.String) proxyState.g().I(columnInfo.timestampIndex);
    }

    @Override
    public void realmSet$timestamp(String value) {
        // timestamp is a String column like the dates, with the same two-path null rule, and it is
        // not compared or ordered anywhere in this class.
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            }
            row.g().F(columnInfo.timestampIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
        }
        proxyState.g().e(columnInfo.timestampIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$index() {
        proxyState.f().k();
        // index is an ordinary int property stored under indexIndex. Its name is unrelated to the
        // row position from row.O() that equals and hashCode use.
        return (int) proxyState.g().B(columnInfo.indexIndex);
    }

    @Override
    public void realmSet$index(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().D(columnInfo.indexIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.indexIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$totalCount() {
        proxyState.f().k();
        return (int) proxyState.g().B(columnInfo.totalCountIndex);
    }

    @Override
    public void realmSet$totalCount(int value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().D(columnInfo.totalCountIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().j(columnInfo.totalCountIndex, value);
    }

    @Override
    public boolean realmGet$hasSelfScheduleNeedsInPrimaryDept() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex);
    }

    @Override
    public void realmSet$hasSelfScheduleNeedsInPrimaryDept(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().z(columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, value);
    }

    @Override
    public boolean realmGet$isSelfScheduleOpenPhase() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.isSelfScheduleOpenPhaseIndex);
    }

    @Override
    public void realmSet$isSelfScheduleOpenPhase(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().z(columnInfo.isSelfScheduleOpenPhaseIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.isSelfScheduleOpenPhaseIndex, value);
    }

    @Override
    public boolean realmGet$canSelfSchedule() {
        proxyState.f().k();
        return (boolean) proxyState.g().z(columnInfo.canSelfScheduleIndex);
    }

    @Override
    public void realmSet$canSelfSchedule(boolean value) {
        if (proxyState.i()) {
            if (!proxyState.d()) {
                return;
            }
            Row row = proxyState.g();
            row.g().z(columnInfo.canSelfScheduleIndex, row.O(), value, true);
            return;
        }

        proxyState.f().k();
        proxyState.g().w(columnInfo.canSelfScheduleIndex, value);
    }

    @Override
    public RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> realmGet$events() {
        proxyState.f().k();
        // use the cached value if available
        if (eventsRealmList != null) {
            return eventsRealmList;
        } else {
            // The first call wraps the OsList from g().C(eventsIndex) in a RealmList tied to
            // proxyState.f(). Every later call returns that same wrapper, even after
            // realmSet$events has written new links through its own OsList for this column.
            OsList osList = proxyState.g().C(columnInfo.eventsIndex);
            eventsRealmList = new RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity>(com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity.class, osList, proxyState.f());
            return eventsRealmList;
        }
    }

    @Override
    public void realmSet$events(RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> value) {
        // In the i() branch the method leaves early if d() is false or if proxyState.e() contains
        // "events". Otherwise it may rebuild the list and then falls through to the same
        // link-writing code as the direct path; there is no return after the rebuild.
        if (proxyState.i()) {
            if (!proxyState.d() || proxyState.e().contains("events")) {
                return;
            }
            // The rebuild only runs for a non-null list whose t() is false. It writes into a new
            // RealmList, so the caller's list is not changed, and item order is kept.
            if (value != null && !value.t()) {
                final Realm realm = (Realm) proxyState.f();
                RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> original = value;
                value = new RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity>();
                for (com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity item : original) {
                    // Null items and managed items are copied across unchanged, and every other
                    // item is replaced by the result of realm.B0(item), so the loop below only
                    // sees items that can be cast to RealmObjectProxy.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.B0(item));
                    }
                }
            }
        }

        proxyState.f().k();
        OsList links = proxyState.g().C(columnInfo.eventsIndex);
        // A size match keeps the existing links. For example, a value of 3 items against a stored
        // V() of 3 calls S(i, ...) at positions 0, 1 and 2, while a value of 2 against a stored 3
        // takes the else branch, which calls H() and then k(...) twice.
        if (value != null && value.size() == links.V()) {
            // same size: overwrite the links in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity linkedObject = value.get(i);
                // proxyState.c(linkedObject) runs for each item before the item is cast to
                // RealmObjectProxy and its row position is read through e().g().O().
                proxyState.c(linkedObject);
                links.S(i, ((RealmObjectProxy) linkedObject).e().g().O());
            }
        } else {
            // A null value also lands here, whatever the stored size, because the size test needs
            // value to be non-null. H() runs and the method returns before the loop.
            links.H();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity linkedObject = value.get(i);
                proxyState.c(linkedObject);
                links.k(((RealmObjectProxy) linkedObject).e().g().O());
            }
        }
    }

    /**
     * Declares the 25 persisted properties in the order the column info reads them: 24 scalar
     * columns via b(...) plus the events list via a(...). The 25 passed to the Builder and the
     * super(25) in DrameTecScheduleEntityColumnInfo must both change when a property is
     * added or removed.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DrameTecScheduleEntity", false, 25, 0);
        // id is the only property whose first boolean is true, and every key lookup in this class
        // uses idIndex. The last boolean is true for every scalar call here, and each String
        // setter above throws on null.
        builder.b("", "id", RealmFieldType.STRING, true, false, true);
        builder.b("", "username", RealmFieldType.STRING, false, false, true);
        builder.b("", "staffId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "tenantId", RealmFieldType.STRING, false, false, true);
        builder.b("", "skill", RealmFieldType.STRING, false, false, true);
        builder.b("", "startDate", RealmFieldType.STRING, false, false, true);
        builder.b("", "endDate", RealmFieldType.STRING, false, false, true);
        builder.b("", "status", RealmFieldType.STRING, false, false, true);
        builder.b("", "current", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "facilityId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "coid", RealmFieldType.STRING, false, false, true);
        builder.b("", "facilityName", RealmFieldType.STRING, false, false, true);
        builder.b("", "departmentId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "departmentCode", RealmFieldType.STRING, false, false, true);
        builder.b("", "departmentName", RealmFieldType.STRING, false, false, true);
        builder.b("", "tierOpen", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "tierName", RealmFieldType.STRING, false, false, true);
        builder.b("", "tierStart", RealmFieldType.STRING, false, false, true);
        builder.b("", "timestamp", RealmFieldType.STRING, false, false, true);
        builder.b("", "index", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "totalCount", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "hasSelfScheduleNeedsInPrimaryDept", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "isSelfScheduleOpenPhase", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "canSelfSchedule", RealmFieldType.BOOLEAN, false, false, true);
        // The list's target is given by the name "DrameTecEventEntity", not by a class
        // reference.
        builder.a("", "events", RealmFieldType.LIST, "DrameTecEventEntity");
        return builder.d();
    }

    /**
     * Returns the instance built during class initialization and builds nothing new.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DrameTecScheduleEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a new column-info object for each call. Its constructor reads this model's entry
        // from schemaInfo by the table name and assigns all 25 indices.
        return new DrameTecScheduleEntityColumnInfo(schemaInfo);
    }

    public static com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity copyOrUpdate(Realm realm, DrameTecScheduleEntityColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // First guard: an unfrozen proxy with a non-null f() whose o field differs from this
        // realm's o is refused with IllegalArgumentException. Frozen objects, and proxies whose
        // f() is null, skip this guard.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e().f() != null && ((RealmObjectProxy)object).e().f().o != realm.o) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Second guard: an unfrozen proxy whose realm gives an equal f0() string is returned
        // unchanged, with no copy and no update. Because it comes after the first guard, a
        // mismatched o throws even when the f0() strings match.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e().f() != null && ((RealmObjectProxy)object).e().f().f0().equals(realm.f0())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // The cache maps source objects to proxies already made in this call tree. A hit is
        // returned before any table lookup, so an object seen twice yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity) cachedRealmObject;
        }

        com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity realmObject = null;
        boolean canUpdate = update;
        // Only an update request looks for an existing row. A result of -1 from table.e(...) on
        // the id column counts as no row and switches to copy, so a missing key means an insert,
        // not a failure, and update stays true for the nested event copies.
        if (canUpdate) {
            Table table = realm.P0(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.e(pkColumnIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The proxy is built while objectContext holds table.s(rowIndex) and this
                    // column info. a() is called in finally, so it runs even if construction
                    // throws.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.u1_2();
                    // Caching before update runs means that an event which links back to this
                    // object resolves to this proxy and does not recurse into copyOrUpdate again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // canUpdate is true only when a row was found and a proxy was bound to it. In that case
        // update rewrites that row; otherwise copy creates one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity copy(Realm realm, DrameTecScheduleEntityColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy checks the cache again, so a direct call also returns an existing proxy for
        // newObject instead of creating a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity) cachedRealmObject;
        }

        Table table = realm.P0(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        // Scalar values are passed to the builder in schema order, with J0 for Strings, D0 for
        // ints and z0 for booleans. L0() then yields the Row that the new proxy is bound to.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.J0(columnInfo.idIndex, newObject.realmGet$id());
        builder.J0(columnInfo.usernameIndex, newObject.realmGet$username());
        builder.D0(columnInfo.staffIdIndex, newObject.realmGet$staffId());
        builder.J0(columnInfo.tenantIdIndex, newObject.realmGet$tenantId());
        builder.J0(columnInfo.skillIndex, newObject.realmGet$skill());
        builder.J0(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.J0(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.J0(columnInfo.statusIndex, newObject.realmGet$status());
        builder.z0(columnInfo.currentIndex, newObject.realmGet$current());
        builder.D0(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
        builder.J0(columnInfo.coidIndex, newObject.realmGet$coid());
        builder.J0(columnInfo.facilityNameIndex, newObject.realmGet$facilityName());
        builder.D0(columnInfo.departmentIdIndex, newObject.realmGet$departmentId());
        builder.J0(columnInfo.departmentCodeIndex, newObject.realmGet$departmentCode());
        builder.J0(columnInfo.departmentNameIndex, newObject.realmGet$departmentName());
        builder.z0(columnInfo.tierOpenIndex, newObject.realmGet$tierOpen());
        builder.J0(columnInfo.tierNameIndex, newObject.realmGet$tierName());
        builder.J0(columnInfo.tierStartIndex, newObject.realmGet$tierStart());
        builder.J0(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.D0(columnInfo.indexIndex, newObject.realmGet$index());
        builder.D0(columnInfo.totalCountIndex, newObject.realmGet$totalCount());
        builder.z0(columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, newObject.realmGet$hasSelfScheduleNeedsInPrimaryDept());
        builder.z0(columnInfo.isSelfScheduleOpenPhaseIndex, newObject.realmGet$isSelfScheduleOpenPhase());
        builder.z0(columnInfo.canSelfScheduleIndex, newObject.realmGet$canSelfSchedule());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.L0();
        // newProxyInstance binds the proxy to the row that L0() returned. Adding the proxy to the
        // cache at once gives event items that refer back to newObject an existing target.
        u1_2 realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add any object fields that needs to be updated in a second pass.
        RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsList = newObject.realmGet$events();
        // A null source list leaves the new row's events as they were created. A non-null one,
        // even an empty one, is cleared first and then filled in source order.
        if (eventsList != null) {
            RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsRealmList = realmObjectCopy.realmGet$events();
            eventsRealmList.clear();
            for (int i = 0; i < eventsList.size(); i++) {
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem = eventsList.get(i);
                // An event that is already in the cache is linked as it stands. Otherwise
                // s1_2.copyOrUpdate gets the event column info from realm.g0().e(...) and the
                // caller's update flag, cache and flags, so nested events follow the same
                // insert-or-update choice as this object.
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity cacheeventsItem = (com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity) cache.get(eventsItem);
                if (cacheeventsItem != null) {
                    eventsRealmList.add(cacheeventsItem);
                } else {
                    eventsRealmList.add(s1_2.copyOrUpdate(realm, (io.realm.DrameTecEventEntityColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity.class), eventsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insertOrUpdate(Realm realm, com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity object, Map<RealmModel,Long> cache) {
        // An unfrozen proxy that is already in a realm with an equal f0() is not rewritten. Its
        // current row position is returned as is, and it is not added to the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e().f() != null && ((RealmObjectProxy)object).e().f().f0().equals(realm.f0())) {
            return ((RealmObjectProxy)object).e().g().O();
        }
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        long tableNativePtr = table.getNativePtr();
        DrameTecScheduleEntityColumnInfo columnInfo = (DrameTecScheduleEntityColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        // A null id skips the search, so rowIndex stays -1 and createRowWithPrimaryKey is called
        // with a null key.
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row is recorded before the events are written. A cycle that leads back to this
        // object through its events then finds this row in the cache and stops.
        cache.put(object, rowIndex);
        String realmGet$username = object.realmGet$username();
        // Unlike the proxy setters, this path stores a null String with nativeSetNull rather than
        // rejecting it. Every native setter here gets false as its last argument.
        if (realmGet$username != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
        }
        // The int getter values go to nativeSetLong as they are; every Java int value fits in the
        // long parameter.
        Table.nativeSetLong(tableNativePtr, columnInfo.staffIdIndex, rowIndex, object.realmGet$staffId(), false);
        String realmGet$tenantId = object.realmGet$tenantId();
        if (realmGet$tenantId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tenantIdIndex, rowIndex, realmGet$tenantId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tenantIdIndex, rowIndex, false);
        }
        String realmGet$skill = object.realmGet$skill();
        if (realmGet$skill != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skillIndex, rowIndex, realmGet$skill, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skillIndex, rowIndex, false);
        }
        String realmGet$startDate = object.realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        String realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        String realmGet$status = object.realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.currentIndex, rowIndex, object.realmGet$current(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, object.realmGet$facilityId(), false);
        String realmGet$coid = object.realmGet$coid();
        if (realmGet$coid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.coidIndex, rowIndex, realmGet$coid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.coidIndex, rowIndex, false);
        }
        String realmGet$facilityName = object.realmGet$facilityName();
        if (realmGet$facilityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityNameIndex, rowIndex, realmGet$facilityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.departmentIdIndex, rowIndex, object.realmGet$departmentId(), false);
        String realmGet$departmentCode = object.realmGet$departmentCode();
        if (realmGet$departmentCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentCodeIndex, rowIndex, realmGet$departmentCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentCodeIndex, rowIndex, false);
        }
        String realmGet$departmentName = object.realmGet$departmentName();
        if (realmGet$departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.tierOpenIndex, rowIndex, object.realmGet$tierOpen(), false);
        String realmGet$tierName = object.realmGet$tierName();
        if (realmGet$tierName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tierNameIndex, rowIndex, false);
        }
        String realmGet$tierStart = object.realmGet$tierStart();
        if (realmGet$tierStart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tierStartIndex, rowIndex, realmGet$tierStart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tierStartIndex, rowIndex, false);
        }
        String realmGet$timestamp = object.realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, object.realmGet$totalCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, rowIndex, object.realmGet$hasSelfScheduleNeedsInPrimaryDept(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfScheduleOpenPhaseIndex, rowIndex, object.realmGet$isSelfScheduleOpenPhase(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.canSelfScheduleIndex, rowIndex, object.realmGet$canSelfSchedule(), false);

        // A fresh OsList over the events column is compared by size with the source list. If the
        // sizes are equal, S(i, row) is called at each position; if they differ, H() is called and
        // then k(row) for each item.
        OsList eventsOsList = new OsList(table.s(rowIndex), columnInfo.eventsIndex);
        RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsList = object.realmGet$events();
        // For example, an empty source against an empty stored list takes the first branch and
        // writes nothing. A null source always takes the else branch, so only H() runs.
        if (eventsList != null && eventsList.size() == eventsOsList.V()) {
            // Overwrite list items in place if same size
            int objectCount = eventsList.size();
            for (int i = 0; i < objectCount; i++) {
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem = eventsList.get(i);
                Long cacheItemIndexeventsItem = cache.get(eventsItem);
                if (cacheItemIndexeventsItem == null) {
                    // An event that is not yet in the cache is written by s1_2.insertOrUpdate with
                    // this same cache. It returns that event's row position, which is then used
                    // for the link.
                    cacheItemIndexeventsItem = s1_2.insertOrUpdate(realm, eventsItem, cache);
                }
                eventsOsList.S(i, cacheItemIndexeventsItem);
            }
        } else {
            eventsOsList.H();
            if (eventsList != null) {
                for (com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem : eventsList) {
                    Long cacheItemIndexeventsItem = cache.get(eventsItem);
                    if (cacheItemIndexeventsItem == null) {
                        cacheItemIndexeventsItem = s1_2.insertOrUpdate(realm, eventsItem, cache);
                    }
                    eventsOsList.k(cacheItemIndexeventsItem);
                }
            }
        }

        // Returns the position of the row that was found or created and then written.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that shares one cache across all objects. The table, native
     * pointer and columnInfo are fetched once before the loop. Every element is cast to
     * DrameTecScheduleEntity, so an iterator holding another model throws
     * ClassCastException.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, its native pointer, the column info and the key column are fetched once,
        // before the loop, and shared by every object in the batch.
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        long tableNativePtr = table.getNativePtr();
        DrameTecScheduleEntityColumnInfo columnInfo = (DrameTecScheduleEntityColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity object = null;
        while (objects.hasNext()) {
            object = (com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity) objects.next();
            // Objects already in the cache are skipped entirely. An object that appears twice in
            // the iterator, or that an earlier entry already wrote as one of its events, is
            // written once per call.
            if(!cache.containsKey(object)) {
                // A proxy already in this realm is recorded with its current row position and then
                // skipped. Unlike insertOrUpdate, this path does put it in the cache, so later
                // duplicates are also skipped.
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy)object).e().f() != null && ((RealmObjectProxy)object).e().f().f0().equals(realm.f0())) {
                    cache.put(object, ((RealmObjectProxy)object).e().g().O());
                    continue;
                }
                // Same key handling as insertOrUpdate: a null id skips the search and leads to
                // createRowWithPrimaryKey with null.
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                // As in insertOrUpdate, the row is cached before the events are written, so cycles
                // end at this row.
                cache.put(object, rowIndex);
                String realmGet$username = object.realmGet$username();
                if (realmGet$username != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.usernameIndex, rowIndex, realmGet$username, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.usernameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.staffIdIndex, rowIndex, object.realmGet$staffId(), false);
                String realmGet$tenantId = object.realmGet$tenantId();
                if (realmGet$tenantId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tenantIdIndex, rowIndex, realmGet$tenantId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tenantIdIndex, rowIndex, false);
                }
                String realmGet$skill = object.realmGet$skill();
                if (realmGet$skill != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skillIndex, rowIndex, realmGet$skill, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.skillIndex, rowIndex, false);
                }
                String realmGet$startDate = object.realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                String realmGet$endDate = object.realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                String realmGet$status = object.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.currentIndex, rowIndex, object.realmGet$current(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, object.realmGet$facilityId(), false);
                String realmGet$coid = object.realmGet$coid();
                if (realmGet$coid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.coidIndex, rowIndex, realmGet$coid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.coidIndex, rowIndex, false);
                }
                String realmGet$facilityName = object.realmGet$facilityName();
                if (realmGet$facilityName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityNameIndex, rowIndex, realmGet$facilityName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityNameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.departmentIdIndex, rowIndex, object.realmGet$departmentId(), false);
                String realmGet$departmentCode = object.realmGet$departmentCode();
                if (realmGet$departmentCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentCodeIndex, rowIndex, realmGet$departmentCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentCodeIndex, rowIndex, false);
                }
                String realmGet$departmentName = object.realmGet$departmentName();
                if (realmGet$departmentName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, realmGet$departmentName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.departmentNameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.tierOpenIndex, rowIndex, object.realmGet$tierOpen(), false);
                String realmGet$tierName = object.realmGet$tierName();
                if (realmGet$tierName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tierNameIndex, rowIndex, realmGet$tierName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tierNameIndex, rowIndex, false);
                }
                String realmGet$tierStart = object.realmGet$tierStart();
                if (realmGet$tierStart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.tierStartIndex, rowIndex, realmGet$tierStart, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.tierStartIndex, rowIndex, false);
                }
                String realmGet$timestamp = object.realmGet$timestamp();
                if (realmGet$timestamp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.indexIndex, rowIndex, object.realmGet$index(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.totalCountIndex, rowIndex, object.realmGet$totalCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, rowIndex, object.realmGet$hasSelfScheduleNeedsInPrimaryDept(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSelfScheduleOpenPhaseIndex, rowIndex, object.realmGet$isSelfScheduleOpenPhase(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.canSelfScheduleIndex, rowIndex, object.realmGet$canSelfSchedule(), false);

                // Events follow the same size rule as insertOrUpdate. The batch cache is shared,
                // so an event linked from several schedules is written only the first time it is
                // met.
                OsList eventsOsList = new OsList(table.s(rowIndex), columnInfo.eventsIndex);
                RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsList = object.realmGet$events();
                if (eventsList != null && eventsList.size() == eventsOsList.V()) {
                    // Overwrite list items in place if same size
                    int objectCount = eventsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem = eventsList.get(i);
                        Long cacheItemIndexeventsItem = cache.get(eventsItem);
                        if (cacheItemIndexeventsItem == null) {
                            cacheItemIndexeventsItem = s1_2.insertOrUpdate(realm, eventsItem, cache);
                        }
                        eventsOsList.S(i, cacheItemIndexeventsItem);
                    }
                } else {
                    eventsOsList.H();
                    if (eventsList != null) {
                        for (com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem : eventsList) {
                            Long cacheItemIndexeventsItem = cache.get(eventsItem);
                            if (cacheItemIndexeventsItem == null) {
                                cacheItemIndexeventsItem = s1_2.insertOrUpdate(realm, eventsItem, cache);
                            }
                            eventsOsList.k(cacheItemIndexeventsItem);
                        }
                    }
                }
            }
        }
    }

    public static com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity createDetachedCopy(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth greater than maxDepth, or a null source, yields null before the cache is
        // consulted.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity unmanagedObject;
        if (cachedObject != null) {
            // A copy cached at the same or a smaller depth is returned unchanged. A copy cached
            // deeper is reused, its depth is lowered and it is refilled below, so it can take in
            // more of the graph. For example, with maxDepth 2, a schedule first reached at depth 2
            // gets events set to null; reached again at depth 1, cachedObject.a is 2, which is
            // greater than 1, so the same copy is refilled with events at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity) cachedObject.b;
            } else {
                unmanagedObject = (com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity();
            // The copy is cached before its fields are filled, so a cycle that returns to this
            // object during the events loop gets back this partly filled copy and does not
            // recurse.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }

        final Realm realm = (Realm) ((RealmObjectProxy)realmObject).e().f();
        // Each scalar is read from the managed source through a proxy getter and stored through
        // the unmanaged entity's own setter, in schema order, so any rule in those setters applies
        // here.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$username(realmObject.realmGet$username());
        unmanagedObject.realmSet$staffId(realmObject.realmGet$staffId());
        unmanagedObject.realmSet$tenantId(realmObject.realmGet$tenantId());
        unmanagedObject.realmSet$skill(realmObject.realmGet$skill());
        unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
        unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$current(realmObject.realmGet$current());
        unmanagedObject.realmSet$facilityId(realmObject.realmGet$facilityId());
        unmanagedObject.realmSet$coid(realmObject.realmGet$coid());
        unmanagedObject.realmSet$facilityName(realmObject.realmGet$facilityName());
        unmanagedObject.realmSet$departmentId(realmObject.realmGet$departmentId());
        unmanagedObject.realmSet$departmentCode(realmObject.realmGet$departmentCode());
        unmanagedObject.realmSet$departmentName(realmObject.realmGet$departmentName());
        unmanagedObject.realmSet$tierOpen(realmObject.realmGet$tierOpen());
        unmanagedObject.realmSet$tierName(realmObject.realmGet$tierName());
        unmanagedObject.realmSet$tierStart(realmObject.realmGet$tierStart());
        unmanagedObject.realmSet$timestamp(realmObject.realmGet$timestamp());
        unmanagedObject.realmSet$index(realmObject.realmGet$index());
        unmanagedObject.realmSet$totalCount(realmObject.realmGet$totalCount());
        unmanagedObject.realmSet$hasSelfScheduleNeedsInPrimaryDept(realmObject.realmGet$hasSelfScheduleNeedsInPrimaryDept());
        unmanagedObject.realmSet$isSelfScheduleOpenPhase(realmObject.realmGet$isSelfScheduleOpenPhase());
        unmanagedObject.realmSet$canSelfSchedule(realmObject.realmGet$canSelfSchedule());

        // Deep copy of events
        if (currentDepth == maxDepth) {
            // At the depth limit events is set to null, not to an empty list, so a cut-off list
            // differs from a list that really is empty.
            unmanagedObject.realmSet$events(null);
        } else {
            RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> managedeventsList = realmObject.realmGet$events();
            RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> unmanagedeventsList = new RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity>();
            // The empty list is attached before it is filled, so the copy already refers to it
            // while the recursive calls run, including calls that return to this object through
            // the cache.
            unmanagedObject.realmSet$events(unmanagedeventsList);
            int nextDepth = currentDepth + 1;
            int size = managedeventsList.size();
            for (int i = 0; i < size; i++) {
                // Each event is detached one level deeper with the same cache and maxDepth.
                // nextDepth never exceeds maxDepth here, because this branch runs only when
                // currentDepth is below maxDepth.
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity item = s1_2.createDetachedCopy(managedeventsList.get(i), nextDepth, maxDepth, cache);
                unmanagedeventsList.add(item);
            }
        }

        return unmanagedObject;
    }

    // Creates a proxy bound to the given row using the shared object context
    static u1_2 newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.x.get();
        // The column info comes from realm.g0().e(...) for this model, so callers only supply the
        // realm and the row; the same g(...) and a() pair surrounds the constructor as in
        // copyOrUpdate.
        objectContext.g(realm, row, realm.g0().e(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class), false, Collections.<String> emptyList());
        u1_2 obj = new u1_2();
        objectContext.a();
        return obj;
    }

    static com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity update(Realm realm, DrameTecScheduleEntityColumnInfo columnInfo, com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity realmObject, com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The builder is given every scalar, including the id, plus the whole events list, so the
        // row ends up holding newObject's values in all 25 properties.
        Table table = realm.P0(com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.J0(columnInfo.idIndex, newObject.realmGet$id());
        builder.J0(columnInfo.usernameIndex, newObject.realmGet$username());
        builder.D0(columnInfo.staffIdIndex, newObject.realmGet$staffId());
        builder.J0(columnInfo.tenantIdIndex, newObject.realmGet$tenantId());
        builder.J0(columnInfo.skillIndex, newObject.realmGet$skill());
        builder.J0(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.J0(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.J0(columnInfo.statusIndex, newObject.realmGet$status());
        builder.z0(columnInfo.currentIndex, newObject.realmGet$current());
        builder.D0(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
        builder.J0(columnInfo.coidIndex, newObject.realmGet$coid());
        builder.J0(columnInfo.facilityNameIndex, newObject.realmGet$facilityName());
        builder.D0(columnInfo.departmentIdIndex, newObject.realmGet$departmentId());
        builder.J0(columnInfo.departmentCodeIndex, newObject.realmGet$departmentCode());
        builder.J0(columnInfo.departmentNameIndex, newObject.realmGet$departmentName());
        builder.z0(columnInfo.tierOpenIndex, newObject.realmGet$tierOpen());
        builder.J0(columnInfo.tierNameIndex, newObject.realmGet$tierName());
        builder.J0(columnInfo.tierStartIndex, newObject.realmGet$tierStart());
        builder.J0(columnInfo.timestampIndex, newObject.realmGet$timestamp());
        builder.D0(columnInfo.indexIndex, newObject.realmGet$index());
        builder.D0(columnInfo.totalCountIndex, newObject.realmGet$totalCount());
        builder.z0(columnInfo.hasSelfScheduleNeedsInPrimaryDeptIndex, newObject.realmGet$hasSelfScheduleNeedsInPrimaryDept());
        builder.z0(columnInfo.isSelfScheduleOpenPhaseIndex, newObject.realmGet$isSelfScheduleOpenPhase());
        builder.z0(columnInfo.canSelfScheduleIndex, newObject.realmGet$canSelfSchedule());

        // A non-null source list is resolved into a new RealmList of managed events, taken from
        // the cache or made by s1_2.copyOrUpdate.
        RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsList = newObject.realmGet$events();
        if (eventsList != null) {
            RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity> eventsRealmList = new RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity>();
            for (int i = 0; i < eventsList.size(); i++) {
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity eventsItem = eventsList.get(i);
                com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity cacheeventsItem = (com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity) cache.get(eventsItem);
                if (cacheeventsItem != null) {
                    eventsRealmList.add(cacheeventsItem);
                } else {
                    // Nested events are always copied with update set to true here, whatever flag
                    // reached copyOrUpdate, since this path is only taken for an update.
                    eventsRealmList.add(s1_2.copyOrUpdate(realm, (io.realm.DrameTecEventEntityColumnInfo) realm.g0().e(com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity.class), eventsItem, true, cache, flags));
                }
            }
            builder.I0(columnInfo.eventsIndex, eventsRealmList);
        } else {
            // A null source list is sent as an empty RealmList, so an update with null events
            // leaves the row with no event links.
            builder.I0(columnInfo.eventsIndex, new RealmList<com.pritazo.inspire.data.db.entities.drametec.DrameTecEventEntity>());
        }

        // M0() is called once, after every value and the list have been given to the builder.
        builder.M0();

        // realmObject is the proxy that copyOrUpdate bound to the matched row and cached. It is
        // returned as is and not written to by this method.
        return realmObject;
    }

    @Override
    public ProxyState<?> e() {
        return proxyState;
    }

    /**
     * Fields appear in schema order as {name:value} groups. events shows only its size, for
     * example RealmList<DrameTecEventEntity>[3]. An invalid proxy yields "Invalid object"
     * without reading any column.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DrameTecScheduleEntity = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{username:");
        stringBuilder.append(realmGet$username());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{staffId:");
        stringBuilder.append(realmGet$staffId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tenantId:");
        stringBuilder.append(realmGet$tenantId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skill:");
        stringBuilder.append(realmGet$skill());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startDate:");
        stringBuilder.append(realmGet$startDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endDate:");
        stringBuilder.append(realmGet$endDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{current:");
        stringBuilder.append(realmGet$current());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityId:");
        stringBuilder.append(realmGet$facilityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coid:");
        stringBuilder.append(realmGet$coid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facilityName:");
        stringBuilder.append(realmGet$facilityName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentId:");
        stringBuilder.append(realmGet$departmentId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentCode:");
        stringBuilder.append(realmGet$departmentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{departmentName:");
        stringBuilder.append(realmGet$departmentName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierOpen:");
        stringBuilder.append(realmGet$tierOpen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierName:");
        stringBuilder.append(realmGet$tierName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tierStart:");
        stringBuilder.append(realmGet$tierStart());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{index:");
        stringBuilder.append(realmGet$index());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalCount:");
        stringBuilder.append(realmGet$totalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasSelfScheduleNeedsInPrimaryDept:");
        stringBuilder.append(realmGet$hasSelfScheduleNeedsInPrimaryDept());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSelfScheduleOpenPhase:");
        stringBuilder.append(realmGet$isSelfScheduleOpenPhase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{canSelfSchedule:");
        stringBuilder.append(realmGet$canSelfSchedule());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{events:");
        // Only the list size is printed; with three linked events the part reads
        // RealmList<DrameTecEventEntity>[3]. Calling realmGet$events here also creates and keeps
        // the cached wrapper.
        stringBuilder.append("RealmList<DrameTecEventEntity>[").append(realmGet$events().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash combines the realm's f0() string, the table name from p() and the row position
        // with the usual 17/31 scheme. Each part that equals compares and that is used here must
        // match in equal proxies, so equal proxies always hash alike.
        String realmName = proxyState.f().f0();
        String tableName = proxyState.g().g().p();
        long rowIndex = proxyState.g().O();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row position is folded into an int by XOR of its high and low halves. Row 5
        // gives 5, while row 4294967297 (2^32 + 1) gives 4294967297 XOR 1, whose low 32 bits are
        // 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain unmanaged entity is never equal to a proxy,
        // even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        u1_2 aDrameTecScheduleEntity = (u1_2)o;

        BaseRealm realm = proxyState.f();
        BaseRealm otherRealm = aDrameTecScheduleEntity.proxyState.f();
        String path1 = realm.f0();
        String path2 = otherRealm.f0();
        // Paths are compared null-safely: two null f0() strings count as equal, while one null and
        // one non-null do not.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // Proxies for the same row are unequal if their realms differ in o0().
        if (realm.o0() != otherRealm.o0()) return false;
        // Proxies for the same row are also unequal when their realms are at different version
        // IDs, which hashCode does not look at; such proxies can share a hash without being equal.
        if (!realm.r.getVersionID().equals(otherRealm.r.getVersionID())) return false;

        String tableName = proxyState.g().g().p();
        String otherTableName = aDrameTecScheduleEntity.proxyState.g().g().p();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test is the row position from O(), the same value that hashCode folds in.
        if (proxyState.g().O() != aDrameTecScheduleEntity.proxyState.g().O()) return false;

        return true;
    }

    /**
     * Holds one column index per property, looked up by name in the
     * "DrameTecScheduleEntity" schema. The 25 passed to super must match the number of
     * fields set in the constructor and copied in b(...).
     */
    static final class DrameTecScheduleEntityColumnInfo extends ColumnInfo {
        long idIndex;
        long usernameIndex;
        long staffIdIndex;
        long tenantIdIndex;
        long skillIndex;
        long startDateIndex;
        long endDateIndex;
        long statusIndex;
        long currentIndex;
        long facilityIdIndex;
        long coidIndex;
        long facilityNameIndex;
        long departmentIdIndex;
        long departmentCodeIndex;
        long departmentNameIndex;
        long tierOpenIndex;
        long tierNameIndex;
        long tierStartIndex;
        long timestampIndex;
        long indexIndex;
        long totalCountIndex;
        long hasSelfScheduleNeedsInPrimaryDeptIndex;
        long isSelfScheduleOpenPhaseIndex;
        long canSelfScheduleIndex;
        long eventsIndex;

        DrameTecScheduleEntityColumnInfo(OsSchemaInfo schemaInfo) {
            // The 25 given to super matches the 25 index fields below, one for each property
            // declared in createExpectedObjectSchemaInfo.
            super(25);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DrameTecScheduleEntity");
            // Each property name is passed twice to a(...) with the model's schema. The names are
            // the same strings that createExpectedObjectSchemaInfo declares, so renaming a
            // property needs both places changed.
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.usernameIndex = a("username", "username", objectSchemaInfo);
            this.staffIdIndex = a("staffId", "staffId", objectSchemaInfo);
            this.tenantIdIndex = a("tenantId", "tenantId", objectSchemaInfo);
            this.skillIndex = a("skill", "skill", objectSchemaInfo);
            this.startDateIndex = a("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = a("endDate", "endDate", objectSchemaInfo);
            this.statusIndex = a("status", "status", objectSchemaInfo);
            this.currentIndex = a("current", "current", objectSchemaInfo);
            this.facilityIdIndex = a("facilityId", "facilityId", objectSchemaInfo);
            this.coidIndex = a("coid", "coid", objectSchemaInfo);
            this.facilityNameIndex = a("facilityName", "facilityName", objectSchemaInfo);
            this.departmentIdIndex = a("departmentId", "departmentId", objectSchemaInfo);
            this.departmentCodeIndex = a("departmentCode", "departmentCode", objectSchemaInfo);
            this.departmentNameIndex = a("departmentName", "departmentName", objectSchemaInfo);
            this.tierOpenIndex = a("tierOpen", "tierOpen", objectSchemaInfo);
            this.tierNameIndex = a("tierName", "tierName", objectSchemaInfo);
            this.tierStartIndex = a("tierStart", "tierStart", objectSchemaInfo);
            this.timestampIndex = a("timestamp", "timestamp", objectSchemaInfo);
            this.indexIndex = a("index", "index", objectSchemaInfo);
            this.totalCountIndex = a("totalCount", "totalCount", objectSchemaInfo);
            this.hasSelfScheduleNeedsInPrimaryDeptIndex = a("hasSelfScheduleNeedsInPrimaryDept", "hasSelfScheduleNeedsInPrimaryDept", objectSchemaInfo);
            this.isSelfScheduleOpenPhaseIndex = a("isSelfScheduleOpenPhase", "isSelfScheduleOpenPhase", objectSchemaInfo);
            this.canSelfScheduleIndex = a("canSelfSchedule", "canSelfSchedule", objectSchemaInfo);
            // eventsIndex is assigned last, after the 24 scalar indices, in the same order as the
            // schema declaration.
            this.eventsIndex = a("events", "events", objectSchemaInfo);
        }

        // copies all column indices from rawSrc into rawDst
        @Override
        protected final void b(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DrameTecScheduleEntityColumnInfo src = (DrameTecScheduleEntityColumnInfo) rawSrc;
            final DrameTecScheduleEntityColumnInfo dst = (DrameTecScheduleEntityColumnInfo) rawDst;
            // Every index field must be listed here; a field left out would keep whatever value
            // dst already had after the copy.
            dst.idIndex = src.idIndex;
            dst.usernameIndex = src.usernameIndex;
            dst.staffIdIndex = src.staffIdIndex;
            dst.tenantIdIndex = src.tenantIdIndex;
            dst.skillIndex = src.skillIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.statusIndex = src.statusIndex;
            dst.currentIndex = src.currentIndex;
            dst.facilityIdIndex = src.facilityIdIndex;
            dst.coidIndex = src.coidIndex;
            dst.facilityNameIndex = src.facilityNameIndex;
            dst.departmentIdIndex = src.departmentIdIndex;
            dst.departmentCodeIndex = src.departmentCodeIndex;
            dst.departmentNameIndex = src.departmentNameIndex;
            dst.tierOpenIndex = src.tierOpenIndex;
            dst.tierNameIndex = src.tierNameIndex;
            dst.tierStartIndex = src.tierStartIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.indexIndex = src.indexIndex;
            dst.totalCountIndex = src.totalCountIndex;
            dst.hasSelfScheduleNeedsInPrimaryDeptIndex = src.hasSelfScheduleNeedsInPrimaryDeptIndex;
            dst.isSelfScheduleOpenPhaseIndex = src.isSelfScheduleOpenPhaseIndex;
            dst.canSelfScheduleIndex = src.canSelfScheduleIndex;
            dst.eventsIndex = src.eventsIndex;
        }
    }
}
