/*
 * A badge dialog that shows a badge parsed from its JSON arguments and lets the user claim or
 * reclaim it through a BadgeDialogPresenter, then plays a flip, spin and shrink animation once a
 * claim succeeds. initView parses and binds the badge and attaches this view to the presenter,
 * which calls back into setSvg, onBadgeClaimed, showClaimError, onClaimFailed and the others.
 * setSvg turns the rendered SVG into a bitmap and a grayscale copy, and badgeImage and
 * claimedImage share these as the two faces of the animation. claimedBadge is set only in
 * onBadgeClaimed, and the remove and view post clicks read it, so they rely on a claim having
 * succeeded first.
 */
package com.pritazo.inspire.support.dialogs;

import app.json.ServiceLocator;

import app.callbacks.ToggleCallback;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.pritazo.inspire.R;
import com.pritazo.inspire.data.db.entities.ClaimedBadge;
import com.pritazo.inspire.features.feeds.activity.FeedDetailActivity;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.models.ui.feeds.FeedUi;

import app.analytics2.EventParams;
import app.badges.BadgeUiMapper;
import app.callbacks.IndexCallback;
import app.json.FragmentTransactions;
import badges.BadgeDialogPresenter;
import views.BadgeDialogView;
import logging.Logger;

public final class MultiClaimBadgeDialog extends Hilt_MultiClaimBadgeDialog<BadgeDialogPresenter> implements View.OnClickListener, BadgeDialogView, IndexCallback, ToggleCallback {
    private BadgeUi badge;
    private ImageView badgeImage;
    private AnimatorSet badgeFlipIn;
    private AnimatorSet imageFlipOut;
    private AnimatorSet imageFlipIn;
    private AnimatorSet badgeFlipOut;
    private AnimatorSet badgeSpinIn;
    private AnimatorSet badgeSpinOut;
    private ObjectAnimator badgeScaleXUp;
    private ObjectAnimator imageScaleXUp;
    private ObjectAnimator badgeScaleYUp;
    private ObjectAnimator imageScaleYUp;
    private ObjectAnimator badgeScaleXDown;
    private ObjectAnimator imageScaleXDown;
    private ObjectAnimator badgeScaleYDown;
    private ObjectAnimator imageScaleYDown;
    private TextView descriptionText;
    private TextView nameText;
    private CircularProgressButton claimButton;
    private RelativeLayout backgroundLayout;
    private RelativeLayout claimedLayout;
    private ImageView claimedImage;
    private ClaimedBadge claimedBadge;
    private SVGImageView badgeSvg;
    private long userId;
    private BadgeDialogPresenter badgePresenter;
    /**
     * Allows exactly one retry through the presenter when setSvg throws; any later failure is only
     * logged.
     */
    private boolean retryPending = true;
    /**
     * Set once the claim animation has begun. After that, setSvg shows the SVG directly instead of
     * rebuilding the face bitmaps.
     */
    private boolean animationStarted;
    /**
     * True when the claim count is at least 1, or after a claim succeeds. setSvg uses it to pick
     * the colored or the grayscale front face.
     */
    private boolean claimed;

    /**
     * Fills the background with the badge color and reveals it from the center outward. For a
     * 600x400 layout, the center is (300, 200) and the radius is 300.
     */
    private void startCircularReveal() {
        backgroundLayout.setBackgroundColor(Color.parseColor(badge.getColor()));

        final int cx = backgroundLayout.getMeasuredWidth() / 2;
        final int cy = backgroundLayout.getMeasuredHeight() / 2;
        final int finalRadius = Math.max(backgroundLayout.getWidth(), backgroundLayout.getHeight()) / 2;

        // The reveal is started only while the layout is attached, because a circular reveal can't
        // run on a detached view.
        if (backgroundLayout.isAttachedToWindow()) {
            ViewAnimationUtils.createCircularReveal(backgroundLayout, cx, cy, 0, finalRadius).start();
        }
    }

    /**
     * The two keys must match the ones initView reads back. The badge travels as JSON and is
     * parsed only when the view is set up.
     */
    public static MultiClaimBadgeDialog newInstance(String badgeInfo, long userId) {
        Bundle args = new Bundle();
        args.putString("badge_info", badgeInfo);
        args.putLong("userId", userId);

        MultiClaimBadgeDialog fragment = new MultiClaimBadgeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This dialog is the click listener for the claim button, the remove text, the view post view
     * and the exit image; onClick tells them apart by id.
     */
    private void bindViews(View view) {
        descriptionText = view.findViewById(R.id.descriptionText);
        nameText = view.findViewById(R.id.name);
        badgeSvg = view.findViewById(R.id.svgView);
        badgeImage = view.findViewById(R.id.badgeImage);
        claimButton = view.findViewById(R.id.claimedButton);
        claimButton.setOnClickListener(this);
        backgroundLayout = view.findViewById(R.id.backgroundLayout);
        claimedLayout = view.findViewById(R.id.claimedBadgeLayout);
        TextView removeText = view.findViewById(R.id.removeText);
        removeText.setOnClickListener(this);
        view.findViewById(R.id.viewPost).setOnClickListener(this);
        claimedImage = view.findViewById(R.id.flippedImage);
        ImageView exitImage = view.findViewById(R.id.exitImage);
        exitImage.setOnClickListener(this);
    }

    /**
     * An empty name or description leaves the layout's own text in place. A null badge binds
     * nothing.
     */
    private void bindBadge(BadgeUi badgeUi) {
        if (badgeUi != null) {
            if (!TextUtils.isEmpty(badgeUi.getDescription())) {
                descriptionText.setText(badgeUi.getDescription());
            }

            if (!TextUtils.isEmpty(badgeUi.getName())) {
                nameText.setText(badgeUi.getName());
            }

            // This is set before the image load starts, because setSvg reads it to choose the
            // face.
            claimed = badgeUi.getClaimCount() >= 1;

            // A reclaimable image URL takes priority over the plain badge image, and the claim
            // count is passed along with it.
            if (!TextUtils.isEmpty(badgeUi.getReclaimableBadgeImageUrl())) {
                badgePresenter.loadReclaimableImage(badgeUi.getReclaimableBadgeImageUrl(), badgeUi.getClaimCount());
            } else {
                badgePresenter.loadBadgeImage(badgeUi.getBadgeImageUrl());
            }

            // A count of 0 gives the claim label. Any positive count, for example 2, gives the
            // reclaim label.
            if (badgeUi.getClaimCount() > 0) {
                claimButton.setText(R.string.reclaim_badge);
            } else {
                claimButton.setText(R.string.claim_badge);
            }
        }
    }

    /**
     * Each loadAnimator call inflates a separate instance, so the two resources yield six sets,
     * each with its own target. The spin pair flips badgeImage in while claimedImage flips out.
     */
    private void loadFlipAnimators() {
        badgeFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        badgeFlipIn.setTarget(badgeImage);
        imageFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        imageFlipOut.setTarget(claimedImage);
        imageFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        imageFlipIn.setTarget(claimedImage);
        badgeFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        badgeFlipOut.setTarget(badgeImage);
        badgeSpinIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        badgeSpinIn.setTarget(badgeImage);
        badgeSpinOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        badgeSpinOut.setTarget(claimedImage);
    }

    /**
     * These return both images from their grown size to normal scale 1 over 100 ms.
     */
    private void loadShrinkAnimators() {
        badgeScaleXDown = ObjectAnimator.ofFloat(badgeImage, "scaleX", 1f);
        badgeScaleYDown = ObjectAnimator.ofFloat(badgeImage, "scaleY", 1f);
        imageScaleXDown = ObjectAnimator.ofFloat(claimedImage, "scaleX", 1f);
        imageScaleYDown = ObjectAnimator.ofFloat(claimedImage, "scaleY", 1f);
        badgeScaleXDown.setDuration(100);
        badgeScaleYDown.setDuration(100);
        imageScaleXDown.setDuration(100);
        imageScaleYDown.setDuration(100);
    }

    /**
     * These grow both images to 1.4 times their size over 150 ms.
     */
    private void loadGrowAnimators() {
        badgeScaleXUp = ObjectAnimator.ofFloat(badgeImage, "scaleX", 1.4f);
        badgeScaleYUp = ObjectAnimator.ofFloat(badgeImage, "scaleY", 1.4f);
        imageScaleXUp = ObjectAnimator.ofFloat(claimedImage, "scaleX", 1.4f);
        imageScaleYUp = ObjectAnimator.ofFloat(claimedImage, "scaleY", 1.4f);
        badgeScaleXUp.setDuration(150);
        badgeScaleYUp.setDuration(150);
        imageScaleXUp.setDuration(150);
        imageScaleYUp.setDuration(150);
    }

    /**
     * Only grow starts directly; listeners chain the rest. Grow ends and starts front.
     * imageFlipOut ends and starts back. badgeFlipOut ends and starts spin. Spin ends and starts
     * shrink after 150 ms. Shrink ends and shows the claimed layout. Every animator is rebuilt on
     * each call.
     */
    private void startClaimAnimation() {
        if (getActivity() != null) {
            // The camera distance is scaled by screen density so the flips keep the same
            // perspective and aren't clipped on dense screens. At density 2.0 it is 16000.
            float scale = getActivity().getResources().getDisplayMetrics().density;
            badgeImage.setCameraDistance(8000 * scale);
            claimedImage.setCameraDistance(8000 * scale);
        }
        claimedImage.setVisibility(View.VISIBLE);
        loadFlipAnimators();
        loadGrowAnimators();
        loadShrinkAnimators();

        AnimatorSet grow = new AnimatorSet();
        // All four scale animators are tied to badgeScaleXUp or its partners, so they start
        // together.
        grow.play(badgeScaleYUp).with(badgeScaleXUp);
        grow.play(imageScaleXUp).with(badgeScaleXUp);
        grow.play(imageScaleYUp).with(imageScaleXUp);
        grow.setInterpolator(new AccelerateInterpolator());
        grow.start();

        AnimatorSet shrink = new AnimatorSet();
        shrink.play(badgeScaleYDown).with(badgeScaleXDown);
        shrink.play(imageScaleXDown).with(badgeScaleXDown);
        shrink.play(imageScaleYDown).with(imageScaleXDown);
        shrink.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet front = new AnimatorSet();
        front.play(imageFlipOut).with(badgeFlipIn);

        AnimatorSet back = new AnimatorSet();
        back.play(badgeFlipOut).with(imageFlipIn);
        back.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet spin = new AnimatorSet();
        spin.play(badgeSpinOut).with(badgeSpinIn);
        spin.setInterpolator(new AccelerateDecelerateInterpolator());

        // back starts only when the claimed image has finished flipping out, which keeps the two
        // flips from overlapping.
        imageFlipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                back.start();
            }
        });

        badgeFlipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                spin.start();
            }
        });

        grow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                front.start();
            }
        });

        // When the shrink ends, both images and the SVG are hidden, and the colored background and
        // the claimed layout take their place.
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                claimedImage.setVisibility(View.INVISIBLE);
                badgeSvg.setVisibility(View.INVISIBLE);
                startCircularReveal();
                claimedLayout.setVisibility(View.VISIBLE);
                // If reclaimable, load image
                if (!TextUtils.isEmpty(badge.getReclaimableBadgeImageUrl())) {
                    // The claim count here is the one onBadgeClaimed just updated, so the reloaded
                    // image reflects the new claim.
                    badgePresenter.loadReclaimableImage(badge.getReclaimableBadgeImageUrl(), badge.getClaimCount());
                }
            }
        });

        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // This waits 150 ms after the spin before shrinking, so the badge pauses at full
                // size.
                shrink.setStartDelay(150);
                shrink.start();
            }
        });
    }

    /**
     * These callbacks are required by the interfaces, but this dialog doesn't react to them.
     */
    @Override public void onToggle(int index, boolean isClicked) {}
    @Override public void onIndex(int index) {}

    /**
     * The presenter may be null, and then no image loads and no view is attached. If the arguments
     * are missing or the JSON is empty, badge stays null and nothing is bound.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable BadgeDialogPresenter presenter) {
        this.badgePresenter = presenter;

        bindViews(view);

        if (getArguments() != null) {
            String jsonBadge = getArguments().getString("badge_info");
            userId = getArguments().getLong("userId");
            if (!TextUtils.isEmpty(jsonBadge)) {
                badge = ServiceLocator.getInstance().getJsonParser().fromJson(jsonBadge, BadgeUi.class);
            }
        }
        if (badge != null) {
            bindBadge(badge);
        }
        if (badgePresenter != null) {
            // The view is attached after the views and the badge are bound, so presenter callbacks
            // find them ready.
            badgePresenter.attachView(this);
        }
    }

    /**
     * Opens the feed detail screen and passes the no-result message as an extra.
     */
    @Override
    public void onFeedNoResult(int messageId, String message) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra("view_post_feed_no_result", message);
        startActivity(intent);
    }

    @Override public void onFinished() {}

    @Override
    public void onDismiss(String message) {
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    /**
     * Stops the button's progress animation and turns the button red. An error whose text contains
     * "412", such as "HTTP 412", shows the age restriction message instead of the raw text. A null
     * error shows no dialog.
     */
    @Override
    public void showClaimError(String error) {
        if (getContext() != null) {
            if (claimButton != null) {
                claimButton.revertAnimation();
                claimButton.setBackgroundResource(R.drawable.fill_round_shape_red);
            }

            if (error != null) {
                if (error.contains("412")) {
                    FragmentTransactions.showDialog(getContext(), getContext().getString(R.string.age_restriction_error_message));
                } else {
                    FragmentTransactions.showDialog(getContext(), error);
                }
            }
        }
    }

    /**
     * Renders the SVG, then builds the two faces from its drawing cache. Before any claim
     * animation, badgeImage gets the colored bitmap if the badge is claimed and the grayscale one
     * if not. claimedImage always gets the grayscale one. If a NullPointerException occurs, the
     * first one asks the presenter to retry and any later one is logged.
     */
    @Override
    public void setSvg(SVG svg) {
        badgeSvg.setVisibility(View.VISIBLE);
        badgeSvg.setDrawingCacheEnabled(true);
        badgeSvg.buildDrawingCache();
        try {
            badgeSvg.setSVG(svg);
            if (!animationStarted) {
                // The bitmap is posted so the drawing cache is read after the new SVG has been
                // laid out. If the cache is still null, nothing changes.
                badgeSvg.post(() -> {
                    Bitmap drawingCache = badgeSvg.getDrawingCache(true);
                    if (drawingCache != null) {
                        Bitmap bitmap = BadgeUiMapper.toGrayscale(drawingCache);
                        claimedImage.setImageBitmap(bitmap);
                        badgeSvg.setVisibility(View.INVISIBLE);
                        claimedImage.setVisibility(View.INVISIBLE);

                        if (!claimed)
                            badgeImage.setImageBitmap(bitmap);
                        else
                            badgeImage.setImageBitmap(drawingCache);
                    }
                });
            } else {
                badgeSvg.setVisibility(View.VISIBLE);
                claimedImage.setVisibility(View.INVISIBLE);
                badgeImage.setVisibility(View.INVISIBLE);
            }
        } catch (NullPointerException npe) {
            if (retryPending) {
                retryPending = false;
                badgePresenter.onBadgeLoadFailed();
            } else {
                Logger.error(npe);
            }
        }
    }

    /**
     * Exit reports result 1050 to the result handler after dismissing. Claim starts the button's
     * progress animation until a presenter callback ends it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.exitImage) {
            getPresenter().trackScreen("My_Badges", "_X_Out_Click");
            dismiss();
            getResultHandler().handleResult(1050, null);
        } else if (view.getId() == R.id.claimedButton) {
            claimButton.startAnimation();
            badgePresenter.claimBadge(badge.getId(), userId);
        } else if (view.getId() == R.id.removeText) {
            if (getActivity() != null) {
                ConfirmationAlertDialogFragment fragment =
                        ConfirmationAlertDialogFragment.newInstance(
                                getString(R.string.remove_badge_dialog_message),
                                getString(R.string.remove_label),
                                getString(R.string.cancel));

                fragment.setListener(which -> {
                    // Only index 0 from the confirmation removes the badge; any other choice does
                    // nothing.
                    if (which == 0) {
                        badgePresenter.removeBadge(claimedBadge.getId(), claimedBadge.getFeedItemId());
                    }
                });

                fragment.show(getActivity().getSupportFragmentManager(), ConfirmationAlertDialogFragment.class.getSimpleName());
            }
        } else if (view.getId() == R.id.viewPost) {
            // The presenter opens the feed and answers through onFeedNoResult or handleResult.
            badgePresenter.openFeed(claimedBadge.getFeedItemId());
        }
    }

    @Override
    public void onDestroy() {
        // Detaches only when the presenter is attached to this instance, and does so before the
        // fragment is torn down.
        if (badgePresenter != null && badgePresenter.isAttached(this)) {
            badgePresenter.detachView(this);
        }
        super.onDestroy();
    }

    /**
     * Logs the error and makes the grayscale image and the SVG visible so the badge stays on
     * screen.
     */
    @Override
    public void onError(String error) {
        Logger.debug(error);
        claimedImage.setVisibility(View.VISIBLE);
        badgeSvg.setVisibility(View.VISIBLE);
    }

    @Override public void onBadgeReady() {}

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_modal_badge_earned_multiclaim;
    }

    @Override
    protected Class<BadgeDialogPresenter> getPresenterClass() {
        return BadgeDialogPresenter.class;
    }

    /**
     * Shows a generic error in white and pink when an activity and context exist. It always
     * dismisses the dialog, even without them.
     */
    @Override
    public void onClaimFailed() {
        if (getActivity() != null && getContext() != null) {
            int pink = ContextCompat.getColor(getContext(), R.color.powderpinkPink100);

            int white = ContextCompat.getColor(getContext(), R.color.white);

            FragmentTransactions.showColoredDialog(getActivity(), getString(R.string.generic_error), white, pink);
        }
        onFinished();
        dismiss();
    }

    /**
     * Only a FeedUi result with a result handler present opens the feed detail screen, serialized
     * as JSON. Anything else is ignored.
     */
    @Override
    public void handleResult(int requestCode, Object result) {
        if (getResultHandler() != null && result instanceof FeedUi) {
            FeedUi feedUi = (FeedUi) result;
            String jsonFeed = ServiceLocator.getInstance().getJsonParser().toJson(feedUi);
            Intent feedIntent = new Intent(getActivity(), FeedDetailActivity.class);
            feedIntent.putExtra("view_post_feed_detail", jsonFeed);
            startActivity(feedIntent);
        }
    }

    /**
     * The parameter shadows the badge field, so the field is reached through
     * MultiClaimBadgeDialog.this. Its claim count takes the server's value, which the reload after
     * the animation then uses.
     */
    @Override
    public void onBadgeClaimed(final ClaimedBadge badge) {
        MultiClaimBadgeDialog.this.claimed = true;
        MultiClaimBadgeDialog.this.badge.setClaimCount(badge.getClaimCount());
        claimedBadge = badge;

        if (getContext() != null) {
            // The "update" local broadcast goes out so that any receivers registered for it can
            // refresh.
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("update"));
        }

        getPresenter().trackScreenWithProperties("My_Badges", "_Claim_Badge", EventParams.of("Badge Name", nameText.getText().toString()));

        claimButton.doneLoadingAnimation(ContextCompat.getColor(requireContext(), R.color.royalBlueBlue1),
                BitmapFactory.decodeResource(getResources(), R.drawable.ic_checkmark_white));

        // Removing the click listener stops repeat claims while the animation runs.
        claimButton.setOnClickListener(null);

        startClaimAnimation();
        // This is set after the animation starts. A setSvg call triggered by the reload at the end
        // of the shrink then shows the SVG instead of rebuilding the faces.
        animationStarted = true;
    }
}
