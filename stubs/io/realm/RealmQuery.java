// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM: conditions on stored field values ("a.b" follows links), answered by reading
// the fields of the objects in the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private java.util.Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return where(fieldName, v -> same(v, value, casing == Case.SENSITIVE));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> same(v, value, true));
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return where(fieldName, v -> {
            if (!(v instanceof String) || value == null) {
                return false;
            }
            return casing == Case.SENSITIVE ? ((String) v).contains(value)
                    : ((String) v).toLowerCase().contains(value.toLowerCase());
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return where(fieldName, v -> {
            for (Integer value : values) {
                if (same(v, value, true)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Orders what findAll returns by the field; rows without a value come first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        String[] path = fieldName.split("\\.");
        Realm.Store.field(clazz, path[0]);
        java.util.Comparator<Object> byField = java.util.Comparator.comparing(
                row -> (Comparable) valueAt(row, path), java.util.Comparator.nullsFirst(java.util.Comparator.naturalOrder()));
        order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (Object row : realm.store.rows(clazz)) {
            if (matches(row)) {
                found.add(clazz.cast(row));
            }
        }
        if (order != null) {
            found.sort(order::compare);
        }
        return new RealmResults<>(realm, found);
    }

    public E findFirst() {
        // The order set by sort is not applied here, so this is the first match in store order;
        // Realm's findFirst returns the first of the sorted results.
        for (Object row : realm.store.rows(clazz)) {
            if (matches(row)) {
                return clazz.cast(row);
            }
        }
        return null;
    }

    private boolean matches(Object row) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(row)) {
                return false;
            }
        }
        return true;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        String[] path = fieldName.split("\\.");
        // Only the first name of a dotted path is checked now; a wrong later name throws only when
        // the query runs, while Realm rejects it at once.
        Realm.Store.field(clazz, path[0]);
        conditions.add(row -> test.test(valueAt(row, path)));
        return this;
    }

    private static Object valueAt(Object row, String[] path) {
        Object value = row;
        for (String name : path) {
            if (value == null) {
                return null;
            }
            Field field = Realm.Store.field(value.getClass(), name);
            value = Realm.Store.get(field, value);
        }
        return value;
    }

    /** Equality as Realm compares: numbers by value whatever their boxed type. */
    static boolean same(Object stored, Object wanted, boolean caseSensitive) {
        if (stored == null || wanted == null) {
            return stored == wanted;
        }
        if (stored instanceof Number && wanted instanceof Number) {
            if (stored instanceof Float || stored instanceof Double || wanted instanceof Float || wanted instanceof Double) {
                return ((Number) stored).doubleValue() == ((Number) wanted).doubleValue();
            }
            return ((Number) stored).longValue() == ((Number) wanted).longValue();
        }
        if (!caseSensitive && stored instanceof String && wanted instanceof String) {
            return ((String) stored).equalsIgnoreCase((String) wanted);
        }
        // A value whose type differs from the field's, such as a number against a String field,
        // simply fails to match here; Realm throws IllegalArgumentException for that type
        // mismatch.
        return stored.equals(wanted);
    }
}
