/*
 * Shows the leaderboard in one container, starting with the main fragment on the back stack and
 * opening the info or winners screen on navigation events 1600 and 1601. Pressing back while the
 * main fragment is shown closes the activity. An injected ComponentHolder is exposed through
 * ComponentProvider.
 */
package com.pritazo.inspire.features.leaderboard.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.common.interfaces.ComponentProvider;
import com.pritazo.inspire.ui.leaderboard.fragments.LeaderBoardInfoFragment;
import com.pritazo.inspire.ui.leaderboard.fragments.LeaderBoardMainFragment;
import com.pritazo.inspire.ui.leaderboard.fragments.WinnersFragment;
import com.pritazo.inspire.models.api.response.leaderboard.WinnersRequest;
import com.pritazo.inspire.utils.ComponentHolder;
import com.pritazo.inspire.utils.FragmentUtils;
import app.mvp.BasePresenter;

import javax.inject.Inject;

public class LeaderBoardActivity extends BaseActivity<BasePresenter> implements ComponentProvider {

    /**
     * Filled by dependency injection and returned unchanged by getNavigator.
     */
    @Inject
    ComponentHolder navigator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leaderboard;
    }

    @Override
    protected void initContent(Bundle savedState, @Nullable BasePresenter presenter) {
        overridePendingTransition(R.anim.slide_right_anim, R.anim.no_slide_anim);
        FragmentUtils.addFragmentToBackStack(R.id.leaderboard_container,
                getSupportFragmentManager(),
                new LeaderBoardMainFragment(), "main");
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    public ComponentHolder getNavigator() {
        return navigator;
    }

    @Override
    public void onBackPressed() {
        // While the main fragment is current, back finishes the activity instead of popping that
        // fragment's back-stack entry.
        if (FragmentUtils.getCurrentFragment(R.id.leaderboard_container, getSupportFragmentManager()) instanceof LeaderBoardMainFragment)
            finish();
        else
            super.onBackPressed();
    }

    @Override
    public boolean onNavigationEvent(int eventCode, @Nullable Object data) {
        switch (eventCode) {
            case 1600:
                // The replacement is recorded on the back stack, so back returns to the previous
                // fragment.
                FragmentUtils.replaceFragmentToBackStack(R.id.leaderboard_container,
                        getSupportFragmentManager(),
                        new LeaderBoardInfoFragment(), "info");
                break;
            case 1601: {
                // Data that is not a WinnersRequest is ignored; the winners screen takes its id
                // and type from the request.
                if (data instanceof WinnersRequest) {
                    WinnersRequest request = ((WinnersRequest) data);
                    WinnersFragment winnersFragment = WinnersFragment.newInstance(request.getLeaderBoardId(), request.getLeaderBoardType());
                    FragmentUtils.addFragmentToBackStack(R.id.leaderboard_container, getSupportFragmentManager(), winnersFragment, "Winners");
                }
            }
        }
        // Returns true for every code, handled or not, without calling the base class.
        return true;
    }
}
