package io.realm;

import io.realm.internal.Table;

class t_2 extends f0_2 {
    // Column info is derived directly from the table.
    t_2(io.realm.a_2 baseRealm, h0_2 realmRow, Table table) {
        super(baseRealm, realmRow, table, new f0_2.a_2(table));
    }

    /**
     * Takes column info the caller already has instead of building it from the table again.
     */
    t_2(io.realm.a_2 baseRealm, h0_2 realmRow, Table table, io.realm.internal.c_2 columnInfo) {
        super(baseRealm, realmRow, table, columnInfo);
    }
}
