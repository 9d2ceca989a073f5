package base;

import android.os.Handler;
import android.os.Looper;

import callbacks.ListChangeCallback;

import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the DAOs in app.dao: the reads and writes every DAO shares, on the default Realm, for
 * the entity class the subclass names. Writes run at once, in their own transaction, so a caller
 * that ignores the returned Single still stores its data; the Single carries the result.
 */
public abstract class BaseDao<T extends RealmModel> {

    protected abstract Class<T> getEntityClass();

    private final List<ListChangeCallback<List<T>>> listeners = new CopyOnWriteArrayList<>();

    /**
     * Like a change listener on the entity's Realm results: the listener gets the stored entities
     * on the main thread once now and again after every save or delete through this DAO.
     */
    public void addListener(ListChangeCallback<List<T>> listener) {
        listeners.add(listener);
        deliver(listener);
    }

    public void removeListener(ListChangeCallback<List<T>> listener) {
        listeners.remove(listener);
    }

    public void register(ListChangeCallback<List<T>> listener) {
        addListener(listener);
    }

    public void unregister(ListChangeCallback<List<T>> listener) {
        removeListener(listener);
    }

    protected void notifyListeners() {
        for (ListChangeCallback<List<T>> listener : listeners) {
            deliver(listener);
        }
    }

    private void deliver(ListChangeCallback<List<T>> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                listener.onChanged(getAll());
            }
        });
    }

    /** Stores the entity, replacing the stored one with the same primary key. */
    public Single<T> save(T entity) {
        try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> realm.insertOrUpdate(entity));
        }
        notifyListeners();
        return Single.just(entity);
    }

    public Single<T> update(T entity) {
        return save(entity);
    }

    public Single<T> upsert(T entity) {
        return save(entity);
    }

    public Single<List<T>> insertAll(List<T> entities) {
        try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> realm.insertOrUpdate(entities));
        }
        notifyListeners();
        return Single.just(entities);
    }

    public Single<List<T>> saveAll(List<T> entities) {
        return insertAll(entities);
    }

    /** Detached copies of every stored entity, in store order. */
    public List<T> getAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return new ArrayList<>(realm.copyFromRealm(realm.where(getEntityClass()).findAll()));
        }
    }

    public Single<List<T>> loadAll() {
        return Single.fromCallable(this::getAll);
    }

    /** A detached copy of the entity whose "id" is the given one; fails when there is none. */
    public Single<T> findById(Object id) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                T entity = byId(realm, id).findFirst();
                if (entity == null) {
                    throw new java.util.NoSuchElementException(getEntityClass().getSimpleName() + " " + id + " is not stored");
                }
                return realm.copyFromRealm(entity);
            }
        });
    }

    /** Removes the entity whose "id" is the given one and emits that id. */
    public Single<Long> delete(Long id) {
        try (Realm instance = Realm.getDefaultInstance()) {
            instance.executeTransaction(realm -> byId(realm, id).findAll().deleteAllFromRealm());
        }
        notifyListeners();
        return Single.just(id);
    }

    public Single<Long> deleteById(Long id) {
        return delete(id);
    }

    private RealmQuery<T> byId(Realm realm, Object id) {
        RealmQuery<T> query = realm.where(getEntityClass());
        return id instanceof String ? query.equalTo("id", (String) id)
                : query.equalTo("id", id == null ? null : ((Number) id).longValue());
    }
}
