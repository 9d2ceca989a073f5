/*
 * Schema for one existing table, with column indices read dynamically from it.
 */
package io.realm;

import io.realm.internal.Table;

class A_2 extends RealmObjectSchema{
	A_2(BaseRealm baseRealm, RealmSchema parent, Table table) {
		super(baseRealm, parent, table, new RealmObjectSchema.DynamicColumnIndices(table));
	}
}
