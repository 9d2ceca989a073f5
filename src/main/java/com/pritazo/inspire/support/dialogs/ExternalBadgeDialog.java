/*
 * A bottom-sheet dialog that shows a badge's name, description and image, decoded from JSON passed
 * to newInstance together with a user id. The base class calls initView with an optional
 * presenter. initView attaches the presenter, binds the views, decodes the badge, fills in its
 * texts and requests its image. The presenter returns the SVG through setSvg, which applies it on
 * the image view's thread. Alerts and error messages from the presenter appear as dialogs while a
 * context is available, and the presenter is detached again in onDestroy.
 */
package com.pritazo.inspire.support.dialogs;

import app.json.FragmentTransactions;
import app.json.ServiceLocator;
import app.json.UiUtils;

import views.BadgeDialogView;
import badges.BadgeDialogPresenter;
import logging.Logger;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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

public final class ExternalBadgeDialog extends Hilt_ExternalBadgeDialog<BadgeDialogPresenter> implements View.OnClickListener, BadgeDialogView {
    private TextView descriptionView, nameView;
    private SVGImageView svgImage;
    private BadgeUi badge;
    private BadgeDialogPresenter presenter;
    public ExternalBadgeDialog() {
        // Required empty public constructor
    }

    /**
     * The user id is stored in the arguments next to the badge JSON.
     */
    public static ExternalBadgeDialog newInstance(String badge, long userId) {
        Bundle args = new Bundle();
        args.putString("badge_info", badge);
        args.putLong("userId", userId);
        ExternalBadgeDialog fragment = new ExternalBadgeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View rootView) {
        descriptionView = rootView.findViewById(R.id.tv_description);
        nameView = rootView.findViewById(R.id.tv_badge_name);
        svgImage = rootView.findViewById(R.id.svg_image);
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * setTextIfPresent decides whether each text is applied, so empty values are handled there.
     */
    private void bindBadge(BadgeUi badge) {
        UiUtils.setTextIfPresent(descriptionView, badge.getDescription());
        UiUtils.setTextIfPresent(nameView, badge.getName());
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable BadgeDialogPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) presenter.attachView(this);
        bindViews(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String json = bundle.getString("badge_info");
            if (!TextUtils.isEmpty(json))
                badge = ServiceLocator.getInstance().getRegistry().fromJson(json, BadgeUi.class);
        }
        // Without a badge, neither texts nor image are set and the layout's defaults remain.
        if (badge != null) {
            bindBadge(badge);
            // Always uses the reclaimable-image call, passing the badge's plain image URL and
            // claim count. An empty or null URL means no image is requested.
            if (presenter != null && !TextUtils.isEmpty(badge.getBadgeImageUrl()))
                presenter.loadReclaimableImage(badge.getBadgeImageUrl(), badge.getClaimCount());
        }
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onEvent(int eventId, Object payload) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_language_badge_details;
    }

    @Override
    public void onAlert(String message) {
        // Shown only while a context exists; after detach, the alert is dropped.
        if (getContext() != null) FragmentTransactions.showDialog(getContext(), message);
    }

    @Override
    public void onError(int status, String message) {

    }

    @Override
    public void logMessage(String message) {
        // Presenter log messages go to the shared logger instead of the screen.
        Logger.log(message);
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onErrorMessage(String message) {
        // A failed image load passes no text of its own.
        if (getContext() != null) FragmentTransactions.showDialog(getContext(), TextUtils.isEmpty(message) ? getString(R.string.unable_to_load_image) : message);
    }

    @Override
    public void setSvg(SVG svg) {
        // post queues the update on the view's UI thread, so setSvg may be called from a
        // background thread.
        svgImage.post(() -> svgImage.setSVG(svg));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the sheet with the app's bottom-sheet theme.
        Dialog dialog = new BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme);
        // When shown, the sheet container is found by its Material id and expanded, so the whole
        // badge is visible without dragging.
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
        // Detaches only if still attached, pairing with the attach at the start of initView.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroy();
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
