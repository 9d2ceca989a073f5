/*
 * Wraps a UUID taken from a NativeRealmAny as a RealmAny of type UUID, and a() builds a new
 * NativeRealmAny from g(UUID.class).
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

import java.util.UUID;

final class n0_2 extends J_2 {

    n0_2(NativeRealmAny value) {
        super(value.asUUID(), RealmAny.Type.UUID, value);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny(super.g(UUID.class));
    }
}
