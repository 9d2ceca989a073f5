/*
 * Stores and reads DrameTecScheduleEntity rows in the default Realm, with each public operation
 * wrapped in an RxJava Single whose work runs when it is subscribed. Each private worker opens the
 * default instance, refreshes it unless a transaction is open, then queries or writes. Query
 * results are copied out with copyFromRealm and the instance is closed before the emitter is
 * signalled. saveEntity replaces the whole table with one entity, while updateEntity and
 * upsertEntities merge rows by insertOrUpdate. Of the write methods, only updateEntity calls
 * notifyListeners.
 */
package app.dao

import android.annotation.SuppressLint
import base.BaseDao
import com.pritazo.inspire.data.db.entities.drametec.DrameTecScheduleEntity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm
import io.realm.Sort

class DrameTecScheduleRepository : BaseDao<DrameTecScheduleEntity>() {

    /**
     * Synchronous, unlike the other members: the query runs on the caller's thread at each call.
     */
    @SuppressLint("CheckResult")
    fun getFirstEntity(): DrameTecScheduleEntity? {
            // Returns the managed query result itself rather than a copyFromRealm copy, or null
            // when the table is empty.
            val realm = Realm.getDefaultInstance()
            return realm
                .where(DrameTecScheduleEntity::class.java)
                .findFirst()
        }

    /**
     * Each subscription runs a fresh query. A missing row arrives as an onError with "Not found",
     * because an RxJava Single cannot emit null.
     */
    fun getEntityByIndex(index: Int): Single<DrameTecScheduleEntity> = Single.create { emitter ->
        loadEntityByIndex(index,emitter)}

    fun getEntityById(id: String): Single<DrameTecScheduleEntity> = Single.create { emitter ->
        loadEntityById(id,emitter)}

    fun getEntitiesByIndices(indices: List<Int>): Single<List<DrameTecScheduleEntity>> = Single.create { emitter ->
        loadEntitiesByIndices(indices,emitter)}


    /**
     * saveEntity leaves exactly this one entity in the table. updateEntity keeps the other rows
     * and writes this one through insertOrUpdate.
     */
    fun saveEntity(entity: DrameTecScheduleEntity): Single<Boolean> = Single.create { emitter ->
       saveEntityInRealm(entity, emitter)
    }
    fun updateEntity(entity: DrameTecScheduleEntity): Single<Boolean> = Single.create { emitter ->
        upsertEntityInRealm(entity, emitter)
    }

    fun upsertEntities(entities : List<DrameTecScheduleEntity>): Single<Boolean> = Single.create { emitter ->
        upsertEntitiesInRealm(entities, emitter)
    }

    @SuppressLint("CheckResult")
    private fun loadEntityByIndex(index : Int, emitter: SingleEmitter<DrameTecScheduleEntity>) {
        val realm = Realm.getDefaultInstance()
        // The refresh brings this instance up to the latest committed data before querying. It is
        // skipped while a transaction is already open on the instance.
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        val realmTimeCard = realm
            .where(DrameTecScheduleEntity::class.java)
            .equalTo("index", index)
            .findFirst()

        // The detached copy stays readable after realm.close() on the next line, which is why the
        // copy has to be taken first.
        val detachedTimeCard = realmTimeCard?.let { realm.copyFromRealm(it) }
        realm.close()

        if (detachedTimeCard != null) {
            emitter.onSuccess(detachedTimeCard)
        } else {
            emitter.onError(Throwable("Not found"))

        }
    }

    @SuppressLint("CheckResult")
    private fun loadEntityById(id : String, emitter: SingleEmitter<DrameTecScheduleEntity>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        val realmTimeCard = realm
            .where(DrameTecScheduleEntity::class.java)
            .equalTo("id", id)
            .findFirst()

        val detachedTimeCard = realmTimeCard?.let { realm.copyFromRealm(it) }
        realm.close()

        if (detachedTimeCard != null) {
            emitter.onSuccess(detachedTimeCard)
        } else {
            emitter.onError(Throwable("Not found"))

        }
    }

    @SuppressLint("CheckResult")
    private fun loadEntitiesByIndices(indices : List<Int>, emitter: SingleEmitter<List<DrameTecScheduleEntity>>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        // Rows come back ordered by startDate, not in the order of the indices. For example,
        // indices [3, 1] give row 1 first if its startDate is earlier. No match gives an empty
        // list through onSuccess.
        val realmSchedules = realm
            .where(DrameTecScheduleEntity::class.java)
            .`in`("index", indices.toTypedArray())
            .sort("startDate", Sort.ASCENDING)
            .findAll()

        val detachedSchedules = realmSchedules?.let { realm.copyFromRealm(it)}
        realm.close()

        if (detachedSchedules != null) {
            emitter.onSuccess(detachedSchedules)
        } else {
            emitter.onError(Throwable("Not found"))
        }
    }


    @SuppressLint("CheckResult")
    private fun saveEntityInRealm(entity: DrameTecScheduleEntity, emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        // A failing write throws out of executeTransaction, which cancels the transaction.
        // RxJava's Single.create then turns the throw into an error for the subscriber.
        realm.executeTransaction {
            copyEntityToRealm(entity,it)
        }
        realm.close()
        emitter.onSuccess(true)
    }



    private fun copyEntityToRealm(entity: DrameTecScheduleEntity, realm: Realm) {
        // The delete and the insert share one transaction, so readers never see the table empty
        // between the two steps.
        realm!!.delete(DrameTecScheduleEntity::class.java)
        realm.insertOrUpdate(entity)
    }

    @SuppressLint("CheckResult")
    private fun upsertEntityInRealm(entity: DrameTecScheduleEntity, emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        realm.executeTransaction {
            upsertEntity(entity,it)
        }
        realm.close()
        // The day view hears of a reloaded page through its listener, as from the Realm's change listener.
        notifyListeners()
        // The result is always true; failure is reported only as an error.
        emitter.onSuccess(true)
    }


    private fun upsertEntity(entity: DrameTecScheduleEntity, realm: Realm) {
       realm.insertOrUpdate(entity)
    }

    @SuppressLint("CheckResult")
    private fun upsertEntitiesInRealm(list: List<DrameTecScheduleEntity>, emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        realm.executeTransaction {
            upsertEntities(list,it)
        }
        realm.close()
        emitter.onSuccess(true)
    }


    private fun upsertEntities(list: List<DrameTecScheduleEntity>, realm: Realm) {

        // An empty list commits an empty transaction and still emits true.
        list.forEach {  realm.insertOrUpdate(it) }

    }

    override fun getEntityClass(): Class<DrameTecScheduleEntity> {
        return DrameTecScheduleEntity::class.java
    }

}
