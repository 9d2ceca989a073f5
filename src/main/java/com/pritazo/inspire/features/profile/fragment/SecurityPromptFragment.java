/*
 * Shows a prompt that offers to set up a device lock. Its image, title and button text come from
 * the arguments that newInstance builds. Taps on the skip and use-lock views arrive through
 * onClick. Each tap logs an analytics event whose wording depends on whether the presenter reports
 * a fingerprint lock, then sends result code 201 or 202 to the result handler. The presenter is
 * attached in initView, and it must be present for either tap to do anything.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.profile.callback.SecurityDetailsView;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.securitydetail.SecurityDetails;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import app.profile.callback.SecurityLockType;

import javax.inject.Inject;

import presenters.SecurityLockPresenter;

import logging.Logger;

public final class SecurityPromptFragment extends Hilt_SecurityPromptFragment<SecurityLockPresenter> implements SecurityDetailsView, View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_security_available;
    }

    @Override
    protected Class<SecurityLockPresenter> getPresenterClass() {
        return SecurityLockPresenter.class;
    }

    @Inject
    AnalyticsTracker analytics;


    /**
     * Null when initView receives no presenter. onClick checks it before dispatching, which is why
     * the two click helpers can call it directly.
     */
    @Nullable
    private SecurityLockPresenter presenter;


    @Override protected void initView(View view, Bundle savedInstanceState, @Nullable SecurityLockPresenter presenter) {
        this.presenter = presenter;
        bindArguments(view);
        Logger.d("Initialized : "+presenter);
        if (presenter != null){
            presenter.attachView(this);
            Logger.d("Lock type: " + presenter.getLockType().name());
        }
    }

    private void bindArguments(View rootView) {
        Bundle arguments = getArguments();
        // Without arguments, no image, text or click listener is set, so neither button reacts.
        if (arguments != null){
            ((AppCompatImageView)rootView.findViewById(R.id.fragment_security_available_lock_image_view)).setImageResource(arguments.getInt("drawable"));
            ((AppCompatTextView)rootView.findViewById(R.id.fragment_security_available_lock_title)).setText(arguments.getString("title"));

            View skipView = rootView.findViewById(R.id.screen_lock_skip);
            skipView.setOnClickListener(this);
            Button useLock = rootView.findViewById(R.id.fragment_security_available_use_lock);
            useLock.setText(arguments.getString("action"));
            useLock.setOnClickListener(this);


        }
    }

    private void onSkipClicked(){

        // Lock types are compared by enum name. Any type other than FINGERPRINT is logged with the
        // PIN page name.
        if(presenter.getLockType().name().equals(SecurityLockType.FINGERPRINT.name())){
            analytics.trackScreenWithProperties("Onboarding", "_Button_Click_Skip", (EventParams.of("Page Name", "Touch ID")));
        }else{
            analytics.trackScreenWithProperties("Onboarding", "_Button_Click_Skip", (EventParams.of("Page Name", "PIN")));
        }
        if (getResultHandler() != null){
            getResultHandler().handleResult(201, null);
        }
    }

    private void onUseLockClicked(){

        if(presenter.getLockType().name().equals(SecurityLockType.FINGERPRINT.name()))
            analytics.trackScreen("Onboarding", "_Button_Click_Use_Touch_ID");
        else
            analytics.trackScreen("Onboarding", "Button_Click_Use_Your_PIN");
        // The use-lock result carries the presenter's lock settings intent as its payload; the
        // skip result carries none.
        if (getResultHandler() != null && presenter != null){
            getResultHandler().handleResult(202, presenter.getLockSettingsIntent());
        }
    }

    @Override
    public void showSecurityDetails(SecurityDetails securityDetails) {

    }

    @Override
    public void hideProgress() {

    }

    public void showError(String error) {

    }

    @Override
    public void onClick(View view) {
        if (getResultHandler() != null && presenter != null) {
            // Only the two known view ids are handled. Other clicks are ignored, and so is every
            // click while the handler or the presenter is missing.
            switch (view.getId()){
                case R.id.screen_lock_skip:
                    onSkipClicked();
                    break;
                case R.id.fragment_security_available_use_lock:
                    onUseLockClicked();
                    break;
            }

        }
    }

    /**
     * Stores the title, button text and drawable under the keys that bindArguments reads back. The
     * drawable must be a resource id, because it goes straight to setImageResource.
     */
    public static SecurityPromptFragment newInstance(@NonNull String title, @NonNull String buttonText, @DrawableRes int drawable){
        SecurityPromptFragment promptFragment = new SecurityPromptFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("action", buttonText);
        bundle.putInt("drawable", drawable);
        promptFragment.setArguments(bundle);
        return promptFragment;
    }
}
