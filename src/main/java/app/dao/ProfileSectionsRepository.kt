/*
 * Exposes the first stored ProfileSections as an RxJava Single that does not fail on absence. It
 * emits a detached copy from the default Realm, or a newly constructed ProfileSections when none
 * is stored.
 */
package app.dao

import android.annotation.SuppressLint
import base.BaseDao
import com.pritazo.inspire.data.db.entities.ProfileSections
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm

class ProfileSectionsRepository : BaseDao<ProfileSections>() {
    /**
     * Each read of this property builds a new Single, and the query runs per subscription.
     */
    val sections get() = Single.create<ProfileSections>{ emitter ->
        loadSections(this,emitter)
    }
    @SuppressLint("CheckResult")
    private fun loadSections(
        repository: ProfileSectionsRepository,
        emitter: SingleEmitter<ProfileSections>
    ) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        // The query class comes from getEntityClass on the passed repository, which the property
        // passes as this.
        val realmSections = realm
            .where(repository.getEntityClass())
            .findFirst()
        if (realmSections!=null){
            // Only the copyFromRealm result leaves this method, and it is taken while realm is still open.
            val detachedSections = realm.copyFromRealm(realmSections)
            realm.close()
            emitter.onSuccess(detachedSections)
        }else{
            // The instance is closed on both branches before emitting, so no open instance is left
            // after the emit.
            realm.close()
            emitter.onSuccess(ProfileSections())
        }

    }

    override fun getEntityClass(): Class<ProfileSections> {
        return ProfileSections::class.java
    }
}
