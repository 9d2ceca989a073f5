/*
 * Supplies one shared Row value, INSTANCE, for an object that was frozen while a query for it was
 * still running. Reads, writes, key lookups and table access all throw IllegalStateException with
 * the same message. The only members that answer normally are isValid() and l(), which return
 * false, and N(OsSharedRealm), which returns InvalidRow.INSTANCE. The enum keeps no fields, so
 * every object that ends up with this row shares it without sharing any state.
 */
package io.realm;

import io.realm.internal.InvalidRow;
import io.realm.internal.OsList;
import io.realm.internal.OsMap;
import io.realm.internal.OsSet;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

import java.util.Date;
import java.util.UUID;

import org.bson.types.Decimal128;
import org.bson.types.ObjectId;

/**
 * Row standing in for an object that was frozen while a query for it was still running.
 * Every accessor throws an {@link IllegalStateException}.
 */
public enum FrozenRow implements Row  {
    /**
     * A single enum constant gives one row value for the whole process.
     */
    INSTANCE;

    /**
     * Writes throw just as reads do, so nothing can ever be stored on this row.
     */
    @Override
    public void e(long columnKey, String value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Even the column names are unavailable, so a caller cannot inspect the layout of this row.
     */
    @Override
    public String[] getColumnNames()
    {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public long F(String columnName) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * The row key lookup throws as well, so callers get the exception instead of a placeholder key
     * such as -1.
     */
    @Override
    public long O() {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void M(long columnKey, double v) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public float s(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Per-column boolean queries like this one throw instead of returning false, unlike the
     * no-argument l() below.
     */
    @Override
    public boolean k(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public Date D(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public ObjectId y(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public String I(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public double q(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void u(long columnKey, Date date) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsList C(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void i(long columnKey, long v) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public byte[] p(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public long r(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsSet x(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Answers false instead of throwing, so callers can recognise this row with a validity check
     * without catching IllegalStateException.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public OsMap G(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public boolean H(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public NativeRealmAny n(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public UUID h(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsList t(long columnKey, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public Decimal128 v(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsMap K(long columnKey, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public long B(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public boolean z(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void w(long columnKey, boolean value) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Ignores the realm argument: every call, whatever OsSharedRealm is passed, returns
     * InvalidRow.INSTANCE and never this constant.
     */
    @Override
    public Row N(OsSharedRealm realm) {
        return InvalidRow.INSTANCE;
    }

    /**
     * Returns false without throwing, like isValid().
     */
    @Override
    public boolean l() {
        return false;
    }

    /**
     * The owning Table cannot be reached either, so anything that needs the table's name or
     * columns from this row meets the exception.
     */
    @Override
    public Table g() {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    /**
     * Column type queries throw too, so callers cannot branch on a field's type through this row.
     */
    @Override
    public RealmFieldType L(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void o(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public OsSet m(long columnKey, RealmFieldType realmFieldType) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void j(long columnKey, long v) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }

    @Override
    public void E(long columnKey) {
        throw new IllegalStateException("This object was frozen while a query for it was still running.");
    }
}
