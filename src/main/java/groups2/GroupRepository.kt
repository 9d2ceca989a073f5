/*
 * Joins and leaves feed groups through HcaResourceApi and mirrors the outcome into the local Realm
 * store. Joining saves the matched group as a FeedGroup marked as mine, and leaving deletes it;
 * both then update the favourite flag of the related division, hospital or unit. Results and
 * errors go to the attached view, which is read from currentPresenter() and cast on each access. A
 * view of the right type must therefore be attached before these methods or their callbacks run.
 */
package groups2

import androidx.compose.runtime.internal.StabilityInferred
import app.dao.DivisionDao
import app.dao.FeedGroupDao
import app.dao.HospitalDao
import app.dao.UnitDao
import auth.AuthStateInterceptor
import app.mvp.BasePresenter
import base.ResultCallback
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.Division
import com.pritazo.inspire.data.db.entities.FeedGroup
import com.pritazo.inspire.data.db.entities.Hospital
import com.pritazo.inspire.data.db.entities.Unit
import app.search.view.GroupListView
import com.pritazo.inspire.features.managegroups.presenters.ManageVelvaLia
import com.pritazo.inspire.models.api.request.JoinGroupRequest
import com.pritazo.inspire.models.api.response.groups.GroupResponse
import javax.inject.Provider
import io.realm.Realm
import okhttp3.Interceptor
import app.rx.RxTransformer

@StabilityInferred(parameters = 0)
class GroupRepository(
    private val hcaResourceApi: HcaResourceApi,
    private val hospitalDao: HospitalDao,
    private val divisionDao: DivisionDao,
    private val feedGroupDao: FeedGroupDao,
    private val unitDao: UnitDao,
    private var interceptorProvider: Provider<Interceptor>,
    private var authorizationInterceptorProvider: Provider<AuthStateInterceptor>,
    private val rxTransformer: RxTransformer
) : BasePresenter<Any>() {

    companion object {
        /**
         * Each setter stores the negation of favourite, so applyFavourite(x, false) marks the
         * entity favourited and applyFavourite(x, true) clears it; a null entity, as from a lookup
         * that found nothing, is left alone.
         */
        private fun setDivisionFavourite(division: Division?, favourite: Boolean, realm: Realm) {
            if (division != null) {
                division.isFavourite = !favourite
                realm.insertOrUpdate(division)
            }
        }

        private fun setUnitFavourite(unit: Unit?, favourite: Boolean, realm: Realm) {
            if (unit != null) {
                unit.isFavourited = !favourite
                realm.insertOrUpdate(unit)
            }
        }

        private fun setHospitalFavourite(hospital: Hospital?, favourite: Boolean, realm: Realm) {
            if (hospital != null) {
                hospital.isFavourited = !favourite
                realm.insertOrUpdate(hospital)
            }
        }
    }

    private val presenter: GroupListView
        get() = currentPresenter() as GroupListView

    /**
     * Any other entity type, including 0 and 5, falls to the else branch and changes nothing.
     */
    fun applyFavourite(group: GroupResponse, favourite: Boolean) {
        // Entity types: 1 = division, 2 = hospital, 3 = unit
        when (group.entityType) {
            1 -> {
                val division = divisionDao.findById(group.entityId.toLong())
                Realm.getDefaultInstance().executeTransaction { r -> setDivisionFavourite(division, favourite, r) }
            }
            2 -> {
                val hospital = hospitalDao.findById(group.entityId.toLong())
                Realm.getDefaultInstance().executeTransaction { r -> setHospitalFavourite(hospital, favourite, r) }
            }
            3 -> {
                val unit = unitDao.findById(group.entityId.toLong())
                Realm.getDefaultInstance().executeTransaction { r -> setUnitFavourite(unit, favourite, r) }
            }
            else -> {}
        }
    }

    fun getFeedGroupDao(): FeedGroupDao {
        return feedGroupDao
    }

    /**
     * Only FeedGroups flagged isMyGroup are read, and copyFromRealm turns them into unmanaged
     * copies before they are wrapped; the attached view must also be a ManageVelvaLia for the
     * final cast.
     */
    fun loadMyGroups() {
        val managePresenter = presenter
        val query = Realm.getDefaultInstance().where(FeedGroup::class.java).equalTo("isMyGroup", true).findAll()
        val feedGroups = ArrayList(Realm.getDefaultInstance().copyFromRealm(query))
        val groups = ArrayList<GroupResponse>()
        for (fg in feedGroups) {
            groups.add(GroupResponse(fg))
        }
        (managePresenter as ManageVelvaLia).showManagedGroups(groups)
    }

    fun joinGroup(group: GroupResponse) {
        var entityType: Int? = group.entityType
        // Types 5 and 0 are sent with no entity type, and a non-zero groupId is then used as the
        // id; otherwise entityId is used. For example, type 2 with groupId 7 and entityId 40 sends
        // id 40 with type 2, while type 5 with groupId 7 sends id 7 with no type.
        if (entityType == 5 || entityType == 0) {
            entityType = null
        }
        var groupId = group.groupId
        if (groupId == 0 || entityType != null) {
            groupId = group.entityId
        }

        val body = JoinGroupRequest().setId(groupId).setEntityType(entityType)

        // If the API returns null, nothing is subscribed and neither callback runs.
        hcaResourceApi.joinGroup(body)?.compose(rxTransformer.singleTransformer())?.subscribe(
            createObserver(object : ResultCallback<List<GroupResponse>> {
                override fun onSuccess(result: List<GroupResponse>?) {
                    val array = result ?: ArrayList()
                    for (gr in array) {
                        // Only the first response whose entityId and entityType match the request
                        // is stored and marked favourite; the whole list is still shown.
                        if (gr.entityId == group.entityId && gr.entityType == group.entityType) {
                            //save joined group
                            val newGroup = FeedGroup(gr)
                            newGroup.setIsMyGroup(true)
                            getFeedGroupDao().save(newGroup)
                            applyFavourite(gr, false)
                            break
                        }
                    }
                    presenter.showGroups(array, false)
                }

                override fun onError(e: Throwable) {
                    presenter.onError(e)
                }
            })
        )
    }

    fun leaveGroup(group: GroupResponse) {
        var entityType: Int? = group.entityType
        if (entityType == 5 || entityType == 0) {
            entityType = null
        }
        var groupId = group.groupId
        // useGroup records which key the request used, so onSuccess deletes the local copy by that
        // same key: by groupId, or else by entityId and entityType.
        var useGroup = true
        if (groupId == 0 || entityType != null) {
            groupId = group.entityId
            useGroup = false
        }

        hcaResourceApi.leaveGroup(groupId.toLong(), entityType, false)?.compose(rxTransformer.singleTransformer())
            ?.subscribe(createObserver(object : ResultCallback<List<GroupResponse>> {
                override fun onSuccess(result: List<GroupResponse>?) {
                    val realm = Realm.getDefaultInstance()
                    // Deletion commits in its own transaction before applyFavourite opens another
                    // to clear the entity's favourite flag.
                    realm.executeTransaction { _ ->
                        if (useGroup) {
                            getFeedGroupDao().deleteByGroupId(group.groupId)
                        } else {
                            getFeedGroupDao().deleteByEntityIds(group.entityId, group.entityType)
                        }
                    }
                    applyFavourite(group, true)

                    // A null result skips only the view update, because the local cleanup has
                    // already run.
                    if (result == null) return
                    this@GroupRepository.presenter.showGroups(result, true)
                }

                override fun onError(e: Throwable) {
                    this@GroupRepository.presenter.onError(e)
                }
            }))
    }

}
