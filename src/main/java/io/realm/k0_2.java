/*
 * Adapts a String-typed list to the base y_2 class. e accepts null or String and rejects anything
 * else, while c, i and o cast the value to String and forward it to b, and f casts each value read
 * back to String.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

final class k0_2 extends y_2<String> {

    k0_2(BaseRealm realm, OsList osList, Class<String> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object value) {
        b.l((String)value);
    }

    @Override
    protected void e(Object value) {
        if (value == null) {
            return;
        }

        if (value instanceof String) {
            return;
        }

        // For an Integer the message reads "Acceptable: java.lang.String, actual:
        // java.lang.Integer ."
        throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                "java.lang.String",
                value.getClass().getName()));
    }

    @Override
    public void i(int index, Object value) {
        b.D(index, (String) value);
    }

    @Override
    protected void o(int index, Object value) {
        b.T(index, (String) value);
    }

    @Override
    public String f(int index) {
        return (String) b.r(index);
    }
}
