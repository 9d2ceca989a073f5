/*
 * Hosts the mentor list screen. When the presenter is ready, the activity subscribes itself and
 * reads the navigation extras. It then puts either a RefreshableFragment or the tagged
 * MentorMatchesFragment into fl_container. Action 1107 with a Long id opens
 * MentorshipDetailsActivity for result 1009, and the returned action id decides whether to refresh
 * the current fragment, send a local "update" broadcast, show a snackbar or finish. The
 * presenter's check-in flag picks the matches fragment's button text on each resume and is reset
 * afterwards; onDestroy clears it and unsubscribes.
 */
package com.pritazo.inspire.features.mentormatch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.common.providers.ComponentProvider;
import com.pritazo.inspire.ui.mentormatch.views.MentorListView;
import com.pritazo.inspire.ui.mentormatch.fragments.RefreshableFragment;
import com.pritazo.inspire.ui.mentormatch.fragments.MentorMatchesFragment;
import com.pritazo.inspire.ui.mentormatch.presenters.MentorListPresenter;
import com.pritazo.inspire.utils.ComponentHolder;
import com.pritazo.inspire.utils.FragmentUtils;
import com.pritazo.inspire.utils.NetworkUtils;
import com.evtabex.baselibrary.BaseView;

/**
 * Activity responsible for showing the mentor list screen.
 */
public final class MentorListActivity
        extends BaseActivity<MentorListPresenter>
        implements MentorListView, BaseView, ComponentProvider {

    /**
     * Stays null until onPresenterReady runs, and stays null there if the base class supplies no
     * presenter, so every use checks it first.
     */
    @Nullable
    private MentorListPresenter presenter;
    ComponentHolder componentHolder;

    /**
     * Read from the "userType" extra with -1 as the default; forwarded to the details screen and
     * used by handleActionResult to choose between a snackbar (2) and finishing (1).
     */
    private int userType;
    private boolean isOnboardingComplete;
    /**
     * Both this and updateIntent are created at the end of onPresenterReady, and
     * handleActionResult sends updateIntent through this manager.
     */
    private LocalBroadcastManager broadcastManager;
    private Intent updateIntent;

    @Override
    protected Class<MentorListPresenter> getPresenterClass() {
        return MentorListPresenter.class;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mentor_match;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1009 is the request code onAction uses when opening the details screen, so only that
        // screen's successful result with data is handled.
        if (requestCode == 1009 && resultCode == RESULT_OK && data != null) {
            handleActionResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        // The wasSubscribed check avoids unsubscribing when subscribeView was never called.
        if (this.presenter != null && this.presenter.wasSubscribed(this)) {
            this.presenter.setCheckInUpdated(false);
            this.presenter.unsubscribeView(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tagged fragment exists only when the activity was not opened with navigation id
        // 1112.
        if (getSupportFragmentManager().findFragmentByTag("mentor_matches_fragment") != null &&
                this.presenter != null) {
            MentorMatchesFragment mentorMatchesFragment =
                    (MentorMatchesFragment) getSupportFragmentManager().
                            findFragmentByTag("mentor_matches_fragment");
            if (this.presenter.isCheckInUpdated()) {
                mentorMatchesFragment.setButtonText(getResources().
                        getString(R.string.mentor_match_mentor_ship_checkin_button_done));
            } else {
                mentorMatchesFragment.setButtonText(getResources().
                        getString(R.string.onboarding_skip));
            }
            // The flag is reset so a later resume shows the skip text unless the check-in is
            // updated again.
            this.presenter.setCheckInUpdated(false);
        }
    }

    @Override
    protected void onPresenterReady(Bundle savedInstanceState, @Nullable MentorListPresenter presenter) {
        this.presenter = presenter;
        if (presenter != null) {
            presenter.subscribeView(this);
        }
        if (getIntent() != null) {
            // A missing extra gives -1, which like any value other than 1112 leads to the matches
            // fragment.
            int navigationId = getIntent().getIntExtra("navigation_id", -1);
            userType = getIntent().getIntExtra("userType", -1);
            isOnboardingComplete = getIntent().getBooleanExtra("is_onboarding_complete", false);
            if (navigationId == 1112) {
                FragmentUtils.addFragment(R.id.fl_container, getSupportFragmentManager(),
                        new RefreshableFragment());
            } else {
                showMentorMatchesFragment();
            }
        } else {
            // Even on this path, execution continues below and the broadcast manager is still
            // created.
            this.finish();
        }

        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        this.updateIntent = new Intent("update");
    }

    @Override
    public boolean onAction(int actionId, @Nullable Object payload) {
        switch (actionId) {
            case 1107:
                // Any payload that is not a Long id is ignored and no screen opens.
                if (payload instanceof Long) {
                    Intent mentorshipDetailsIntent = new Intent(MentorListActivity.this,
                            MentorshipDetailsActivity.class);
                    // Passes 1107 on as the details screen's navigation id.
                    mentorshipDetailsIntent.putExtra("navigation_id",
                            actionId);
                    mentorshipDetailsIntent.putExtra("id", (Long) payload);
                    mentorshipDetailsIntent.putExtra("isEditable", false);
                    mentorshipDetailsIntent.putExtra("userType", userType);
                    mentorshipDetailsIntent.putExtra("hasMentor", false);
                    if (isOnboardingComplete) {
                        mentorshipDetailsIntent.putExtra("is_onboarding_complete", true);
                    }

                    // Without a network connection, only a toast is shown and no result will
                    // arrive.
                    if (NetworkUtils.isNetworkAvailable(MentorListActivity.this)) {
                        startActivityForResult(mentorshipDetailsIntent, 1009);
                    } else {
                        FragmentUtils.showToast(MentorListActivity.this, getString(R.string.no_internet));
                    }
                }
                break;
            default:
                break;
        }

        // Returns true for every action id, handled or not.
        return true;
    }

    @Override
    public void cancelProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onNetworkError(String message) {
    }

    @Override
    public void onProgress(int progressId) {
    }

    @Override
    public void onResult(int resultId, Object result) {
    }

    @Override
    public void onServerError(String message) {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onWarning(String errorMessage) {
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public ComponentHolder getComponentHolder() {
        return componentHolder;
    }

    private void showMentorMatchesFragment() {
        // The tag is what onResume uses to find this fragment again.
        FragmentUtils.replaceFragment(R.id.fl_container,
                getSupportFragmentManager(), MentorMatchesFragment.newInstance(this.isOnboardingComplete),
                "mentor_matches_fragment");
    }

    private void refreshCurrentFragment() {
        Fragment currentFragment = FragmentUtils.findFragment(R.id.fl_container, this.getSupportFragmentManager());
        // Only a RefreshableFragment is refreshed; a MentorMatchesFragment in the container is
        // left as it is.
        if (currentFragment instanceof RefreshableFragment) {
            ((RefreshableFragment) currentFragment).refresh();
        }
    }

    private void handleActionResult(Intent data) {
        int actionId = data.getIntExtra("mentorship_action_id", -1);
        // A missing extra gives -1, so nothing happens.
        if (actionId > -1) {
            switch (actionId) {
                // Mentorship ended
                case 1122:
                    // For example, userType 2 refreshes and shows the snackbar, userType 1
                    // refreshes and then closes, and any other user type does nothing.
                    if (this.userType == 2) {
                        refreshCurrentFragment();
                        showSnackbar(getString(R.string.mentor_mentee_one_mentorship_ended));
                    } else if (this.userType == 1) {
                        refreshCurrentFragment();
                        finish();
                    }
                    break;
                case 1123:
                    this.broadcastManager.sendBroadcast(this.updateIntent);
                    refreshCurrentFragment();
                    break;
                // These two ids only notify listeners through the local broadcast, without
                // refreshing this screen.
                case 1124:
                case 1126:
                    this.broadcastManager.sendBroadcast(this.updateIntent);
                    break;
                // Request denied
                case 1125:
                    refreshCurrentFragment();
                    showSnackbar(getString(R.string.mentor_mentee_one_request_denied));
                    break;
                // Any other non-negative id closes the screen.
                default:
                    finish();
                    break;
            }
        }
    }

    private void showSnackbar(String message) {
        // The message is centred, with white text on the delete-banner background colour.
        FragmentUtils.showStyledSnackbar(this, message,
                ContextCompat.getColor(this, R.color.color_delete_banner_bg)
                , ContextCompat.getColor(this, R.color.white),
                Gravity.CENTER);
    }
}
