/*
 * Binds list operations to Boolean elements: each read and write is forwarded to b with a cast to
 * Boolean, and e(...) turns away non-null values of any other type.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

/**
 * Operator for managed lists of {@link Boolean} values.
 */
final class d extends ManagedListOperator<Boolean> {

    d(BaseRealm realm, OsList osList, Class<Boolean> clazz) {
        super(realm, osList, clazz);
    }

    @Override
    public void c(Object value) {
        b.b((Boolean) value);
    }

    @Override
    protected void e(Object element) {
        // Null passes this check. Any other non-Boolean throws IllegalArgumentException naming the
        // expected and actual classes.
        if (element == null) {
            return;
        }

        if (!(element instanceof Boolean)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    Boolean.class.getName(), element.getClass().getName()));
        }
    }

    @Override
    public void i(int index, Object value) {
        b.t(index, (Boolean) value);
    }

    @Override
    protected void o(int index, Object value) {
        b.J(index, (Boolean) value);
    }

    @Override
    public Boolean f(int location) {
        return (Boolean) b.r(location);
    }
}
