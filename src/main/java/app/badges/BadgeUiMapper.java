/*
 * Turns badge definitions plus the user's claim records into badge UI models, groups those models
 * into category models, converts claim API responses into claim entities, and makes grayscale
 * bitmap copies. Both UI mappers first index the claims by badge id, then walk the badge list in
 * order, pick a display type from badge type, claim type and read state, and hand everything to
 * one shared builder. groupByCategory buckets finished UI models by category name and passes the
 * buckets to fillCategories. All methods are static and keep no state between calls.
 */
package app.badges;

import app.json.DateHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pritazo.inspire.data.db.entities.Badge;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.models.api.response.badges.Badge.BadgeShowTypes;
import com.pritazo.inspire.models.api.response.badges.ClaimBadgeResponse;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;
import com.pritazo.inspire.models.ui.badges.BadgeUi;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BadgeUiMapper {

    /**
     * Each map entry becomes one category model whose color, view type id and sequence are taken
     * from the first badge in its bucket. The bucket therefore must be non-empty, which
     * groupByCategory ensures by creating a bucket only when adding a badge to it. Categories are
     * appended in HashMap iteration order, which is unspecified.
     */
    private static List<BadgeCategoryUi> fillCategories(List<BadgeUi> allBadges, List<BadgeCategoryUi> categories, Map<String, List<BadgeUi>> mapBadges) {
        for (Map.Entry<String, List<BadgeUi>> entrySet : mapBadges.entrySet()) {
            categories.add(BadgeCategoryUi.newBuilder()
                    .badges(entrySet.getValue())
                    .categoryName(entrySet.getKey())
                    .color(entrySet.getValue().get(0).getColor())
                    .viewTypeId(entrySet.getValue().get(0).getCategoryId())
                    .setSequence(entrySet.getValue().get(0).getSequence())
                    .build());
        }
        return categories;
    }

    /**
     * Produces one UI model per badge, in input order. A claimed badge takes its count, formatted
     * date and read flag from its claim record, and resolveShowType picks its type. An unclaimed
     * badge keeps count 0, an empty date and isRead true, and resolveDefaultShowType picks its
     * type.
     */
    public static List<BadgeUi> toBadgeUis(List<Badge> allBadges, RealmList<ClaimedBadge> claimedBadges, long userProfileId) {
        List<BadgeUi> badgeUis = new ArrayList<>();
        Map<Long, ClaimedBadge> claimedBadgeByBadgeId = indexByBadgeId(claimedBadges);

        for (Badge badge : allBadges) {
            int claimCount = 0;
            String claimedDate = "";
            boolean isClaimed = false;
            boolean isRead = true;
            int showType;

            // If the badge id maps to a null record, the badge still goes through resolveShowType,
            // but with isRead true and isClaimed false.
            if (claimedBadgeByBadgeId.containsKey(badge.getId())) {
                if (claimedBadgeByBadgeId.get(badge.getId()) != null) {
                    ClaimedBadge clm = claimedBadgeByBadgeId.get(badge.getId());
                    claimCount = clm.getClaimCount();
                    // A claim without a date leaves claimedDate empty instead of failing.
                    if (clm.getClaimDate() != null) {
                        claimedDate = DateHelper.formatStyled((clm.getClaimDate()), 2);
                    }
                    isRead = clm.isRead();
                    isClaimed = true;
                }

                showType = resolveShowType(badge, isRead);
            } else {
                showType = resolveDefaultShowType(badge);
            }

            badgeUis.add(buildBadgeUi(claimCount, isClaimed, showType, claimedDate, badge, isRead));
        }

        return badgeUis;
    }

    /**
     * Badges with a null or empty category name are dropped. Within a bucket, badges keep their
     * input order. For example, A in "X", B with "" and C in "X" give one "X" category holding [A,
     * C].
     */
    public static List<BadgeCategoryUi> groupByCategory(List<BadgeUi> allBadges) {
        ArrayList<BadgeCategoryUi> categories = new ArrayList<>();
        Map<String, List<BadgeUi>> mapBadges =
                new HashMap<>();
        for (BadgeUi badges : allBadges) {
            String category = badges.getCategoryName();
            if (!TextUtils.isEmpty(category)) {
                List<BadgeUi> categoryBadges;
                // A key mapped to null is handled like a missing key and gets a fresh list.
                if (mapBadges.containsKey(category) && mapBadges.get(category) != null) {
                    categoryBadges = mapBadges.get(category);
                } else {
                    categoryBadges = new ArrayList<>();
                }
                categoryBadges.add(badges);
                mapBadges.put(category, categoryBadges);
            }
        }
        return fillCategories(allBadges, categories, mapBadges);
    }

    /**
     * Returns models only for badges that have a claim record, in badge-list order, each marked as
     * claimed with the read flag from its record.
     */
    public static List<BadgeUi> toClaimedBadgeUis(List<Badge> allBadges, RealmList<ClaimedBadge> claimedBadges) {
        List<BadgeUi> claimedBadgeUis = new ArrayList<>();
        Map<Long, ClaimedBadge> claimedBadgeByBadgeId = indexByBadgeId(claimedBadges);

        for (Badge badge : allBadges) {
            if (claimedBadgeByBadgeId.containsKey(badge.getId())) {
                int claimCount = 0;
                String claimedDate = "";
                if (claimedBadgeByBadgeId.get(badge.getId()) != null) {
                    claimCount = claimedBadgeByBadgeId.get(badge.getId()).getClaimCount();

                    if (claimedBadgeByBadgeId.get(badge.getId()).getClaimDate() != null) {
                        claimedDate = DateHelper.formatStyled(claimedBadgeByBadgeId.get(badge.getId()).getClaimDate(), 2);
                    }
                }

                // Badge type is ignored here. A claim type of ONCE, in any letter case, gives
                // CLAIMED_BADGE, and every other claim type gives EXTERNAL.
                final int showType = badge.getClaimType().equalsIgnoreCase("ONCE") ? BadgeShowTypes.CLAIMED_BADGE : BadgeShowTypes.EXTERNAL;

                claimedBadgeUis.add(buildBadgeUi(claimCount, true, showType, claimedDate, badge,
                        claimedBadgeByBadgeId.get(badge.getId()).isRead()));
            }
        }

        return claimedBadgeUis;
    }

    /**
     * Stamps each embedded claim resource with the caller's profile id. A missing embedded block
     * or a null or empty resource list gives an empty list, but source itself must be non-null.
     */
    public static List<ClaimedBadge> toClaimedBadges(CollectionResource<ClaimBadgeResponse> source, Long userProfileId) {
        List<ClaimedBadge> claimedBadges = new ArrayList<>();

        if (source.getEmbedded() != null && source.getEmbedded().getResources() != null &&
                !source.getEmbedded().getResources().isEmpty()) {
            for (ClaimBadgeResponse claimBadgeResponse : source.getEmbedded().getResources()) {
                claimedBadges.add(toClaimedBadge(claimBadgeResponse, userProfileId));
            }
        }

        return claimedBadges;
    }

    /**
     * Shared builder for both UI mappers: descriptive fields are copied from the badge, and the
     * claim-derived values come in as arguments.
     */
    @NonNull
    private static BadgeUi buildBadgeUi(int claimCount, boolean isClaimed, int showType,
                                        String claimedDate, Badge badge, boolean isRead) {
        return BadgeUi.newBuilder()
                .setShowType(showType)
                .setId(badge.getId())
                .setCategoryName(badge.getCategoryName())
                .setIsRead(isRead)
                .setColor(badge.getColor())
                .setBadgeType(badge.getBadgeType())
                .setClaimType(badge.getClaimType())
                .setClaimCount(claimCount)
                .setName(badge.getName())
                .setIsClaimed(isClaimed)
                .setReclaimableBadgeImageUrl(badge.getReclaimableBadgeImageUrl())
                .setCategoryId(badge.getCategoryId())
                .setBadgeImageUrl(badge.getBadgeImageUrl())
                .setClaimedDate(claimedDate)
                .setShortNameP1(badge.getShortNameP1())
                .setShortNameP2(badge.getShortNameP2())
                .setShortNameP3(badge.getShortNameP3())
                .setDescription(badge.getDescription())
                .setSequence(badge.getSequence())
                .build();
    }

    /**
     * Display type for a badge that has a claim. SYSTEM_ASSIGNED with ONCE gives CLAIMED_BADGE.
     * SYSTEM_ASSIGNED with MULTIPLE gives CLAIMED_BADGE when read and SYSTEM_BADGE when unread.
     * SELF_ASSIGNED with ONCE gives CLAIMED_BADGE, and with MULTIPLE gives MULTI_CLAIM_BADGE. Any
     * other pair gives CLAIMED_BADGE. Matching ignores case, and both type strings must be
     * non-null.
     */
    private static int resolveShowType(Badge badge, boolean isRead) {
        int showType;
        if (badge.getBadgeType().equalsIgnoreCase("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("ONCE")) {
            showType = BadgeShowTypes.CLAIMED_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE") && isRead) {
            showType = BadgeShowTypes.CLAIMED_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE")) {
            showType = BadgeShowTypes.SYSTEM_BADGE;
        }else if (badge.getBadgeType().equalsIgnoreCase("SELF_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("ONCE")) {
            showType = BadgeShowTypes.CLAIMED_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SELF_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE")) {
            showType = BadgeShowTypes.MULTI_CLAIM_BADGE;
        } else {
            showType = BadgeShowTypes.CLAIMED_BADGE;
        }

        return showType;
    }

    /**
     * Draws the source onto a new ARGB_8888 bitmap of the same size through a color matrix with
     * saturation 0, which removes color but keeps alpha. The source is left unchanged, and its
     * width and height must be positive for createBitmap.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayScale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpGrayScale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayScale;
    }

    /**
     * If two records share a badge id, the later one in list order replaces the earlier.
     */
    @NonNull
    private static Map<Long, ClaimedBadge> indexByBadgeId(RealmList<ClaimedBadge> claimedBadges) {
        final Map<Long, ClaimedBadge> claimedBadgeByBadgeId = new HashMap<>();
        for (ClaimedBadge claimedBadge : claimedBadges) {
            claimedBadgeByBadgeId.put(claimedBadge.getBadgeId(), claimedBadge);
        }
        return claimedBadgeByBadgeId;
    }

    /**
     * Display type for an unclaimed badge. SYSTEM_ASSIGNED with ONCE or MULTIPLE gives
     * SYSTEM_BADGE, and SELF_ASSIGNED with MULTIPLE gives MULTI_CLAIM_BADGE. SELF_ASSIGNED with
     * ONCE, and any other pair, including SYSTEM_ASSIGNED with an unknown claim type, gives
     * SINGLE_CLAIM_BADGE.
     */
    private static int resolveDefaultShowType(Badge badge) {
        int showType;
        if (badge.getBadgeType().equalsIgnoreCase("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("ONCE")) {
            showType = BadgeShowTypes.SYSTEM_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE")) {
            showType = BadgeShowTypes.SYSTEM_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SELF_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("ONCE")) {
            showType = BadgeShowTypes.SINGLE_CLAIM_BADGE;
        } else if (badge.getBadgeType().equalsIgnoreCase("SELF_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE")) {
            showType = BadgeShowTypes.MULTI_CLAIM_BADGE;
        } else {
            showType = BadgeShowTypes.SINGLE_CLAIM_BADGE;
        }
        return showType;
    }

    /**
     * Badge id, record id and feed item id are cast to long. The profile id comes from the caller,
     * not from the response.
     */
    public static ClaimedBadge toClaimedBadge(ClaimBadgeResponse claimBadgeResponse, Long userProfileId) {
        ClaimedBadge claimedBadge = new ClaimedBadge();
        claimedBadge.setBadgeId((long) claimBadgeResponse.getBadgeId());
        claimedBadge.setClaimDate(claimBadgeResponse.getClaimDate());
        claimedBadge.setClaimCount(claimBadgeResponse.getClaimCount());
        claimedBadge.setRead(claimBadgeResponse.isRead());
        claimedBadge.setId((long) claimBadgeResponse.getId());
        claimedBadge.setCategoryId(claimBadgeResponse.getCategoryId());
        claimedBadge.setFeedItemId((long) claimBadgeResponse.getFeedItemId());
        claimedBadge.setUserProfileId(userProfileId);
        return claimedBadge;
    }

}
