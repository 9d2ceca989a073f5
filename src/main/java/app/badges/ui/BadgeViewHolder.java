/*
 * Binds one badge tile: up to three short-name lines, a claim indicator whose visibility depends
 * on badge and claim type, and an SVG image chosen by show type and fetched through the image
 * loader. bind stores the badge, loader and listener in fields before anything else runs, because
 * the click handler and every image method read those fields. Within bind the claim icon is
 * decided first and the image step second, so the plain-image path can still hide the icon
 * afterwards.
 */
package app.badges.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.response.badges.Badge.BadgeShowTypes;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.io.IOException;

import loaders.BadgeImageLoader;
import logging.Logger;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    private final TextView shortNameP1View;
    private final TextView shortNameP2View;
    private final TextView shortNameP3View;
    private final AppCompatImageView claimIconView;
    private final SVGImageView svgView;
    private final RelativeLayout backgroundLayout;
    private final AppCompatImageView reclaimIconView;
    /**
     * These three fields are replaced on every bind. They belong to whichever badge this recycled
     * holder currently shows.
     */
    private BadgeImageLoader imageLoader;
    private BadgeUi badge;
    private ItemClickListener itemClickListener;

    public BadgeViewHolder(View itemView) {
        super(itemView);
        shortNameP1View = itemView.findViewById(R.id.badge_short_name_p1);
        shortNameP2View = itemView.findViewById(R.id.badge_short_name_p2);
        shortNameP3View = itemView.findViewById(R.id.badge_short_name_p3);
        claimIconView = itemView.findViewById(R.id.badgeClaimIndicator);
        svgView = itemView.findViewById(R.id.badge_image_view);
        backgroundLayout = itemView.findViewById(R.id.badge_image_view_background);
        reclaimIconView = itemView.findViewById(R.id.badge_claim_indicator);

        // The listener reads the fields at click time, so a recycled holder reports the badge it
        // was last bound to. The position argument is always 0.
        itemView.setOnClickListener(v -> {
            if (itemClickListener != null && badge != null) {
                itemClickListener.onItemClick(badge, v, 0);
            }
        });
    }

    /**
     * Falls back to the plain badge image when the badge has no reclaimable image URL.
     */
    private void bindReclaimableImage() {
        if (!TextUtils.isEmpty(badge.getReclaimableBadgeImageUrl())) {
            loadReclaimableSvg();
        } else {
            loadBadgeSvg();
        }
    }

    /**
     * Show type 0 picks an image by URL. Types 1 and 2 draw only once the badge is claimed. Type 4
     * always draws the plain image. Other values, and unclaimed types 1 and 2, clear the image.
     */
    private void bindShowType() {
        switch (badge.getShowType()) {
            case BadgeShowTypes.CLAIMED_BADGE:
                bindReclaimableImage();
                break;
            case BadgeShowTypes.MULTI_CLAIM_BADGE:
                if (badge.isClaimed()) {
                    loadReclaimableSvg();
                } else {
                    svgView.setImageDrawable(null);
                }
                break;
            case BadgeShowTypes.SINGLE_CLAIM_BADGE:
                if (badge.isClaimed()) {
                    loadBadgeSvg();
                } else {
                    svgView.setImageDrawable(null);
                }
                break;
            case BadgeShowTypes.EXTERNAL:
                loadBadgeSvg();
                break;
            default:
                svgView.setImageDrawable(null);
                break;
        }
    }

    /**
     * The loader receives the claim count as well as the URL. On success the background resource
     * is cleared (0 means none) and the reclaim icon is hidden. With an empty URL nothing changes.
     * IO and parse errors are logged and the previous image stays.
     */
    private void loadReclaimableSvg() {
        try {
            if (!TextUtils.isEmpty(badge.getReclaimableBadgeImageUrl())) {
                SVG svg = imageLoader.getReclaimableBadgeSvg(badge.getReclaimableBadgeImageUrl(), badge.getClaimCount());
                svgView.setSVG(svg);
                backgroundLayout.setBackgroundResource(0);
                reclaimIconView.setVisibility(View.GONE);
            }
        } catch (IOException | SVGParseException e) {
            Logger.logError(e);
        }
    }

    /**
     * Shows the indicator in two cases: a badge type other than SYSTEM_ASSIGNED with claim type
     * MULTIPLE (case-insensitive), or an unclaimed SELF_ASSIGNED badge. For example, a claimed
     * SELF_ASSIGNED badge with claim type SINGLE hides it. The badge type comparison is
     * case-sensitive, and both getters must return non-null.
     */
    private void bindClaimIcon() {
        if ((!badge.getBadgeType().equals("SYSTEM_ASSIGNED") && badge.getClaimType().equalsIgnoreCase("MULTIPLE"))
                || (!badge.isClaimed() && (badge.getBadgeType().equals("SELF_ASSIGNED")))) {
            claimIconView.setVisibility(View.VISIBLE);
        } else {
            claimIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Also hides the claim icon, which overrides what bindClaimIcon decided earlier in the same
     * bind. When the loader, badge or URL is missing, no image is set but the background and both
     * icons are still cleared.
     */
    private void loadBadgeSvg() {
        try {
            if (imageLoader != null && badge != null && badge.getBadgeImageUrl() != null) {
                SVG svg = imageLoader.getBadgeSvg(badge.getBadgeImageUrl());
                if (svgView != null && svg != null) {
                    svgView.setSVG(svg);
                }
            }
            backgroundLayout.setBackgroundResource(0);
            reclaimIconView.setVisibility(View.GONE);
            claimIconView.setVisibility(View.GONE);
        } catch (NullPointerException | IOException | SVGParseException e) {
            Logger.logError(e);
        }
    }

    public void bind(BadgeUi badgeUi, String hexColor, ItemClickListener itemClickListener, BadgeImageLoader badgeImageLoader) {
        this.badge = badgeUi;
        this.imageLoader = badgeImageLoader;
        this.itemClickListener = itemClickListener;
        // Empty short-name parts leave their views' previous text in place.
        if (shortNameP1View != null && !TextUtils.isEmpty(badgeUi.getShortNameP1())) {
            shortNameP1View.setText(badgeUi.getShortNameP1());
        }
        if (shortNameP2View != null && !TextUtils.isEmpty(badgeUi.getShortNameP2())) {
            shortNameP2View.setText(badgeUi.getShortNameP2());
        }
        if (shortNameP3View != null && !TextUtils.isEmpty(badgeUi.getShortNameP3())) {
            shortNameP3View.setText(badgeUi.getShortNameP3());
        }
        bindClaimIcon();
        bindShowType();
        // The tint is applied even while the claim icon is hidden, so it is already correct if the
        // icon shows later.
        if (!TextUtils.isEmpty(hexColor)) {
            claimIconView.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_IN);
        }
    }
}
