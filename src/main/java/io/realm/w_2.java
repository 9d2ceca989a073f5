/*
 * Integer-valued wrapper tagged INTEGER, built from an Integer, a Long or a NativeRealmAny read as
 * a long. Equality compares long values, so values built from Integer 5 and Long 5 are equal, but
 * only when both are exactly w_2.
 */
package io.realm;

import io.realm.internal.core.NativeRealmAny;

final class w_2 extends J_2 {

    w_2(Integer value) {
        super(value, O_2.a_2.INTEGER);
    }

    w_2(Long value) {
        super(value, O_2.a_2.INTEGER);
    }

    w_2(NativeRealmAny nativeRealmObject) {
        super(Long.valueOf(nativeRealmObject.asLong()), O_2.a_2.INTEGER, nativeRealmObject);
    }

    @Override
    protected NativeRealmAny a() {
        return new NativeRealmAny((Number) super.g(Number.class));
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Subclasses and other wrapper types are never equal, even with the same number.
        if (!w_2.class.equals(o.getClass())) {
            return false;
        }

        S_2 other = (S_2) o;

        return g(Number.class).longValue() == other.g(Number.class).longValue();
    }
}
