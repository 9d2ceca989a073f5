// Stands in for Realm Java's API (realm-android-library 10.x), whose native library does not load
// on a desktop JVM. Each configuration (by name) has one store kept in memory for the process:
// objects of each class in store order, read and copied by reflection on their fields.
// Writes need a write transaction, one thread at a time, as in Realm.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmFileException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stored objects are the plain instances the store holds, with no proxies, so their fields can be
 * set outside a transaction and from any thread; Realm throws IllegalStateException for such
 * writes to managed objects.
 */
public class Realm implements java.io.Closeable {
    public static final int ENCRYPTION_KEY_LENGTH = 64;

    static volatile Context applicationContext;
    private static volatile RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            // A new application is a new process with its own data folder (Robolectric makes one
            // for each test): the stores of the one before are not there.
            synchronized (STORES) {
                STORES.clear();
            }
            applicationContext = app;
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the store of the configuration, creating it, checking its key and migrating it. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.name);
            if (store == null) {
                store = new Store(configuration.name, configuration.encryptionKey, configuration.schemaVersion);
                STORES.put(configuration.name, store);
            } else if (!Arrays.equals(store.key, configuration.encryptionKey)) {
                throw new RealmFileException("Unable to open a realm at path '" + configuration.name
                        + "': Realm file decryption failed.");
            } else if (store.schemaVersion != configuration.schemaVersion) {
                // A stored version above the configured one also reaches the migration, with
                // oldVersion larger than newVersion; Realm refuses a lower schema version with
                // IllegalArgumentException and runs no migration.
                if (configuration.migration == null) {
                    throw new RealmMigrationNeededException(configuration.name,
                            "Migration is required due to schema version change: " + store.schemaVersion
                                    + " -> " + configuration.schemaVersion);
                }
                configuration.migration.migrate(new DynamicRealm(store), store.schemaVersion, configuration.schemaVersion);
                store.schemaVersion = configuration.schemaVersion;
            }
            store.openCount++;
            // Each call here gives a new Realm object, while Realm hands back the same
            // reference-counted instance to repeated calls on one thread.
            return new Realm(store, configuration);
        }
    }

    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.name);
            return store == null ? 0 : store.openCount;
        }
    }

    /** Drops the store of the configuration; not allowed while an instance of it is open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.name);
            if (store != null && store.openCount > 0) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.name);
            }
            return STORES.remove(configuration.name) != null;
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        synchronized (STORES) {
            store.openCount--;
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.name);
        }
        store.lock.lock();
        store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        store.rollback = null;
        store.lock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.restore();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    /** The in-memory store is always current; refreshing inside a write is refused, as in Realm. */
    public void refresh() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void deleteAll() {
        checkInTransaction();
        store.clear();
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.delete(new ArrayList<Object>(store.table(clazz)));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        checkNotNull(object);
        return store.copyIn(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkNotNull(object);
        return store.copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkInTransaction();
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            checkNotNull(object);
            stored.add(store.copyIn(object, true));
        }
        return stored;
    }

    public void insertOrUpdate(RealmModel object) {
        // As in Realm, an object of a class without a primary key is simply inserted.
        checkInTransaction();
        checkNotNull(object);
        store.copyIn(object, Store.primaryKey(object.getClass()) != null);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkInTransaction();
        for (RealmModel object : objects) {
            checkNotNull(object);
            store.copyIn(object, Store.primaryKey(object.getClass()) != null);
        }
    }

    /** A detached deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkValidStored(object);
        return Store.copyOut(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            checkValidStored(object);
            copies.add(Store.copyOut(object, done));
        }
        return copies;
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Only closing is checked, so an instance can be used from a thread other than the one that
     * opened it; Realm refuses that with IllegalStateException.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    private void checkValidStored(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).owner != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    /** One configuration's objects, per class in store order. */
    static final class Store {
        final String name;
        final byte[] key;
        long schemaVersion;
        int openCount;
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        Map<Class<?>, List<Object>> rollback;

        Store(String name, byte[] key, long schemaVersion) {
            this.name = name;
            this.key = key;
            this.schemaVersion = schemaVersion;
        }

        synchronized List<Object> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }

        synchronized List<Object> rows(Class<?> clazz) {
            return new ArrayList<>(table(clazz));
        }

        /**
         * Only which objects each class holds is saved, not their field values. cancelTransaction
         * therefore drops added objects and brings back deleted ones, but keeps field changes made
         * to stored objects, including overwrites by copyToRealmOrUpdate; Realm discards every
         * change.
         */
        synchronized void snapshot() {
            rollback = new LinkedHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
                rollback.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }

        /** Puts back the rows the store held when the transaction began. */
        synchronized void restore() {
            if (rollback == null) {
                return;
            }
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    ((RealmObject) row).owner = null;
                }
            }
            tables.clear();
            tables.putAll(rollback);
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    ((RealmObject) row).owner = this;
                }
            }
            rollback = null;
        }

        synchronized void clear() {
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    ((RealmObject) row).owner = null;
                }
            }
            tables.clear();
        }

        /** Removes the objects and every link to them from other stored objects. */
        synchronized void delete(List<Object> objects) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object object : objects) {
                List<Object> rows = table(object.getClass());
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        ((RealmObject) object).owner = null;
                        gone.add(object);
                        break;
                    }
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (List<Object> rows : tables.values()) {
                for (Object row : rows) {
                    for (Field field : fields(row.getClass())) {
                        Object value = get(field, row);
                        if (value != null && gone.contains(value)) {
                            set(field, row, null);
                        } else if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        }
                    }
                }
            }
        }

        /**
         * Stores a copy of an unmanaged object (and of the objects it links to). With update, an
         * object whose primary key is already stored is overwritten in place.
         */
        @SuppressWarnings("unchecked")
        synchronized <E> E copyIn(E object, boolean update) {
            return (E) copyIn(object, update, new IdentityHashMap<>());
        }

        private Object copyIn(Object source, boolean update, IdentityHashMap<Object, Object> done) {
            if (source instanceof RealmObject && ((RealmObject) source).owner == this) {
                return source;
            }
            Object copied = done.get(source);
            if (copied != null) {
                return copied;
            }
            Class<?> clazz = source.getClass();
            Field key = primaryKey(clazz);
            Object target = null;
            if (key != null) {
                Object keyValue = get(key, source);
                for (Object row : table(clazz)) {
                    if (RealmQuery.same(get(key, row), keyValue, true)) {
                        if (!update) {
                            // Realm throws RealmPrimaryKeyConstraintException for a duplicate key;
                            // this stub throws IllegalArgumentException, so code that catches the
                            // Realm type does not see it.
                            throw new IllegalArgumentException("Primary key value already exists: " + keyValue + " ('" + clazz.getSimpleName() + "')");
                        }
                        target = row;
                        break;
                    }
                }
            } else if (update && done.isEmpty()) {
                throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
            }
            if (target == null) {
                target = newInstance(clazz);
                table(clazz).add(target);
                ((RealmObject) target).owner = this;
            }
            done.put(source, target);
            for (Field field : fields(clazz)) {
                Object value = get(field, source);
                if (value instanceof RealmModel) {
                    value = copyIn(value, update, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
                    }
                    value = list;
                }
                set(field, target, value);
            }
            return target;
        }

        @SuppressWarnings("unchecked")
        static <E> E copyOut(E source, IdentityHashMap<Object, Object> done) {
            Object copied = done.get(source);
            if (copied != null) {
                return (E) copied;
            }
            Object target = newInstance(source.getClass());
            done.put(source, target);
            for (Field field : fields(source.getClass())) {
                Object value = get(field, source);
                if (value instanceof RealmModel) {
                    value = copyOut(value, done);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = new RealmList<>();
                    for (Object item : (RealmList<?>) value) {
                        list.add(item instanceof RealmModel ? copyOut(item, done) : item);
                    }
                    value = list;
                }
                set(field, target, value);
            }
            return (E) target;
        }

        private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
        private static final Map<Class<?>, Object> KEYS = new ConcurrentHashMap<>();

        /** The stored fields: instance fields below RealmObject, neither static nor transient. */
        static List<Field> fields(Class<?> clazz) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> fields = new ArrayList<>();
                for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field field : k.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        // Fields marked with Realm's Ignore annotation are not left out here: they
                        // are stored, copied and queryable, while Realm keeps them out of the
                        // schema.
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                return fields;
            });
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        }

        static Field primaryKey(Class<?> clazz) {
            Object key = KEYS.computeIfAbsent(clazz, c -> {
                for (Field field : fields(c)) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        return field;
                    }
                }
                return Boolean.FALSE;
            });
            return key instanceof Field ? (Field) key : null;
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Class " + clazz.getName() + " must declare a public constructor with no arguments", e);
            }
        }
    }
}
