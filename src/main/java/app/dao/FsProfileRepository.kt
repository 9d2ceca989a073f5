/*
 * Reads parts of the first stored FsProfile from the default Realm and writes a replacement
 * profile, each through an RxJava Single. Every worker opens the default instance, refreshes it
 * outside a transaction and reads the first FsProfile. Nested lists are copied out with
 * copyFromRealm before the instance closes, and the emit comes afterwards. A missing profile
 * yields defaults instead of errors: an empty skill list, false, or an empty shift list.
 * getProfiles and loadProfiles both delegate to BaseDao's loadAll.
 */
package app.dao

import android.annotation.SuppressLint
import base.BaseDao
import com.pritazo.inspire.data.db.entities.drametec.DepartmentShift
import com.pritazo.inspire.data.db.entities.drametec.FsProfile
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm


class FsProfileRepository : BaseDao<FsProfile>() {

    /**
     * Each call or read of these builds a new Single; the Realm work runs once per
     * subscription, not when the Single is built.
     */
    fun getSkillNames(): Single<List<Pair<String,Int>>> = Single.create {loadSkillEntities(it)}
   fun isUnavailabilityAllowed(): Single<Boolean> = Single.create {loadUnavailabilityAllowed(it)}
    val departmentShifts: Single<List<DepartmentShift>> get() = Single.create { loadDepartmentShifts(it) }

    fun saveProfile(e: FsProfile): Single<Boolean> = Single.create { saveProfileInRealm(e, it) }

    @SuppressLint("CheckResult")
    private fun loadSkillEntities(emitter: SingleEmitter<List<Pair<String,Int>>>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        val realmTimeCard = realm
            .where(FsProfile::class.java)
            .findFirst()

        // Only the skills list is detached, so the pairs below are built after close from
        // unmanaged objects.
        val skills = realmTimeCard?.skills?.let { realm.copyFromRealm(it) }
        realm.close()

        // Each skill becomes a (description, id) pair; for example, a skill with description
        // "Night" and id 4 gives Pair("Night", 4).
        val skillPairs = skills?.map { Pair(it.description, it.id) } ?: emptyList()
        emitter.onSuccess(skillPairs)
    }

    @SuppressLint("CheckResult")
    private fun loadUnavailabilityAllowed(emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        val realmTimeCard = realm
            .where(FsProfile::class.java)
            .findFirst()

        // A null profile counts as not allowed.
        val isAllowed =realmTimeCard?.isUnavailabilityAllowed ?: false
         realm.close()
        emitter.onSuccess(isAllowed)
    }

    @SuppressLint("CheckResult")
    private fun loadDepartmentShifts(emitter: SingleEmitter<List<DepartmentShift>>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }

        val profile = realm
            .where(FsProfile::class.java)
            .findFirst()

        val departmentShifts = profile?.departmentShifts?.let { realm.copyFromRealm(it) }
        realm.close()

        val shifts = ArrayList<DepartmentShift>()
        // Copies the detached shifts into a new ArrayList, which becomes the emitted list.
        departmentShifts?.forEach { shifts.add(it!!) }
        emitter.onSuccess(shifts)
    }

    @SuppressLint("CheckResult")
    private fun saveProfileInRealm(profile: FsProfile, emitter: SingleEmitter<Boolean>) {
        val realm = Realm.getDefaultInstance()
        if (!realm.isInTransaction()) {
            realm.refresh()
        }
        // Saving replaces every stored FsProfile. The delete and insert run in one transaction, so
        // afterwards the table holds only this profile.
        realm.executeTransaction {
            copyProfileToRealm(profile,it)
        }
        realm.close()
        emitter.onSuccess(true)
    }


    private fun copyProfileToRealm(profile: FsProfile, realm: Realm) {
        realm!!.delete(FsProfile::class.java)
        realm.insertOrUpdate(profile)
    }

    /** The stored scheduler profiles (one a signed-in user). */
    fun getProfiles(): Single<List<FsProfile>> = loadAll()

    fun loadProfiles(): Single<List<FsProfile>> = loadAll()

    override fun getEntityClass(): Class<FsProfile> {
        return FsProfile::class.java
    }
}
