/*
 * Hosts the career path screens in one container and switches between them by the integer
 * destination codes passed to handleNavigation. On a fresh start, initContent reads an optional
 * JSON extra. If the extra is present, it is parsed into a PreviewSpecialitiesUi and the path
 * screen opens directly; otherwise the get-started screen opens. The isFirstScreen flag comes from
 * that extra and later decides whether the path screen is added over the current fragment or
 * replaces it. Other codes add or replace fragments built from the params object, open the job
 * board, or close the activity with a result.
 */
package com.pritazo.inspire.features.careerpath.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.jobs.activities.JobBoardActivity;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.screens.careerpath.CareerGetStartedFragment;
import com.pritazo.inspire.ui.screens.careerpath.CareerPathPreviewFragment;
import com.pritazo.inspire.ui.screens.careerpath.CareerPathSpecialitiesFragment;
import com.pritazo.inspire.ui.screens.careerpath.ChangePathFragment;
import com.pritazo.inspire.ui.screens.careerpath.CareerPathFragment;
import com.pritazo.inspire.ui.screens.careerpath.SpecialityInfoFragment;
import com.pritazo.inspire.models.ui.careerpath.CareerPathwayUi;
import com.pritazo.inspire.models.ui.careerpath.PreviewSpecialitiesUi;
import com.pritazo.inspire.models.ui.careerpath.Speciality;
import com.pritazo.inspire.models.ui.jobs.ContentItem;
import com.pritazo.inspire.utils.FragmentUtils;
import com.pritazo.inspire.utils.AppDependencies;
import app.mvp.BasePresenter;

public class CareerPathActivity extends BaseActivity<BasePresenter> {

    /**
     * True unless the activity was started with a non-empty initialScreen extra. Only the 1206
     * case reads it.
     */
    private boolean isFirstScreen = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_career_path;
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return BasePresenter.class;
    }

    @Override
    protected void initContent(Bundle savedInstanceState, @Nullable BasePresenter presenter) {
        // Null or empty when the caller opened the activity without a preselected speciality.
        String specialityJsonForScreen = getIntent().getStringExtra("initialScreen");
        // When the activity is recreated, the fragment manager restores its own fragments. So here
        // only the flag is recomputed from the extra, and no navigation is repeated.
        if (savedInstanceState != null) {
            isFirstScreen = TextUtils.isEmpty(specialityJsonForScreen);
            return;
        }
        if (!TextUtils.isEmpty(specialityJsonForScreen)) {
            PreviewSpecialitiesUi specialitiesUi = AppDependencies.getInstance().getJsonParser()
                    .fromJson(specialityJsonForScreen, PreviewSpecialitiesUi.class);
            // Cleared before navigating so that case 1206 replaces the container's contents
            // instead of adding on top of them.
            isFirstScreen = false;
            handleNavigation(1206, specialitiesUi);
        } else {
            handleNavigation(1201, null);
        }
    }

    /**
     * Returns true for every code, including codes that match no case; those are ignored. Each
     * case that needs params checks its type first, so a null or wrongly typed object makes that
     * case do nothing.
     */
    @Override
    public boolean handleNavigation(int destination, @Nullable Object params) {
        switch (destination) {
            case 1201:
                // Uses the plain replace helper, unlike 1202, which uses the back-stack variant.
                FragmentUtils.replaceFragment(R.id.career_path_container,
                        getSupportFragmentManager(),
                        new CareerGetStartedFragment(),
                        "careerGetStartedFragment");
                break;
            case 1202:
                FragmentUtils.replaceFragmentWithBackStack(R.id.career_path_container,
                        getSupportFragmentManager(),
                        new CareerPathSpecialitiesFragment(),
                        "CareerPathSpecialitiesFragment");
                break;
            case 1205:
                if (params instanceof CareerPathwayUi) {
                    CareerPathwayUi pathwayUi = (CareerPathwayUi) params;
                    FragmentUtils.addFragment(R.id.career_path_container,
                            getSupportFragmentManager(),
                            CareerPathPreviewFragment.newInstance(
                                    pathwayUi.getPathwayName(),
                                    (int) pathwayUi.getId()),
                            "CareerPathPreviewFragment");
                }
                break;
            case 1206:
                if (params instanceof PreviewSpecialitiesUi) {
                    PreviewSpecialitiesUi result = (PreviewSpecialitiesUi) params;
                    // The result's own id is passed as the career path id and pathwayId as the
                    // pathway, both as int. The new Speciality carries only the name and info
                    // copied from the result.
                    long careerPathId = result.getId();
                    int pathwayId = result.getPathwayId();
                    Speciality speciality = new Speciality();
                    speciality.setSpecialityName(result.getSpecialityName());
                    speciality.setSpecialitiesInfo(result.getSpecialitiesInfo());
                    // Example: with no extra, isFirstScreen stays true, so the path fragment is
                    // added over the get-started screen. With the extra, the flag is false, so the
                    // path fragment replaces whatever the container holds.
                    if (isFirstScreen) {
                        FragmentUtils.addFragment(R.id.career_path_container,
                                getSupportFragmentManager(),
                                CareerPathFragment.newInstance(pathwayId,(int) careerPathId, speciality),
                                "pathFragment");
                    } else {
                        FragmentUtils.replaceFragment(R.id.career_path_container,
                                getSupportFragmentManager(),
                                CareerPathFragment.newInstance(pathwayId,(int) careerPathId, speciality),
                                "pathFragment");
                    }
                }
                break;
            case 1211:
                // Unpacks the result like 1206, but passes the node id string instead of the
                // record id and always adds the fragment.
                if (params instanceof PreviewSpecialitiesUi) {
                    PreviewSpecialitiesUi result = (PreviewSpecialitiesUi) params;
                    int pathwayId = result.getPathwayId();
                    String pathwayNodeId = result.getNodeId();
                    Speciality speciality = new Speciality();
                    speciality.setSpecialityName(result.getSpecialityName());
                    speciality.setSpecialitiesInfo(result.getSpecialitiesInfo());
                    FragmentUtils.addFragment(R.id.career_path_container,
                            getSupportFragmentManager(),
                            ChangePathFragment.newInstance(pathwayId, pathwayNodeId, speciality),
                            "ChangePathFragment");
                }
                break;
            case 1207:
                if (params instanceof Speciality) {
                    Speciality speciality = (Speciality) params;
                    FragmentUtils.addFragmentWithAnimation(R.id.career_path_container,
                            getSupportFragmentManager(),
                            SpecialityInfoFragment.newInstance(speciality),
                            "SpecialityInfoFragment");
                }
                break;
            case 1500:
                if (params instanceof ContentItem) {
                    // The ContentItem is serialised with the shared JSON parser and sent as
                    // job_list, along with job_navigation 2, for JobBoardActivity to read.
                    Intent intent = new Intent(this, JobBoardActivity.class);
                    intent.putExtra("job_navigation", 2);
                    intent.putExtra("job_list",
                            AppDependencies.getInstance().getJsonParser().toJson(params));
                    startActivity(intent);
                }
                break;
            case 1208:
                // The result is set before finish() so that a caller which started this activity
                // for a result receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
        return true;
    }
}
