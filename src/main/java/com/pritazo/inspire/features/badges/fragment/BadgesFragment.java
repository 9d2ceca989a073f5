/*
 * Shows a user's badges grouped by category and opens a badge-specific dialog when one is tapped.
 * The user id and name arrive as arguments. initView stores the presenter, reads the arguments,
 * builds the list and header, then attaches itself to the presenter and asks it for that user's
 * badges while a loading dialog shows. The presenter answers through the BadgesView methods:
 * showBadges refills the shared category list, recounts claimed badges into the header and
 * refreshes the adapter, and showError hides loading and shows the message. Each teardown callback
 * detaches the presenter if it is still attached.
 */
package com.pritazo.inspire.features.badges.fragment;

import adapters.BadgeCategoryAdapter;

import app.analytics2.AnalyticsTracker;

import app.json.FragmentTransactions;
import app.json.ServiceLocator;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.response.badges.Badge.BadgeShowTypes;
import com.pritazo.inspire.models.ui.badges.BadgeCategoryUi;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.ClaimedBadgeBottomSheetDialog;
import com.pritazo.inspire.support.dialogs.ExternalBadgeDialog;
import com.pritazo.inspire.support.dialogs.LoadingDialog;
import com.pritazo.inspire.support.dialogs.MultiClaimBadgeDialog;
import com.pritazo.inspire.support.dialogs.SingleClaimBadgeDialog;
import com.pritazo.inspire.support.dialogs.SystemBadgeLockedBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import loaders.BadgeImageLoader;

import views.BadgesView;

public final class BadgesFragment extends Hilt_BadgesFragment<BadgeImageLoader> implements BadgesView, ItemClickListener {
    /**
     * Set by initView. It is also handed to the adapter, so it must be assigned before
     * setupRecyclerView runs.
     */
    private BadgeImageLoader presenter;
    /**
     * Package-private so that BadgesFragmentInjections.injectTracker can assign it directly.
     */
    AnalyticsTracker tracker;
    /**
     * The one list object the adapter holds. showBadges changes it in place instead of replacing
     * it, so the adapter sees the new data.
     */
    private List<BadgeCategoryUi> badgeCategories;
    private BadgeCategoryAdapter adapter;
    /**
     * Null when no context was available at setup; showLoading and hideLoading then do nothing.
     */
    private LoadingDialog progressDialog;
    private AppCompatTextView countText;
    /**
     * -1 means no user; initView starts no load while it stays -1.
     */
    private long userId = -1;
    private String userName = "";

    /**
     * With no arguments Bundle, both fields keep their defaults. A Bundle lacking the key gives
     * userId 0 rather than -1, and userName may become null, which setupHeader handles through
     * TextUtils.isEmpty.
     */
    private void readArguments() {
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
            userName = getArguments().getString("userName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badges;
    }

    @Override
    protected Class<BadgeImageLoader> getPresenterClass() {
        return BadgeImageLoader.class;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState, @Nullable BadgeImageLoader badgeImageLoader) {
        // The order matters. presenter and userName are set before setupRecyclerView passes both
        // to the adapter, and setupHeader finds countText before any showBadges call can write to
        // it.
        presenter = badgeImageLoader;
        readArguments();
        setupRecyclerView(view);
        setupHeader(view);

        // Without a presenter or a user id the list stays empty and no loading dialog appears.
        if (presenter != null && userId != -1) {
            presenter.attachView(this);
            showLoading();
            presenter.loadBadges(userId);
        }
    }

    private void showErrorMessage(String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * The list shared with showBadges is always created. The loading dialog, layout manager and
     * adapter exist only when getContext is non-null.
     */
    private void setupRecyclerView(View view) {
        badgeCategories = new ArrayList<>();
        if (getContext() != null) {
            progressDialog = new LoadingDialog(getContext());
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_categories);
        if (getContext() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new BadgeCategoryAdapter(getContext(), badgeCategories, this, presenter, userName);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showBadges(List<BadgeCategoryUi> categories) {
        // Clear then addAll keeps the list the adapter was built with. The header count is updated
        // before the adapter refresh.
        badgeCategories.clear();
        badgeCategories.addAll(categories);
        updateClaimedCount(badgeCategories);
        adapter.notifyDataSetChanged();
    }

    /**
     * initView reads the two arguments back under these same key names.
     */
    public static BadgesFragment newInstance(long userId, String userName) {
        BadgesFragment fragment = new BadgesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putString("userName", userName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void hideLoading() {
        // Does nothing once the fragment is no longer ready, or when no dialog is open.
        if (!isFragmentReady()) return;
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
    }

    /**
     * Counts claimed badges in every category except one named "New Badges" in any letter case. A
     * category with a null badge list adds nothing. Example: "New Badges" with 2 claimed, "Sports"
     * with 3 of 4 claimed and "Art" with null badges give a count of 3.
     */
    private void updateClaimedCount(List<BadgeCategoryUi> badgeCategories) {
        int count = 0;
        for (BadgeCategoryUi category : badgeCategories) {
            if (category.getCategoryName().equalsIgnoreCase("New Badges"))
                continue;

            if (category.getBadges() != null)
                for (BadgeUi badge : category.getBadges()) {
                    if (badge.isClaimed()) {
                        count++;
                    }
                }
        }
        // The count fills the format argument of the n_badges_collected string.
        countText.setText(String.format(getString(R.string.n_badges_collected), count));
    }

    private void setupHeader(View view) {
        AppBarLayout appBarLayout = view.findViewById(R.id.app_bar_layout);

        // Raises the app bar above its sibling views in drawing order.
        appBarLayout.bringToFront();

        AppCompatTextView headerTitle = view.findViewById(R.id.badge_dashboard_header_title);
        // A non-empty userName gives the someones_badges title formatted with that name; a null or
        // empty name falls back to the plain badges title.
        if (!TextUtils.isEmpty(userName))
            headerTitle.setText(String.format(getString(R.string.someones_badges), userName));
        else
            headerTitle.setText(R.string.badges);

        countText = view.findViewById(R.id.badge_dashboard_total);
        ImageView backButton = view.findViewById(R.id.back_button);
        backButton.setOnClickListener(v ->
        {
            // The back press goes to the host activity only while the fragment is attached.
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    @Override
    public void onItemClick(Object item, View itemView, int adapterPosition) {
        // Items that are not BadgeUi are ignored, and a show type outside the five cases opens no
        // dialog.
        if (item instanceof BadgeUi) {
            BadgeUi badge = (BadgeUi) item;
            // the badge's show type decides which dialog opens
            switch (badge.getShowType()) {
                case BadgeShowTypes.CLAIMED_BADGE: {
                    showClaimedBadgeDialog(badge);
                    break;
                }
                case BadgeShowTypes.MULTI_CLAIM_BADGE: {
                    showMultiClaimBadgeDialog(badge);
                    break;
                }
                case BadgeShowTypes.SINGLE_CLAIM_BADGE: {
                    showSingleClaimBadgeDialog(badge);
                    break;
                }
                case BadgeShowTypes.SYSTEM_BADGE: {
                    showSystemBadgeLockedDialog(badge);
                    break;
                }
                case BadgeShowTypes.EXTERNAL: {
                    showExternalBadgeDialog(badge);
                    break;
                }
            }
        }
    }

    /**
     * Each show method serializes the badge to JSON through the ServiceLocator registry and hands
     * that string to its dialog. The single, multi and external dialogs also receive userId.
     * Nothing is shown when there is no fragment manager.
     */
    private void showClaimedBadgeDialog(BadgeUi badge) {
        DialogFragment dialog = ClaimedBadgeBottomSheetDialog.newInstance(ServiceLocator.getInstance().getRegistry().toJson(badge));
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), ClaimedBadgeBottomSheetDialog.class.getSimpleName());
        }
    }

    /**
     * Delivers the message through FragmentTransactions.showDialog, and skips it when there is no
     * context.
     */
    private void showToast(String message) {
        if (getContext() != null)
            FragmentTransactions.showDialog(getContext(), message);
    }

    private void showSingleClaimBadgeDialog(BadgeUi badge) {
        DialogFragment dialog = SingleClaimBadgeDialog.newInstance(ServiceLocator.getInstance().getRegistry().toJson(badge), userId);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), SingleClaimBadgeDialog.class.getSimpleName());
        }
    }

    private void showMultiClaimBadgeDialog(BadgeUi badge) {
        DialogFragment dialog = MultiClaimBadgeDialog.newInstance(ServiceLocator.getInstance().getRegistry().toJson(badge), userId);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), MultiClaimBadgeDialog.class.getSimpleName());
        }
    }

    private void showSystemBadgeLockedDialog(BadgeUi badge) {
        DialogFragment dialog = SystemBadgeLockedBottomSheetDialog.newInstance(ServiceLocator.getInstance().getRegistry().toJson(badge));
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), SystemBadgeLockedBottomSheetDialog.class.getSimpleName());
        }
    }

    private void showExternalBadgeDialog(BadgeUi badge) {
        DialogFragment dialog = ExternalBadgeDialog.newInstance(ServiceLocator.getInstance().getRegistry().toJson(badge), userId);
        if (getFragmentManager() != null) {
            dialog.show(getFragmentManager(), ExternalBadgeDialog.class.getSimpleName());
        }
    }

    @Override
    public void showLoading() {
        // Skipped when the fragment is not ready, and never shows an already open dialog a second
        // time.
        if (!isFragmentReady()) return;
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void showError(String error) {
        showErrorMessage(error);
    }

    @Override
    public void onSvgLoaded(com.caverock.androidsvg.SVG svg) {

    }

    @Override
    public void onDestroy() {
        // Guarded by isViewAttached because onDestroyView may already have detached this view.
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null && presenter.isViewAttached(this)) {
            presenter.detachView(this);
        }
        // Keeps the loading dialog from outliving the view.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
        super.onDestroyView();
    }

}
