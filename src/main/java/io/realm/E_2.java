/*
 * Adapts a managed list to ObjectId elements by casting each argument or result to ObjectId and
 * passing it on to the superclass's b, with the index where one is given. e checks a value's type
 * and lets null through. The other write methods cast without checking, so a value of another type
 * throws ClassCastException there.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import org.bson.types.ObjectId;

final class E_2 extends ManagedListOperator<ObjectId> {

    E_2(BaseRealm baseRealm, OsList osList, Class<ObjectId> clazz) {
        super(baseRealm, osList, clazz);
    }

    @Override
    public void c(Object v) {
        ObjectId objectId = (ObjectId) v;
        b.i(objectId);
    }

    @Override
    protected void e(Object value) {
        if (value == null) {
            return;
        }

        if (!(value instanceof ObjectId)) {
            // For example, a String value gives the message: Unacceptable value type. Acceptable:
            // org.bson.types.ObjectId, actual: java.lang.String .
            throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1$s, actual: %2$s .",
                    ObjectId.class.getName(),
                    value.getClass().getName()));
        }
    }

    @Override
    public void i(int index, Object v) {
        ObjectId objectId = (ObjectId) v;
        b.A(index, objectId);
    }

    @Override
    protected void o(int index, Object value) {
        ObjectId objectId = (ObjectId) value;
        b.Q(index, objectId);
    }

    @Override
    public ObjectId f(int index) {
        return (ObjectId)b.r(index);
    }
}
