/*
 * Wraps a RealmAny value that points at a stored object: the constructor fetches it through
 * realm.S as p_2, using Table.i of the native table name and its row key.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.core.NativeRealmAny;

final class o_2 extends c0_2 {

    o_2(BaseRealm realm, NativeRealmAny value) {
        super(fetchRealmModel(realm, value));
    }

    @SuppressWarnings("unchecked")
    private static <T extends RealmModel> T fetchRealmModel(BaseRealm realm, NativeRealmAny value) {
        return realm.S((Class<T>) p_2.class, Table.i(value.getRealmModelTableName(realm.m0())), value.getRealmModelRowKey());
    }

    @Override
    Class<?> f() {
        // Reports p_2.class, the same class the constructor passes to realm.S.
        return p_2.class;
    }
}
