/*
 * Saves lists of FsScheduleLookUpEntity into the default Realm and reads them all back through
 * BaseDao's loadAll, both as RxJava Singles. Saving refreshes the instance outside a transaction,
 * writes the list and emits true.
 */
package app.dao

import android.annotation.SuppressLint
import base.BaseDao
import com.pritazo.inspire.data.db.entities.drametec.FsScheduleLookUpEntity
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm

class FsScheduleLookUpRepository : BaseDao<FsScheduleLookUpEntity>() {
    fun saveEntities(entities : List<FsScheduleLookUpEntity>): Single<Boolean> = Single.create { emitter ->
        saveEntitiesInRealm(entities, emitter)
    }

    @SuppressLint("CheckResult")
    private fun saveEntitiesInRealm(list : List<FsScheduleLookUpEntity>, emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        // The whole list is written in one transaction, so an exception from insertOrUpdate
        // cancels all of it. Stored rows that are not in the list are left as they are.
        realm.executeTransaction {
            copyEntitiesToRealm(list,it)
        }
        realm.close()
        emitter.onSuccess(true)
    }


    private fun copyEntitiesToRealm(list : List<FsScheduleLookUpEntity>, realm: Realm) {
        list.forEach {  realm.insertOrUpdate(it) }
    }

    fun all(): Single<List<FsScheduleLookUpEntity>> = loadAll()

    override fun getEntityClass(): Class<FsScheduleLookUpEntity> {
        return FsScheduleLookUpEntity::class.java
    }
}
