/*
 * Dialog fragment that shows one badge, lets the user claim it, and plays a flip-and-reveal
 * animation once the claim succeeds. initView reads the badge JSON and user id from the arguments,
 * attaches itself to BadgeDialogPresenter, fills in the text and asks the presenter for the badge
 * image. The presenter answers through the BadgeDialogView callbacks. onSvgLoaded builds a gray
 * icon and a coloured copy, onBadgeClaimed sends an "update" local broadcast and starts the
 * animation, and onClaimError resets the claim button. The badgeClaimed and claimedBadge fields
 * carry the claim result to later image loads and to the view-post and remove-badge clicks.
 */
package com.pritazo.inspire.support.dialogs;

import app.analytics2.EventParams;
import app.badges.BadgeUiMapper;
import app.json.FragmentTransactions;
import app.json.ServiceLocator;
import app.json.UiUtils;

import views.BadgeDialogView;
import badges.BadgeDialogPresenter;
import logging.Logger;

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

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public final class SingleClaimBadgeDialog extends Hilt_SingleClaimBadgeDialog<BadgeDialogPresenter> implements View.OnClickListener, BadgeDialogView {
    private BadgeDialogPresenter presenter;
    private TextView descriptionText;
    private TextView nameText;
    private SVGImageView svgView;
    private ImageView badgeIcon;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    /**
     * Sets and animators whose names start with z target the gray badgeIcon; those starting with
     * badge target the coloured badgeImage. All of them are rebuilt on each startAnimationSequence
     * call.
     */
    private AnimatorSet badgeFlipIn, badgeFlipInAlt, zFlipIn, badgeFlipOut, zFlipAlt, zFlipOut;
    private ObjectAnimator badgeScaleXUp, badgeScaleYUp, zScaleXUp, zScaleYUp;
    private ObjectAnimator badgeScaleXDown, badgeScaleYDown, zScaleXDown, zScaleYDown;
    private ImageView badgeImage;
    private CircularProgressButton claimButton;
    private Bitmap scaledBitmap;
    /**
     * Set only by onBadgeClaimed. onSvgLoaded checks it to choose between building the gray icon
     * and showing the coloured SVG directly.
     */
    private boolean badgeClaimed;
    /**
     * Read with Bundle.getLong, so it becomes 0 when the argument is absent. It is passed to
     * presenter.claimBadge.
     */
    private Long userId;
    private BadgeUi badge;
    /**
     * Null until onBadgeClaimed stores the result. The viewThisPost and removeBadge clicks read
     * its ids, so they depend on a completed claim.
     */
    private ClaimedBadge claimedBadge;
    /**
     * True means the single presenter retry for a failed SVG render has not been used yet.
     */
    private boolean errorReported = true;

    /**
     * The badge string is BadgeUi JSON. initView reads it back under the same "badge_info" and
     * "userId" keys.
     */
    public static SingleClaimBadgeDialog newInstance(String badge, long userId) {
        Bundle args = new Bundle();
        args.putString("badge_info", badge);
        args.putLong("userId", userId);

        SingleClaimBadgeDialog fragment = new SingleClaimBadgeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers this fragment as the click listener for the close, claim, removeBadge and
     * viewThisPost views; onClick tells them apart by id. contentLayout is the progressLayout
     * view, which is shown only at the end of the animation.
     */
    private void bindViews(View root) {
        descriptionText = root.findViewById(R.id.description);
        nameText = root.findViewById(R.id.name);
        svgView = root.findViewById(R.id.svgImage);
        badgeIcon = root.findViewById(R.id.badgeIcon);
        rootLayout = root.findViewById(R.id.rootLayout);
        claimButton = root.findViewById(R.id.claimButton);
        ImageView closeDialog = root.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        contentLayout = root.findViewById(R.id.progressLayout);
        TextView removeBadge = root.findViewById(R.id.removeBadge);
        removeBadge.setOnClickListener(this);
        root.findViewById(R.id.viewThisPost).setOnClickListener(this);
        badgeImage = root.findViewById(R.id.badgeImage);
    }

    private void bindBadgeText(BadgeUi badge) {
        UiUtils.setTextIfPresent(descriptionText, badge.getDescription());
        UiUtils.setTextIfPresent(nameText, badge.getName());
    }

    /**
     * Uses Color.parseColor on the badge colour string, which throws IllegalArgumentException on
     * an unparseable value. For an 800x600 layout the reveal is centred at (400, 300) and grows
     * from radius 0 to 400. When the layout is not attached, the colour is still applied but
     * without the animation.
     */
    private void revealBackground() {
        rootLayout.setBackgroundColor(Color.parseColor(badge.getColor()));
        int x = rootLayout.getMeasuredWidth() / 2;
        int y = rootLayout.getMeasuredHeight() / 2;
        int startRadius = 0;
        int endRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight()) / 2;
        if (rootLayout.isAttachedToWindow()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, x, y, startRadius, endRadius);
            anim.start();
        }
    }

    /**
     * flip_out is loaded for zFlipIn, badgeFlipInAlt and zFlipAlt, and flip_in for badgeFlipIn,
     * zFlipOut and badgeFlipOut. Each pair started together later combines one flip_in with one
     * flip_out, one on each of the two stacked views.
     */
    private void loadFlipAnimators() {
        zFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        zFlipIn.setTarget(badgeIcon);

        badgeFlipIn = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        badgeFlipIn.setTarget(badgeImage);

        badgeFlipInAlt = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        badgeFlipInAlt.setTarget(badgeImage);

        zFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        zFlipOut.setTarget(badgeIcon);

        zFlipAlt = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        zFlipAlt.setTarget(badgeIcon);

        badgeFlipOut = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
        badgeFlipOut.setTarget(badgeImage);
    }

    /**
     * With a single target value, ObjectAnimator starts from the property's current value. These
     * therefore return both views from the 1.4 scale-up to 1 in 100 ms.
     */
    private void createScaleDownAnimators() {
        zScaleXDown = ObjectAnimator.ofFloat(badgeIcon, "scaleX", 1f);
        zScaleYDown = ObjectAnimator.ofFloat(badgeIcon, "scaleY", 1f);
        badgeScaleXDown = ObjectAnimator.ofFloat(badgeImage, "scaleX", 1f);
        badgeScaleYDown = ObjectAnimator.ofFloat(badgeImage, "scaleY", 1f);

        zScaleXDown.setDuration(100);
        zScaleYDown.setDuration(100);
        badgeScaleXDown.setDuration(100);
        badgeScaleYDown.setDuration(100);
    }

    /**
     * Enlarges both views to 1.4 times their size over 150 ms; createScaleDownAnimators later
     * brings them back to 1.
     */
    private void createScaleUpAnimators() {
        zScaleXUp = ObjectAnimator.ofFloat(badgeIcon, "scaleX", 1.4f);
        zScaleYUp = ObjectAnimator.ofFloat(badgeIcon, "scaleY", 1.4f);
        badgeScaleXUp = ObjectAnimator.ofFloat(badgeImage, "scaleX", 1.4f);
        badgeScaleYUp = ObjectAnimator.ofFloat(badgeImage, "scaleY", 1.4f);

        zScaleXUp.setDuration(150);
        zScaleYUp.setDuration(150);
        badgeScaleXUp.setDuration(150);
        badgeScaleYUp.setDuration(150);
    }

    /**
     * Builds every animator fresh and links the stages through end listeners, so each stage starts
     * only when the previous one finishes.
     */
    private void startAnimationSequence() {
        if (getActivity() != null) {
            // Camera distance scales with density so the 3D flip keeps the same perspective on
            // every screen; density 3.0 gives 24000. Without an activity, the default distance is
            // kept.
            float scale = getActivity().getResources().getDisplayMetrics().density;
            float camera = 8000 * scale;
            badgeIcon.setCameraDistance(camera);
            badgeImage.setCameraDistance(camera);
        }
        badgeImage.setVisibility(View.VISIBLE);
        loadFlipAnimators();
        createScaleUpAnimators();
        createScaleDownAnimators();

        // Sequence: scale up, flip, flip back, flip again, scale down, then reveal the badge colour.
        AnimatorSet scaleUpAnimatorSet = new AnimatorSet();
        // Each play().with() ties an animator to zScaleXUp, either directly or through
        // badgeScaleXUp, so all four scale animators start together.
        scaleUpAnimatorSet.play(zScaleYUp).with(zScaleXUp);
        scaleUpAnimatorSet.play(badgeScaleXUp).with(zScaleXUp);
        scaleUpAnimatorSet.play(badgeScaleYUp).with(badgeScaleXUp);
        scaleUpAnimatorSet.setInterpolator(new AccelerateInterpolator());
        // This starts before its end listener is added further down. The end callback only fires
        // after the 150 ms run on the main thread, so the listener is still in place in time.
        scaleUpAnimatorSet.start();

        AnimatorSet scaleDownAnimatorSet = new AnimatorSet();
        scaleDownAnimatorSet.play(zScaleYDown).with(zScaleXDown);
        scaleDownAnimatorSet.play(badgeScaleXDown).with(zScaleXDown);
        scaleDownAnimatorSet.play(badgeScaleYDown).with(badgeScaleXDown);
        scaleDownAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet flipInAnimatorSet = new AnimatorSet();
        flipInAnimatorSet.play(badgeFlipIn).with(zFlipIn);

        final AnimatorSet flipOutAnimatorSet = new AnimatorSet();
        flipOutAnimatorSet.play(zFlipOut).with(badgeFlipInAlt);
        flipOutAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        final AnimatorSet lastFlipAnimatorSet = new AnimatorSet();
        lastFlipAnimatorSet.play(badgeFlipOut).with(zFlipAlt);
        lastFlipAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // The flip stages are chained off single members rather than whole sets. badgeFlipIn ends,
        // then the flip-out pair starts; zFlipOut ends, then the last flip pair starts.
        badgeFlipIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flipOutAnimatorSet.start();
            }
        });

        zFlipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                lastFlipAnimatorSet.start();
            }
        });

        scaleUpAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                flipInAnimatorSet.start();
            }
        });

        // Final stage: the coloured copy is hidden and the real SVG is shown. The badge colour is
        // then revealed and the content layout appears.
        scaleDownAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                badgeImage.setVisibility(View.INVISIBLE);
                svgView.setVisibility(View.VISIBLE);
                revealBackground();
                contentLayout.setVisibility(View.VISIBLE);
            }
        });

        lastFlipAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Adds a 150 ms pause after the last flip before the badge shrinks back.
                scaleDownAnimatorSet.setStartDelay(150);
                scaleDownAnimatorSet.start();
            }
        });
    }

    /**
     * The view is attached to the presenter before loadBadgeImage runs, so the image callbacks
     * have a view to reach. When the arguments hold no badge JSON, badge stays null and neither
     * the text nor the image is loaded.
     */
    @Override
    protected void initView(View root, Bundle savedState, @Nullable BadgeDialogPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        bindViews(root);
        if (getArguments() != null) {
            String badgeInfo = getArguments().getString("badge_info");
            userId = getArguments().getLong("userId");
            if (!TextUtils.isEmpty(badgeInfo)) {
                badge = ServiceLocator.getInstance().getGson().fromJson(badgeInfo, BadgeUi.class);
            }
        }
        if (badge != null) {
            bindBadgeText(badge);
            if (presenter != null && !TextUtils.isEmpty(badge.getBadgeImageUrl())) {
                presenter.loadBadgeImage(badge.getBadgeImageUrl());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge_single_claim;
    }

    @Override
    protected Class<BadgeDialogPresenter> getPresenterClass() {
        return BadgeDialogPresenter.class;
    }

    /**
     * Logs the message and falls back to a white background instead of the badge colour.
     */
    @Override
    public void onFailure(String message) {
        Logger.log(message);
        rootLayout.setBackgroundColor(Color.WHITE);
    }

    /**
     * Dismisses in every case; the coloured error dialog appears only while an activity and
     * context are present.
     */
    @Override
    public void onFailedToLoad() {
        if (getActivity() != null && getContext() != null) {
            int negativeColor = ContextCompat.getColor(getContext(), R.color.color_f23232);
            int positiveColor = ContextCompat.getColor(getContext(), R.color.color_d0d0d0);
            String dialogMessage = getString(R.string.unable_to_load_image);
            FragmentTransactions.showColoredDialog(getActivity(), dialogMessage, positiveColor, negativeColor);
        }
        dismiss();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onSvgLoaded(SVG svg) {
        svgView.setVisibility(View.VISIBLE);
        try {
            svgView.setSVG(svg);
            if (!badgeClaimed) {
                // Gray copy for the unclaimed icon, full-colour copy for the flip animation.
                svgView.post(() -> {
                    try {
                        // Read inside post() so the view has drawn the new SVG first. Any
                        // exception in this block is caught and logged, leaving the icons unset.
                        svgView.setDrawingCacheEnabled(true);
                        // The 160x160 scaled copy feeds only the grayscale icon. The coloured flip
                        // image at the line below uses the unscaled drawing cache.
                        scaledBitmap = Bitmap.createScaledBitmap(svgView.getDrawingCache(true), 160, 160, true);
                        // svgView stays hidden so that only the gray icon shows. The scale-down
                        // end listener makes it visible again after a claim.
                        svgView.setVisibility(View.INVISIBLE);
                        Bitmap blackAndWhiteImage = BadgeUiMapper.toGrayscale(scaledBitmap);
                        badgeIcon.setImageBitmap(blackAndWhiteImage);
                        Bitmap colored = svgView.getDrawingCache(true);
                        badgeImage.setImageBitmap(colored);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                });
            } else {
                // For an already claimed badge, no gray copy is built and the coloured SVG is
                // shown in place of the icon.
                badgeIcon.setVisibility(View.INVISIBLE);
                svgView.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            // The first failure asks the presenter to retry; later ones are only logged.
            if (errorReported) {
                errorReported = false;
                presenter.retryBadgeImage();
            } else {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onErrorMessage(String message) {
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), message);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.claimButton:
                // Tracks the claim with the badge name read from nameText. The button then shows
                // its progress animation until onBadgeClaimed or onClaimError responds.
                getAnalytics().trackScreenWithProperties("My_Badges", "_Claim_Badge",
                        EventParams.of("Badge Name", nameText.getText().toString()));
                claimButton.startAnimation();
                presenter.claimBadge(badge.getId(), userId);
                break;
            case R.id.viewThisPost:
                presenter.openFeedItem(claimedBadge.getFeedItemId());
                break;
            case R.id.closeDialog:
                getAnalytics().trackScreen("My_Badges", "_X_Out_Click");
                dismiss();
                break;
            case R.id.removeBadge:
                if (getActivity() != null) {
                    String title = getString(R.string.are_you_sure);
                    String positive = getString(R.string.yes);
                    String negative = getString(R.string.no);

                    // Only a listener value of 0 triggers removal, using the claimed badge's id
                    // and feed item id; any other value leaves the badge in place.
                    ConfirmationAlertDialogFragment alert = ConfirmationAlertDialogFragment.newInstance(title, positive, negative);
                    alert.setListener(value -> {
                        if (value == 0) {
                            presenter.removeClaimedBadge(claimedBadge.getId(), claimedBadge.getFeedItemId());
                        }
                    });
                    alert.show(getActivity().getSupportFragmentManager(), ConfirmationAlertDialogFragment.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * Stores the claim result for later clicks. It then finishes the button animation with a tick
     * drawn from R.drawable.white, removes the button's click listener so the badge cannot be
     * claimed again, broadcasts "update" to local receivers and starts the animation sequence.
     */
    @Override
    public void onBadgeClaimed(ClaimedBadge claimedBadge) {
        badgeClaimed = true;
        this.claimedBadge = claimedBadge;

        if (getActivity() != null && getContext() != null) {
            int tickColor = ContextCompat.getColor(getContext(), R.color.app_primary_color);
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.white);
            claimButton.doneLoadingAnimation(tickColor, icon);
        }
        claimButton.setOnClickListener(null);

        if (getContext() != null) {
            Intent refresh = new Intent("update");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(refresh);
        }

        startAnimationSequence();
    }

    /**
     * Acts only while a presenter exists and the payload is a FeedUi. The FeedUi is serialised to
     * JSON under "view_post_feed_detail"; any other payload type is ignored.
     */
    @Override
    public void onFeedSelected(int feedId, Object feedType) {
        if (getPresenter() != null) {
            if (feedType instanceof FeedUi) {
                FeedUi feedUi = (FeedUi) feedType;
                String json = ServiceLocator.getInstance().getGson().toJson(feedUi);
                Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
                intent.putExtra("view_post_feed_detail", json);
                startActivity(intent);
            }
        }
    }

    /**
     * Without a resolved feed, only the feed item id is sent, under the separate
     * "view_post_feed_no_result" key.
     */
    @Override
    public void onFeedNoResult(int feedId, String feedItemId) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra("view_post_feed_no_result", feedItemId);
        startActivity(intent);
    }

    /**
     * Resets the claim button to the generic background. Any message containing "412" shows the
     * already-claimed text; a null message resets the button without showing a dialog.
     */
    @Override
    public void onClaimError(String claimMessage) {
        if (getContext() != null) {
            if (claimButton != null) {
                claimButton.revertAnimation();
                claimButton.setBackgroundResource(R.drawable.generic_button);
            }
            if (claimMessage != null) {
                if (claimMessage.contains("412")) {
                    FragmentTransactions.showDialog(getContext(), getContext().getString(R.string.badge_already_claimed));
                } else {
                    FragmentTransactions.showDialog(getContext(), claimMessage);
                }
            }
        }
    }

    /**
     * Dismisses regardless of the message.
     */
    @Override
    public void onDismiss(String message) {
        dismiss();
    }

    /**
     * Detaches only when this view is still attached, then continues the normal destroy.
     */
    @Override
    public void onDestroy() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroy();
    }
}
