/*
 * Downloads the badge catalog from HcaResourceApi, turns every badge of every category into a
 * database Badge entity, stores them through BadgeDao and returns the categories as
 * MasterApiBadges. fetchAllBadges drives the flow. buildBadges walks the categories and their
 * badges, and buildBadge downloads each badge's SVG images with the current access token before
 * building the entity. authStateManager must be assigned before fetchAllBadges runs.
 */
package app.data

import android.content.Context
import app.dao.BadgeDao
import app.json.MediaFiles
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.data.db.entities.Badge
import com.pritazo.inspire.models.api.response.badges.BadgeCategory
import com.pritazo.inspire.models.api.response.collections.CollectionResource
import com.pritazo.inspire.models.api.response.master.MasterApiBadges
import com.pritazo.inspire.models.api.response.master.MasterApiObject
import io.reactivex.Single
import logging.Logger
import oauth.AuthStateManager
import rx.RxOperator

class BadgeRepository(
    private val context: Context,
    private val api: HcaResourceApi,
    private val badgesDao: BadgeDao,
) {
    /**
     * Read only inside buildBadge's try block. If it is never set, that access throws there, so
     * badges are saved with null image fields instead of the fetch failing.
     */
    lateinit var authStateManager: AuthStateManager

    private fun buildBadge(
        context: Context,
        badgeCategory: BadgeCategory,
        badge: com.pritazo.inspire.models.api.response.badges.Badge,
    ): Badge {
        var badgeImageUrl: String? = null
        var reclaimBadgeImageUrl: String? = null

        // Any throw here is logged and swallowed. If the first download fails, the reclaim
        // download is skipped and both images stay null; if only the reclaim download fails, the
        // main image is kept.
        try {
            val accessToken = authStateManager.current.accessToken
            badgeImageUrl = MediaFiles.downloadBadgeSvg(context, badge.badgeImageUrl, badge.id.toString(), accessToken)
            if (badge.reclaimableBadgeImageUrl != null) {
                // Separate file keys keep the two images apart, so badge 7 is stored under "7" and
                // "reclaim7".
                reclaimBadgeImageUrl = MediaFiles.downloadBadgeSvg(
                    context,
                    badge.reclaimableBadgeImageUrl,
                    "reclaim${badge.id}",
                    accessToken,
                )
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Writes the download result back onto the API object, so the MasterApiBadges returned by
        // fetchAllBadges carries the same image value as the stored entity.
        badge.badgeImageUrl = badgeImageUrl
        return Badge.newBuilder()
            .setId(badge.id.toLong())
            .setClaimType(badge.claimType)
            .setBadgeType(badge.badgeType)
            .setShortNameP1(badge.shortNameP1)
            .setShortNameP2(badge.shortNameP2)
            .setShortNameP3(badge.shortNameP3)
            .setName(badge.name)
            .setDescription(badge.description)
            .setBadgeImageUrl(badge.badgeImageUrl)
            .setReclaimableBadgeImageUrl(reclaimBadgeImageUrl)
            .setCategoryColor(badgeCategory.color)
            .setCategoryId(badgeCategory.id.toLong())
            .setCategoryName(badgeCategory.categoryName)
            .setSequence(badgeCategory.sequence)
            .build()
    }

    private fun buildBadges(context: Context, badgesResp: CollectionResource<BadgeCategory>): List<Badge> {
        val out = ArrayList<Badge>()
        badgesResp.embedded.resources.forEach { category ->
            category.badges.forEach { badge ->
                out.add(buildBadge(context, category, badge))
            }
        }
        return out
    }

    fun fetchAllBadges(): Single<MasterApiObject> {
        // Only the API call is retried. The mapping, downloads and insertAll run once per
        // successful response, and the Single emits only after the badges are stored, failing if
        // insertAll throws.
        return api.getAllBadgesResponse(0, 4096).retryWhen(RxOperator(3)).map { emb ->
            val badges = buildBadges(context, emb)
            badgesDao.insertAll(badges)
            MasterApiBadges(emb.embedded.resources)
        }
    }

    companion object
}
