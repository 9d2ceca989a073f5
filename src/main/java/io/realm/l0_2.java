/*
 * Wraps a String as a STRING-typed RealmAny value and builds its native form from that string, or
 * reads the string from an existing native value.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class l0_2 extends J_2 {

    l0_2(String value) {
        super(value, RealmAny.Type.STRING);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(String.class));
    }

    l0_2(NativeRealmAny nativeAny) {
        super(nativeAny.asString(), RealmAny.Type.STRING, nativeAny);
    }
}
