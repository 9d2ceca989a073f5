/*
 * A bottom-sheet dialog that shows a claimed badge, decoded from a JSON string passed to
 * newInstance. The base class calls initView with an optional presenter. initView binds the views,
 * decodes the badge, fills in the texts and header colour, and asks the presenter for the badge
 * image; the presenter hands the parsed SVG back through setSvg. The sheet opens fully expanded
 * and closes from its close icon, which also records an analytics event. The presenter is attached
 * in initView and detached in onDestroy; the host is held from onAttach to onDetach.
 */
package com.pritazo.inspire.support.dialogs;

import app.analytics2.AnalyticsTracker;
import app.json.ServiceLocator;

import views.BadgeDialogView;
import badges.BadgeDialogPresenter;
import logging.Logger;

import com.pritazo.inspire.features.ResultHandler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.models.ui.badges.BadgeUi;

import javax.inject.Inject;

public final class ClaimedBadgeBottomSheetDialog extends Hilt_ClaimedBadgeBottomSheetDialog<BadgeDialogPresenter> implements View.OnClickListener, BadgeDialogView {
    private TextView descriptionView, nameView, claimedDateView;
    private RelativeLayout cardLayout;
    private SVGImageView svgImage;
    /**
     * True until one failed setSvg has triggered a retry. Nothing sets it back, so any later
     * failure is only logged.
     */
    private boolean hasRecentError = true;
    private BadgeUi badge;
    /**
     * Null when initView receives no presenter, in which case no image is requested.
     */
    private BadgeDialogPresenter presenter;
    /**
     * Cast from the attaching context, so the host activity must implement ResultHandler or
     * onAttach throws ClassCastException.
     */
    private ResultHandler host;
    @Inject
    AnalyticsTracker analytics;

    public ClaimedBadgeBottomSheetDialog() {
        // Required empty public constructor
    }

    /**
     * The badge travels as a JSON string in the arguments and is decoded into BadgeUi in initView.
     */
    public static ClaimedBadgeBottomSheetDialog newInstance(String badge) {
        Bundle args = new Bundle();
        args.putString("badge_info", badge);
        ClaimedBadgeBottomSheetDialog fragment = new ClaimedBadgeBottomSheetDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View rootView) {
        descriptionView = rootView.findViewById(R.id.tv_description);
        nameView = rootView.findViewById(R.id.tv_badge_name);
        cardLayout = rootView.findViewById(R.id.badge_header_wrapper);
        svgImage = rootView.findViewById(R.id.svg_image);
        claimedDateView = rootView.findViewById(R.id.tv_claimed_date);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Each field is applied only when it is non-empty; otherwise the layout's default stays in
     * place.
     */
    private void bindBadge(BadgeUi badge) {
        if (!TextUtils.isEmpty(badge.getDescription())) descriptionView.setText(badge.getDescription());
        if (!TextUtils.isEmpty(badge.getName())) nameView.setText(badge.getName());
        // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB; anything
        // else throws IllegalArgumentException.
        if (!TextUtils.isEmpty(badge.getColor())) cardLayout.setBackgroundColor(Color.parseColor(badge.getColor()));
        if (!TextUtils.isEmpty(badge.getClaimedDate())) claimedDateView.setText(badge.getClaimedDate());
        bindBadgeImage(badge);
    }

    /**
     * Needs a presenter; without one, the image view stays empty.
     */
    private void bindBadgeImage(BadgeUi badge) {
        if (presenter == null) return;
        // A badge claimed more than once that has a reclaimable image URL gets that image along
        // with its count. For example, claimCount 3 with a URL takes this branch, while claimCount
        // 1 falls through to the plain image, which is requested whenever its URL is non-null.
        if (badge.isClaimed() && (badge.getClaimCount() > 1) && !TextUtils.isEmpty(badge.getReclaimableBadgeImageUrl())) {
            presenter.loadReclaimableImage(badge.getReclaimableBadgeImageUrl(), badge.getClaimCount());
        } else if (badge.getBadgeImageUrl() != null)
            presenter.loadBadgeImage(badge.getBadgeImageUrl());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable BadgeDialogPresenter presenter) {
        this.presenter = presenter;
        bindViews(rootView);
        // A missing bundle or empty JSON leaves badge null, so nothing is bound and the layout's
        // defaults remain.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("badge_info");
            if (!TextUtils.isEmpty(json))
                badge = ServiceLocator.getInstance().getRegistry().fromJson(json, BadgeUi.class);
        }
        if (badge != null) bindBadge(badge);
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onEvent(int eventId, Object payload) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_claim_badge_details;
    }

    @Override
    public void onAlert(String message) {

    }

    @Override
    public void onError(int status, String message) {

    }

    @Override
    public void logMessage(String message) {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public void setSvg(SVG svg) {
        try {
            // A NullPointerException here causes exactly one presenter retry for the life of this
            // dialog; any later failure is logged instead.
            svgImage.setSVG(svg);
        } catch (NullPointerException e) {
            // Retry the image once, then only log further failures
            if (hasRecentError) {
                hasRecentError = false;
                presenter.retrySvg();
            } else
                Logger.logError(e);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Assigned before the super call, so the host is set by the time the base class's attach
        // work runs.
        host = (ResultHandler) context;
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Records the close tap under the badges screen before dismissing.
            analytics.trackScreen("My_Badges", "_X_Out_Click");
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the bottom sheet directly with the app's bottom-sheet theme.
        Dialog dialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        // When shown, the sheet container is found by the Material design_bottom_sheet id and set
        // to expanded, so content taller than the peek height is fully visible.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public void onBadgeLoaded(ClaimedBadge claimedBadge) {

    }

    @Override
    public void onDestroy() {
        // Detaches only if this dialog is still the attached view, mirroring the attach in
        // initView.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Clears the host reference so the activity is not held after detach.
        host = null;
        super.onDetach();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected Class<BadgeDialogPresenter> getPresenterClass() {
        // The presenter type for this dialog, matching the generic parameter of the base class.
        return BadgeDialogPresenter.class;
    }
}
