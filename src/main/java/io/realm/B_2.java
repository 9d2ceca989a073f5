/*
 * getAll asks the shared Realm for its current table names each time it is called, maps each table
 * name to a class name, and wraps each one through o. o returns null for a table that does not
 * exist instead of throwing, and getAll drops those nulls.
 */
package io.realm;

import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Read-only schema built from the tables present in the shared Realm.
 */
class B_2 extends RealmSchema {

    B_2(BaseRealm realm) {
        super(realm, null);
    }

    @Override
    public Set<RealmObjectSchema> getAll() {
        // Read on every call, so tables added since the last call appear in the result.
        String[] currentTables = realm.getSharedRealm().getTablesNames();
        int tableCount = currentTables.length;
        Set<RealmObjectSchema> modelSchemas = new LinkedHashSet<RealmObjectSchema>(tableCount);

        for (int i = 0; i < tableCount; i++) {
            RealmObjectSchema dynamicRealmObject = o(Table.getClassNameForTable(currentTables[i]));
            if (dynamicRealmObject != null) {
                modelSchemas.add(dynamicRealmObject);
            }
        }
        return modelSchemas;
    }

    public RealmObjectSchema o(String className) {
        // Throws for a null or empty name before any lookup.
        checkNotEmpty(className, "Null or empty class names are not allowed");

        String tableName = Table.getTableNameForClass(className);

        // Each Realm class is directly mapped to the internal table.
        if (!realm.getSharedRealm().hasTable(tableName)) {
            return null;
        }

        Table table = realm.getSharedRealm().getTable(tableName);
        // Creates a new A_2 on each call; nothing is cached, so repeated calls return different
        // wrapper objects.
        return new A_2(realm, this, table);
    }
}
