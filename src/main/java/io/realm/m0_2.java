/*
 * Adapts a UUID-typed list to the base y_2 class. e accepts null or a UUID and rejects other
 * types, while c, i and o cast the value to UUID and forward it to b, and f casts each value read
 * back to UUID.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;
import java.util.UUID;

final class m0_2 extends y_2<UUID> {
    m0_2(BaseRealm realm, OsList osList, Class<UUID> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object value) {
        b.m((UUID) value);
    }

    @Override
    protected void e(Object value) {
        if (value == null) {
            return;
        }

        if (value instanceof UUID) {
            return;
        }

        // For a String argument the message reads "Acceptable: java.util.UUID, actual:
        // java.lang.String ."
        throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                "java.util.UUID",
                value.getClass().getName()));
    }

    @Override
    public void i(int index, Object value) {
        b.E(index, (UUID) value);
    }

    @Override
    protected void o(int index, Object value) {
        b.U(index, (UUID) value);
    }

    @Override
    public UUID f(int index) {
        return (UUID) b.r(index);
    }
}
