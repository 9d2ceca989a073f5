/*
 * Hosts the job board screens in one fragment container and picks the first fragment from an
 * integer navigation code in the starting intent. JSON extras are parsed into ContentItem with the
 * app's Gson instance. Later navigation events push a saved-search list or job details onto the
 * back stack. A saved-search click is applied to the job board fragment found by its tag and
 * reported to analytics, and a static flag set at startup decides whether back finishes the
 * activity at once.
 */
package com.pritazo.inspire.features.jobs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pritazo.inspire.R;
import com.pritazo.inspire.analytics.AnalyticsTracker;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.jobs.fragments.JobBoardFragment;
import com.pritazo.inspire.ui.jobs.fragments.JobInfoFragment;
import com.pritazo.inspire.ui.jobs.fragments.SavedSearchFragment;
import com.pritazo.inspire.logging.AppLogger;
import com.pritazo.inspire.models.ui.jobs.ContentItem;
import com.pritazo.inspire.models.ui.jobs.SavedSearchItem;
import com.pritazo.inspire.utils.AppDependencies;
import com.pritazo.inspire.utils.FragmentUtils;
import app.mvp.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing SavedSearchListener lets the SavedSearchFragment instances created with this
 * activity report their clicks to onSavedSearchClicked.
 */
public final class JobBoardActivity extends BaseActivity<BasePresenter> implements SavedSearchFragment.SavedSearchListener {

    /**
     * Static, so the value outlives this activity instance; each opening clears it and only the
     * 1501 case sets it.
     */
    private static boolean finishOnBack;

    /**
     * The setter is public and static, so code outside this activity can change the flag as well.
     */
    public static void setFinishOnBack(boolean finishOnBack) {
        JobBoardActivity.finishOnBack = finishOnBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_board;
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return null;
    }
    /**
     * Codes 1 to 3 need a non-empty extra holding ContentItem JSON, and when it is missing or
     * empty no fragment is shown. Codes 1 and 3 both read the job_info extra, but 1 adds a
     * JobInfoFragment while 3 replaces the content with a JobBoardFragment.
     */
    private void showJobBoardFragment(Intent intent, int navigation) {
        switch (navigation) {
            case 1:
                String info = intent.getStringExtra("job_info");
                if (!TextUtils.isEmpty(info)) {
                    ContentItem data = AppDependencies.getInstance().getGson().fromJson(info, ContentItem.class);
                    // This fragment is added without the job board tag, so after this path
                    // onSavedSearchClicked finds no fragment to apply a search to.
                    FragmentUtils.addFragment(R.id.fl_container, getSupportFragmentManager(), JobInfoFragment.newInstance(data));
                }
                break;
            case 2:
                String list = intent.getStringExtra("job_list");
                if (!TextUtils.isEmpty(list)) {
                    ContentItem data = AppDependencies.getInstance().getGson().fromJson(list, ContentItem.class);
                    FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(), JobBoardFragment.newInstance(data), "job_board_fragment_tag");
                }
                break;
            case 3:
                String toJobBoard = intent.getStringExtra("job_info");
                if (!TextUtils.isEmpty(toJobBoard)) {
                    ContentItem data = AppDependencies.getInstance().getGson().fromJson(toJobBoard, ContentItem.class);
                    FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(), JobBoardFragment.newInstance(data), "job_board_fragment_tag");
                }
                break;
            case 1501:
                setFinishOnBack(true);
                // This source text is the same string that onNavigationEvent compares against for
                // event 1501.
                FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(), JobBoardFragment.newInstanceWithSource("Job Board From Notifications"), "job_board_fragment_tag");
                break;
            // Also reached with -1 when the intent has no navigation extra.
            default:
                FragmentUtils.replaceFragment(R.id.fl_container, getSupportFragmentManager(), new JobBoardFragment(), "job_board_fragment_tag");
                break;
        }
    }

    @Override
    protected void initContent(Bundle savedState, BasePresenter presenter) {
        setFinishOnBack(false);
        Intent intent = getIntent();
        // With a null intent no fragment is shown and the flag stays false.
        if (intent != null) {
            int nav = intent.getIntExtra("job_navigation", -1);
            showJobBoardFragment(intent, nav);
        }

    }

    @Override
    public void onBackPressed() {
        // When the flag is set, back finishes the activity without popping any fragments off the
        // back stack.
        if(finishOnBack){
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationEvent(int event, @Nullable Object obj) {
        switch (event) {
            case 1501:
                String compareString = "Job Board From Notifications";
                // The null check comes first; any other object, including a different string,
                // opens the saved search list with false.
                if (obj!=null && obj.equals(compareString)) {
                    FragmentUtils.addFragmentToBackStack(R.id.fl_container, getSupportFragmentManager(), SavedSearchFragment.newInstance(this, true), "saved_search_fragment_tag");
                } else {
                    FragmentUtils.addFragmentToBackStack(R.id.fl_container, getSupportFragmentManager(), SavedSearchFragment.newInstance(this, false), "saved_search_fragment_tag");
                }
                break;
            case 1502:
                // Data of any other type is ignored.
                if(obj instanceof ContentItem){
                    ContentItem item = (ContentItem) obj;
                    FragmentUtils.addFragmentToBackStack(R.id.fl_container, getSupportFragmentManager(), JobInfoFragment.newInstance(item), "JobInfo");
                }
                break;
            default:
        }
        // Every event, handled here or not, is passed on to the base class, and its result is
        // returned.
        return super.onNavigationEvent(event, obj);
    }

    @Override
    public void onSavedSearchClicked(SavedSearchItem item) {

        Fragment f = getSupportFragmentManager().findFragmentByTag("job_board_fragment_tag");
        // When no JobBoardFragment holds the tag, the search is neither applied nor tracked.
        if (f instanceof JobBoardFragment) {
            ((JobBoardFragment) f).applySavedSearch(item);
            AnalyticsTracker.trackEvent("Job Board_Link Click_New Jobs", buildSearchParams(item));
        }
    }

    /**
     * Null fields are left out: division "North" with a null state and speciality gives
     * {"Division":"North"}. On a JSONException the keys put so far are kept and the partial object
     * is returned.
     */
    private JSONObject buildSearchParams(SavedSearchItem item) {
        JSONObject jsonObject = new JSONObject();
        try{
            if (item.getDivision()!=null) jsonObject.put("Division", item.getDivision());
            if (item.getState()!=null) jsonObject.put("State", item.getState());
            if (item.getSpeciality()!=null) jsonObject.put("Speciality", item.getSpeciality());
        }catch(JSONException e){
            AppLogger.log("error");
        }
        return jsonObject;
    }
}
