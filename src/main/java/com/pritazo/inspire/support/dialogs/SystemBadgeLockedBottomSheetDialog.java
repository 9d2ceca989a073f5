/*
 * Bottom sheet that shows a locked system badge with its name, description, claim type and a
 * grayscale image; the only control is close. initView parses the BadgeUi JSON from the arguments,
 * binds the text and asks BadgeDialogPresenter for the image. It attaches this view to the
 * presenter after that request, and only when a badge was parsed. The presenter answers through
 * onSvgLoaded, which renders the SVG and swaps in a gray 160x160 bitmap; the other BadgeDialogView
 * callbacks do nothing here.
 */
package com.pritazo.inspire.support.dialogs;

import app.badges.BadgeUiMapper;
import app.json.ServiceLocator;
import app.json.UiUtils;

import views.BadgeDialogView;
import badges.BadgeDialogPresenter;
import logging.Logger;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.models.ui.badges.BadgeUi;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class SystemBadgeLockedBottomSheetDialog
        extends Hilt_SystemBadgeLockedBottomSheetDialog<BadgeDialogPresenter>
        implements View.OnClickListener, BadgeDialogView {
    private BadgeDialogPresenter presenter;
    private TextView descriptionText;
    private TextView nameText;
    private SVGImageView svgView;
    private BadgeUi badge;
    private ImageView badgeImage;
    /**
     * Set to true in the constructor; true means the single retry for a failed render is still
     * available.
     */
    private boolean errorReported;
    private TextView claimTypeText;

    public SystemBadgeLockedBottomSheetDialog() {
        errorReported = true;
    }

    public static SystemBadgeLockedBottomSheetDialog newInstance(String badge) {
        Bundle args = new Bundle();
        args.putString("badge_info", badge);

        SystemBadgeLockedBottomSheetDialog fragment = new SystemBadgeLockedBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View root) {
        descriptionText = root.findViewById(R.id.description);
        nameText = root.findViewById(R.id.name);
        claimTypeText = root.findViewById(R.id.claimType);
        svgView = root.findViewById(R.id.svgImage);
        // Drawing cache is enabled here, before any SVG arrives, so the getDrawingCache call in
        // onSvgLoaded can read the rendered pixels.
        svgView.setDrawingCacheEnabled(true);
        // The badgeIcon view is kept as badgeImage and receives the grayscale bitmap.
        badgeImage = root.findViewById(R.id.badgeIcon);
        ImageView closeDialog = root.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
    }

    private void bindBadgeText(BadgeUi badge) {
        UiUtils.setTextIfPresent(descriptionText, badge.getDescription());
        UiUtils.setTextIfPresent(nameText, badge.getName());
        UiUtils.setTextIfPresent(descriptionText, badge.getDescription());
        UiUtils.setTextIfPresent(claimTypeText, badge.getClaimType());
    }

    @Override
    protected void initView(View root, Bundle savedState, @Nullable BadgeDialogPresenter presenter) {
        this.presenter = presenter;
        bindViews(root);
        if (getArguments() != null) {
            String badgeInfo = getArguments().getString("badge_info");
            if (!TextUtils.isEmpty(badgeInfo)) {
                badge = ServiceLocator.getInstance().getGson().fromJson(badgeInfo, BadgeUi.class);
            }
        }
        if (badge != null) {
            bindBadgeText(badge);

            // The image is requested before attachView runs further down.
            if (!TextUtils.isEmpty(badge.getBadgeImageUrl()) && presenter != null) {
                presenter.loadBadgeImage(badge.getBadgeImageUrl());
            }
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge_detail;
    }

    @Override
    protected Class<BadgeDialogPresenter> getPresenterClass() {
        return BadgeDialogPresenter.class;
    }

    @Override
    public void onFailure(String message) {

    }

    @Override
    public void onFailedToLoad() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSvgLoaded(SVG svg) {
        try {
            svgView.setSVG(svg);
            // Reading the cache inside post() lets the view draw the new SVG first.
            // isFragmentReady guards against view work when it is false. Afterwards the SVG view
            // is removed from layout so only the gray bitmap is visible.
            svgView.post(() -> {
                try {
                    if (isFragmentReady()) {
                        Bitmap bitmap = Bitmap.createScaledBitmap(svgView.getDrawingCache(true), 160, 160, true);
                        Bitmap blackAndWhiteImage = BadgeUiMapper.toGrayscale(bitmap);
                        badgeImage.setImageBitmap(blackAndWhiteImage);
                        svgView.setVisibility(View.GONE);
                    }
                } catch (NullPointerException e) {
                    // A null pointer thrown inside the posted block goes through the same
                    // one-retry path as a synchronous failure.
                    onBadgeImageFailed(e);
                }
            });
        } catch (NullPointerException e) {
            onBadgeImageFailed(e);
        }
    }

    // The first failure asks the presenter to retry; later ones are only logged.
    private void onBadgeImageFailed(NullPointerException e) {
        if (errorReported) {
            errorReported = false;
            presenter.retryBadgeImage();
        } else {
            Logger.logException(e);
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public void onClick(View view) {
        // Logs the close tap to analytics before dismissing; clicks on other views do nothing.
        if (view.getId() == R.id.closeDialog) {
            getAnalytics().trackScreen("My_Badges", "_X_Out_Click");
            dismiss();
        }
    }

    @Override
    public void onBadgeClaimed(ClaimedBadge claimedBadge) {

    }

    @Override
    public void onFeedSelected(int feedId, Object feedType) {

    }

    @Override
    public void onFeedNoResult(int feedId, String feedItemId) {

    }

    @Override
    public void onClaimError(String message) {

    }

    @Override
    public void onDismiss(String message) {

    }
}
