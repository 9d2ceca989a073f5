/*
 * Hosts one container, fl_blog_container, which starts with a blog list, and turns integer
 * navigation event codes from child fragments into fragment transactions in that container or into
 * launches of other activities and a Custom Tab. Fragments are found again by string tag. Like,
 * feed-update, refresh and delete events are passed on to whichever tagged fragments currently
 * exist, and the instanceof or null checks silently skip absent ones. currentPosition is the
 * shared state: it is set when comments or photo details open from a FeedUi, and later tells list
 * fragments which row a returning event concerns. Back presses go to the blog list when it is the
 * visible fragment.
 */
package com.pritazo.inspire.features.discover.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.features.jobs.activities.JobBoardActivity;
import com.pritazo.inspire.modules.BaseActivity;
import com.pritazo.inspire.modules.recognition.fragments.UserRecognitionFragment;
import com.pritazo.inspire.modules.units.fragments.UnitDetailsFragment;
import com.pritazo.inspire.modules.blog.fragments.BlogListFragment;
import com.pritazo.inspire.modules.divisions.fragments.DivisionsDetailsFragment;
import com.pritazo.inspire.modules.feed.fragments.CommentsFragment;
import com.pritazo.inspire.modules.feed.fragments.FeedFragment;
import com.pritazo.inspire.modules.feed.fragments.FeedPhotoDetailsFragment;
import com.pritazo.inspire.modules.feed.fragments.LikesFragment;
import com.pritazo.inspire.modules.feed.listeners.ComponentHolderProvider;
import com.pritazo.inspire.modules.feed.listeners.FeedInteractionListener;
import com.pritazo.inspire.modules.shared.interfaces.ComponentProvider;
import com.pritazo.inspire.modules.hospitals.fragments.HospitalDetailsFragment;
import com.pritazo.inspire.modules.hospitals.fragments.TaskForceFragment;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalDetailUi;
import com.pritazo.inspire.models.ui.hospitals.HospitalsHeaderInfo;
import com.pritazo.inspire.models.ui.jobs.ContentItem;
import com.pritazo.inspire.models.ui.units.UnitDetailUi;
import com.pritazo.inspire.utils.AppDependencies;
import com.pritazo.inspire.utils.ComponentHolder;
import com.pritazo.inspire.utils.FragmentUtils;
import app.mvp.BasePresenter;

public final class DiscoverActivity extends BaseActivity<BasePresenter>
        implements FeedInteractionListener, ComponentHolderProvider,
        DivisionsDetailsFragment.Listener, ComponentProvider {

    ComponentHolder componentHolder;

    /**
     * Row position of the feed item last opened through comments or photo details. It stays 0
     * until a FeedUi sets it and keeps its old value when an event carries no FeedUi, so later
     * callbacks can target a stale row.
     */
    private int currentPosition;

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        // Returns null instead of a presenter class; initContent never reads its presenter
        // argument.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover;
    }

    @Override
    protected void initContent(Bundle savedInstance, @Nullable BasePresenter presenter) {
        BlogListFragment postFragment = new BlogListFragment();
        // The blog list is the root of the container; every other screen in this activity is shown
        // or added into the same container id.
        FragmentUtils.addRootFragment(R.id.fl_blog_container, getSupportFragmentManager(), postFragment);
    }

    private void showDivisionDetails(@Nullable Object data) {
        // Any other type, including null, is ignored. The tag must match the lookup in
        // onDivisionSelected.
        if(data instanceof DivisionInfoItem) {
            FragmentUtils.showFragment(
                    R.id.fl_blog_container, getSupportFragmentManager(),
                    DivisionsDetailsFragment.newInstance((DivisionInfoItem) data),
                    "DivisionsDetailsFragment"
            );
        }
    }

    @Override
    public void onDivisionSelected(DivisionInfoItem divisionUi) {
        // Updates the division details already on screen rather than pushing a new fragment. If
        // nothing is found under the tag, the selection is dropped.
        Fragment divisionFragment = getSupportFragmentManager().findFragmentByTag("DivisionsDetailsFragment");
        if(divisionFragment instanceof DivisionsDetailsFragment) {
            ((DivisionsDetailsFragment)divisionFragment).showDivision(divisionUi);
        }
    }

    private void showComments(@Nullable Object data) {
        if(data instanceof FeedUi) {
            FeedUi feedUi = (FeedUi)data;
            // The position is recorded before the comments screen opens, so later onLikeChanged
            // and onFeedUpdated calls reach the right row in the list fragments.
            currentPosition = feedUi.getPosition();
            FragmentUtils.showFragment(
                    R.id.fl_blog_container, getSupportFragmentManager(),
                    CommentsFragment.newInstance(feedUi, this, this),
                    "commentsFragment"
            );
        }
    }

    /**
     * Passes the like to every tagged fragment that exists; instanceof also rejects null when a
     * tag is absent. Recognition, unit and hospital fragments also get currentPosition, while
     * photo details and comments get only the id. "userRecognitionFragmentTag" and "feed" are
     * never set in this class, so whatever shows them must use the same strings.
     */
    @Override
    public void onLikeChanged(int id, boolean isLiked) {
        Fragment userFragment = getSupportFragmentManager().findFragmentByTag("userRecognitionFragmentTag");
        if(userFragment instanceof UserRecognitionFragment) {
            ((UserRecognitionFragment)userFragment).onLikeChanged(id, isLiked, currentPosition);
        }
        Fragment photoFragment = getSupportFragmentManager().findFragmentByTag("feedPhotoDetailsFragment");
        if(photoFragment instanceof  FeedPhotoDetailsFragment) {
            ((FeedPhotoDetailsFragment)photoFragment).onLikeChanged(id, isLiked);
        }
        Fragment commentFragment = getSupportFragmentManager().findFragmentByTag("commentsFragment");
        if(commentFragment instanceof CommentsFragment) {
            ((CommentsFragment) commentFragment).onLikeChanged(id, isLiked);
        }
        Fragment unitDetailsFragment = getSupportFragmentManager().findFragmentByTag("UnitDetailsFragment");
        if(unitDetailsFragment instanceof UnitDetailsFragment) {
            ((UnitDetailsFragment) unitDetailsFragment).onLikeChanged(id, isLiked, currentPosition);
        }
        Fragment hospitalDetailsFragment = getSupportFragmentManager().findFragmentByTag("HospitalDetailsFragment");
        if(hospitalDetailsFragment instanceof HospitalDetailsFragment) {
            ((HospitalDetailsFragment) hospitalDetailsFragment).onLikeChanged(id, isLiked, currentPosition);
        }
    }

    /**
     * Same tag-by-tag pattern as onLikeChanged, except the comments fragment is not told about
     * updates.
     */
    @Override
    public void onFeedUpdated(int id) {
        Fragment userFragment = getSupportFragmentManager().findFragmentByTag("userRecognitionFragmentTag");
        if(userFragment instanceof UserRecognitionFragment) {
            ((UserRecognitionFragment)userFragment).onFeedUpdated(id, currentPosition);
        }
        Fragment photoFragment = getSupportFragmentManager().findFragmentByTag("feedPhotoDetailsFragment");
        if(photoFragment instanceof  FeedPhotoDetailsFragment) {
            ((FeedPhotoDetailsFragment)photoFragment).onFeedUpdated(id);
        }
        Fragment unitDetailsFragment = getSupportFragmentManager().findFragmentByTag("UnitDetailsFragment");
        if(unitDetailsFragment instanceof UnitDetailsFragment) {
            ((UnitDetailsFragment) unitDetailsFragment).onFeedUpdated(id, currentPosition);
        }
        Fragment hospitalDetailsFragment = getSupportFragmentManager().findFragmentByTag("HospitalDetailsFragment");
        if(hospitalDetailsFragment instanceof HospitalDetailsFragment) {
            ((HospitalDetailsFragment) hospitalDetailsFragment).onFeedUpdated(id, currentPosition);
        }
    }

    private void showLikesFragment(@Nullable Object data) {
        if(data instanceof FeedUi) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FeedUi feedUi = (FeedUi)data;
            // The likes screen is given only the like count and item id, and currentPosition is
            // left unchanged. Both codes 801 and 803 arrive here.
            FragmentUtils.addFragment(
                    R.id.fl_blog_container, fragmentManager,
                    LikesFragment.newInstance(feedUi.getLikeCount(), feedUi.getId()),
                    "likesFragment"
            );
        }
    }

    @Override
    public boolean onNavigationEvent(int eventCode, @Nullable Object data) {
        // Each case checks the runtime type of data itself, so a payload of the wrong type for its
        // code does nothing.
        switch (eventCode) {
            case 801:
            case 803:
                showLikesFragment(data);
                break;
            case 802:
                showComments(data);
                break;
            case 804:
                // Any AbstractFeedItem may open photo details, but only a FeedUi updates
                // currentPosition; for other subtypes the previous position is kept.
                if(data instanceof AbstractFeedItem) {
                    if(data instanceof FeedUi) {
                        currentPosition = ((FeedUi)data).getPosition();
                    }
                    FragmentUtils.showFragment(
                            R.id.fl_blog_container, getSupportFragmentManager(),
                            FeedPhotoDetailsFragment.newInstance((AbstractFeedItem)data, this),
                            "feedPhotoDetailsFragment"
                    );
                }
                break;
            case 805:
                // Unlike 804, this path needs a FeedUi and leaves currentPosition untouched.
                if(data instanceof FeedUi) {
                    FragmentUtils.showFragment(
                            R.id.fl_blog_container, getSupportFragmentManager(),
                            FeedPhotoDetailsFragment.newInstance((FeedUi)data, this),
                            "feedPhotoDetailsFragment"
                    );
                }
                break;
            case 1005:
                showTaskForceFragment(data);
                break;
            case 808:
                // The field is passed as the argument, which refreshPosition's parameter of the
                // same name then shadows.
                refreshPosition(currentPosition);
                break;
            case 1003:
                // Codes 1003 and 1006 open the same unit details screen and differ only in the
                // indices passed, 3,3 against 1,1.
                showUnitDetailsFragment(data, 3,3);
                break;
            case 1004:
                showHospitalDetails(data);
                break;
            case 1006:
                showUnitDetailsFragment(data, 1,1);
                break;
            case 807:
                onFeedDeleted();
                break;
            case 401:
                if(data instanceof String) {
                    openCustomTab(((String)data));
                }
                break;
            case 1000:
                showDivisionDetails(data);
                break;
            case 501:
                openExternalProfile(data);
                break;
            case 1500:
                openJobBoard(data);
                break;
            default:
                break;
        }
        // True is returned for every code, including unknown ones that reach default, so a caller
        // cannot tell whether an event was handled.
        return true;
    }

    private void openJobBoard(@Nullable Object data) {
        if(data instanceof HospitalsHeaderInfo) {
            HospitalsHeaderInfo headerInfo = ((HospitalsHeaderInfo)data);
            // The header title is used as both description and search term. The ContentItem is
            // serialised to JSON with the shared Gson and sent as the string extra "job_info" with
            // "job_navigation" set to 3, so the receiver must parse that JSON back into a
            // compatible type.
            Intent intent = new Intent(DiscoverActivity.this, JobBoardActivity.class);
            intent.putExtra("job_navigation", 3);
            ContentItem info = new ContentItem.Builder().description(headerInfo.getTitle()).searchTerm(headerInfo.getTitle()).build();
            intent.putExtra("job_info", AppDependencies.getInstance().getGson().toJson(info));
            startActivity(intent);
        }
    }

    private void showTaskForceFragment(@Nullable Object data) {
        // The id must arrive boxed as a Long; an Integer payload fails instanceof and opens
        // nothing.
        if(data instanceof Long) {
            FragmentUtils.addFragment(
                    R.id.fl_blog_container, getSupportFragmentManager(),
                    TaskForceFragment.newInstance((Long)data),
                    "TaskForceFragment"
            );
        }
    }

    private void showUnitDetailsFragment(@Nullable Object data, int initialIndex, int tabIndex) {
        if(data instanceof UnitDetailUi) {
            UnitDetailsFragment unitDetailsFragment =
                    UnitDetailsFragment.newInstance((UnitDetailUi)data, initialIndex, tabIndex);
            // The listener is set on this instance after newInstance, so the unit screen's
            // callbacks reach this activity's onLikeChanged, onFeedUpdated and onNavigationEvent.
            unitDetailsFragment.setListener(this);
            FragmentUtils.showFragment(
                    R.id.fl_blog_container,
                    getSupportFragmentManager(),
                    unitDetailsFragment, "UnitDetailsFragment");
        }
    }

    private void showHospitalDetails(@Nullable Object data) {
        if(data instanceof HospitalDetailUi) {
            FragmentUtils.showFragment(
                    R.id.fl_blog_container,
                    getSupportFragmentManager(),
                    HospitalDetailsFragment.newInstance((HospitalDetailUi)data), "HospitalDetailsFragment");
        }
    }

    /**
     * Despite the name, it tells each list fragment to remove the row at currentPosition. The
     * casts at the "feed" and recognition tags assume those tags hold exactly these types; a null
     * result passes the cast and is skipped.
     */
    private void refreshCurrentPosition() {
        FeedFragment fragment = ((FeedFragment)getSupportFragmentManager().findFragmentByTag("feed"));
        if(fragment != null) {
            fragment.onItemDeleted(currentPosition);
        }
        UserRecognitionFragment userRecognitionFragment = ((UserRecognitionFragment)getSupportFragmentManager().findFragmentByTag("userRecognitionFragmentTag"));
        if(userRecognitionFragment != null) {
            userRecognitionFragment.onItemDeleted(currentPosition);
        }
        Fragment unitDetailsFragment = getSupportFragmentManager().findFragmentByTag("UnitDetailsFragment");
        if(unitDetailsFragment instanceof UnitDetailsFragment) {
            ((UnitDetailsFragment) unitDetailsFragment).onItemDeleted(currentPosition);
        }
        Fragment hospitalDetailsFragment = getSupportFragmentManager().findFragmentByTag("HospitalDetailsFragment");
        if(hospitalDetailsFragment instanceof HospitalDetailsFragment) {
            ((HospitalDetailsFragment)hospitalDetailsFragment).onItemDeleted(currentPosition);
        }
    }

    /**
     * Each removal is its own transaction, and commit() schedules it rather than running it at
     * once. The casts assume the tags hold these fragment types.
     */
    private void removeCommentsAndPhotoFragments() {
        FeedPhotoDetailsFragment photoDetailsFragment = ((FeedPhotoDetailsFragment)getSupportFragmentManager().findFragmentByTag("feedPhotoDetailsFragment"));
        if(photoDetailsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(photoDetailsFragment).commit();
        }
        CommentsFragment commentsFragment = ((CommentsFragment)getSupportFragmentManager().findFragmentByTag("commentsFragment"));
        if(commentsFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(commentsFragment).commit();
        }
    }

    /**
     * Detail screens about the deleted item are closed first, then the row is dropped from the
     * lists, then a centred banner with the delete background colour and white text confirms the
     * deletion.
     */
    protected void onFeedDeleted() {
        removeCommentsAndPhotoFragments();
        refreshCurrentPosition();
        FragmentUtils.showBanner(this, getString(R.string.feed_deleted), ContextCompat.getColor(this, R.color.color_delete_banner_bg), ContextCompat.getColor(this, R.color.white), Gravity.CENTER);
    }

    /**
     * Same steps as a deletion, but fragments are asked to reload the row at the given position
     * instead of removing it.
     */
    private void refreshPosition(int currentPosition) {
        removeCommentsAndPhotoFragments();
        Fragment feedFragment = getSupportFragmentManager().findFragmentByTag("feed");
        if(feedFragment instanceof FeedFragment) {
            ((FeedFragment)feedFragment).refreshItem(currentPosition);
        }
        Fragment userFragment = getSupportFragmentManager().findFragmentByTag("userRecognitionFragmentTag");
        if(userFragment instanceof UserRecognitionFragment) {
            ((UserRecognitionFragment)userFragment).refreshItem(currentPosition);
        }
        Fragment unitDetailsFragment = getSupportFragmentManager().findFragmentByTag("UnitDetailsFragment");
        if(unitDetailsFragment instanceof UnitDetailsFragment) {
            ((UnitDetailsFragment) unitDetailsFragment).refreshItem(currentPosition);
        }
        Fragment hospitalDetailsFragment = getSupportFragmentManager().findFragmentByTag("HospitalDetailsFragment");
        if(hospitalDetailsFragment instanceof HospitalDetailsFragment) {
            ((HospitalDetailsFragment) hospitalDetailsFragment).refreshItem(currentPosition);
        }
    }

    /**
     * Only reached from code 401 after an instanceof String check, so url is never null here. The
     * tab toolbar uses the app's primary colour.
     */
    private void openCustomTab(@Nullable String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.color_primary));
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    private void openExternalProfile(@Nullable Object data) {
        if(data instanceof Long) {
            Intent intent = new Intent(this, ExternalProfileActivity.class);
            // The id is stored under "id" as a Long, so ExternalProfileActivity must read it back
            // as a long under that key.
            intent.putExtra("id", (Long)data);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // When the blog list is visible it gets the whole back press and super is not called; any
        // other fragment in the container falls back to the default behaviour.
        Fragment fragment = FragmentUtils.getCurrentFragment(R.id.fl_blog_container, getSupportFragmentManager());
        if(fragment instanceof BlogListFragment) {
            BlogListFragment blogListFragment = (BlogListFragment) fragment;
            blogListFragment.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public ComponentHolder getComponentHolder() {
        return componentHolder;
    }
}
