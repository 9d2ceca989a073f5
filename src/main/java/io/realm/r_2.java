/*
 * Holds a FLOAT RealmAny value read from a NativeRealmAny; a() builds a new NativeRealmAny from
 * the stored Float.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class r_2 extends J_2 {

    r_2(NativeRealmAny nativeRealmAny) {
        super(nativeRealmAny.asFloat(), RealmAny.Type.FLOAT, nativeRealmAny);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(Float.class));
    }
}
