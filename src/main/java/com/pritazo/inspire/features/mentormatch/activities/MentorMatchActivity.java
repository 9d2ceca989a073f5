/*
 * Runs the mentor onboarding flow inside fl_container. It starts from MentorChoiceFragment, built
 * from the "is_mentor" extra, and action ids from the fragments then add the onboarding fragment,
 * show the profile, push phone or email edit fragments onto the back stack, or open
 * MentorListActivity. Edited phone and email values are cached in fields to prefill later edits
 * and are forwarded to the onboarding fragment found by its tag. A back press first pops an edit
 * fragment, then lets the onboarding fragment step back, and only after that falls back to the
 * default behaviour.
 */
package com.pritazo.inspire.features.mentormatch.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.mentormatch.fragments.MentorProfileFragment;
import com.pritazo.inspire.ui.mentormatch.fragments.EmailEditFragment;
import com.pritazo.inspire.ui.mentormatch.fragments.PhoneEditFragment;
import com.pritazo.inspire.ui.mentormatch.fragments.OnboardingFragment;
import com.pritazo.inspire.ui.mentormatch.fragments.MentorChoiceFragment;
import com.pritazo.inspire.ui.mentormatch.listeners.EmailFieldListener;
import com.pritazo.inspire.ui.mentormatch.listeners.AvailabilityEditListener;
import com.pritazo.inspire.ui.mentormatch.listeners.BioEditListener;
import com.pritazo.inspire.ui.mentormatch.listeners.PhoneFieldListener;
import com.pritazo.inspire.models.ui.mentormatch.MentorOnBoardingData;
import com.pritazo.inspire.utils.FragmentUtils;
import app.mvp.BasePresenter;

/**
 * Implements the edit listener interfaces so that the phone and email fragments report changes
 * back here.
 */
public final class MentorMatchActivity
        extends BaseActivity<BasePresenter>
        implements EmailFieldListener, PhoneFieldListener, AvailabilityEditListener, BioEditListener {

    /**
     * Both caches are null until the first change and "" after a clear; either case opens an empty
     * edit fragment.
     */
    private String phone;
    private String email;
    /**
     * Set in showInitialFragment before any action arrives; it is passed to the onboarding
     * fragment and copied into the profile data.
     */
    private boolean isMentor;
    private OnboardingFragment onboardingFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mentor_match;
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        // No presenter is created; onPresenterReady serves only as the hook that shows the first
        // fragment.
        return null;
    }

    @Override
    protected void onPresenterReady(Bundle savedInstanceState, @Nullable BasePresenter presenter) {
        showInitialFragment();
    }

    @Override
    public boolean onAction(int actionId, @Nullable Object payload) {
        switch (actionId) {
            case 1100:
                // This local variable hides the field of the same name; the field is filled later
                // by tag lookup instead.
                OnboardingFragment onboardingFragment = OnboardingFragment.newInstance(isMentor);
                onboardingFragment.setListeners(this, this);
                // The tag is what findOnboardingFragment and the change callbacks look up.
                FragmentUtils.addFragmentWithTag(R.id.fl_container,
                        getSupportFragmentManager(),
                        onboardingFragment,
                        "mentorMatchOnboardingFragment");
                break;
            case 1105:
                if (payload instanceof MentorOnBoardingData) {
                    MentorOnBoardingData mentorOnBoardingData = (MentorOnBoardingData) payload;
                    // The payload's mentor flag is overwritten with the value read from the
                    // launching intent.
                    mentorOnBoardingData.setMentor(isMentor);
                    showMentorProfile(mentorOnBoardingData);
                }
                break;
            case 1101: {
                PhoneEditFragment phoneEditFragment;
                // TextUtils.isEmpty is true for both null and "", so only a stored, non-empty
                // number prefills the fragment, trimmed first.
                if (!TextUtils.isEmpty(phone)) {
                    phoneEditFragment = PhoneEditFragment.newInstance(phone.trim());
                } else {
                    phoneEditFragment = new PhoneEditFragment();
                }
                phoneEditFragment.setPhoneListener(this);
                // It is added to the back stack so onBackPressed can pop it and return to
                // onboarding.
                FragmentUtils.addFragmentToBackStack(R.id.fl_container,
                        getSupportFragmentManager(),
                        phoneEditFragment,
                        "mentorMatchAddPhoneNumberFragment");
                break;
            }
            case 1102: {
                EmailEditFragment emailEditFragment;
                if (!TextUtils.isEmpty(email)) {
                    emailEditFragment = EmailEditFragment.newInstance(email.trim());
                } else {
                    emailEditFragment = new EmailEditFragment();
                }
                emailEditFragment.setEmailListener(this);
                FragmentUtils.addFragmentToBackStack(R.id.fl_container,
                        getSupportFragmentManager(),
                        emailEditFragment,
                        "mentorMatchAddEmailFragment");
                break;
            }
            case 1119:
                openMentorList();
                break;
        }
        return true;
    }

    private void openMentorList() {
        Intent intent = new Intent(MentorMatchActivity.this, MentorListActivity.class);
        // This opens the list as user type 1 with onboarding complete; finishing removes this
        // activity, so back from the list does not return here.
        intent.putExtra("is_onboarding_complete", true);
        intent.putExtra("userType", 1);
        startActivity(intent);
        finish();
    }

    private void showInitialFragment() {
        if (getIntent() != null) {
            isMentor = getIntent().getBooleanExtra("is_mentor", false);
            FragmentUtils.addFragment(R.id.fl_container,
                    getSupportFragmentManager(),
                    MentorChoiceFragment.newInstance(isMentor));
        } else {
            finish();
        }
    }

    private void showMentorProfile(MentorOnBoardingData mentorOnBoardingData) {
        FragmentUtils.replaceFragmentWithTag(R.id.fl_container,
                getSupportFragmentManager()
                , MentorProfileFragment.newInstance(mentorOnBoardingData),
                "buildMentorProfileFragment");
    }

    protected OnboardingFragment findOnboardingFragment() {
        // Returns null when no fragment carries the tag.
        OnboardingFragment onboardingFragment = (OnboardingFragment) getSupportFragmentManager().
                findFragmentByTag("mentorMatchOnboardingFragment");
        return onboardingFragment;
    }

    @Override
    public void onBackPressed() {
        this.onboardingFragment = findOnboardingFragment();
        PhoneEditFragment phoneEditFragment = (PhoneEditFragment) getSupportFragmentManager().
                findFragmentByTag("mentorMatchAddPhoneNumberFragment");
        EmailEditFragment emailEditFragment = (EmailEditFragment) getSupportFragmentManager().
                findFragmentByTag("mentorMatchAddEmailFragment");
        if (onboardingFragment != null) {
            // Open edit fragments are checked first, so back closes an edit screen before the
            // onboarding fragment goes back a step.
            if (emailEditFragment != null || phoneEditFragment != null) {
                getSupportFragmentManager().popBackStack();
            } else {
                onboardingFragment.navigateBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmailChanged(String email) {
        this.email = email;
        // The fragment is looked up again so the update reaches the one currently held by the
        // fragment manager.
        onboardingFragment = findOnboardingFragment();
        if (onboardingFragment != null) {
            onboardingFragment.updateEmail(email);
        }
    }

    @Override
    public void clearEmail() {
        // Only the cache is cleared; the onboarding fragment is not told, and the next edit opens
        // blank.
        email = "";
    }

    @Override
    public void onPhoneChanged(String phone) {
        this.phone = phone;
        onboardingFragment = findOnboardingFragment();
        if (onboardingFragment != null) {
            onboardingFragment.updatePhone(phone);
        }
    }

    @Override
    public void clearPhone() {
        // Only the cache is cleared; the onboarding fragment keeps its number and the next phone
        // edit opens blank.
        phone = "";
    }
}
