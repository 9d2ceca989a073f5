/*
 * Shows an image, given as a URI argument, in a crop view; on save it crops the image, previews
 * the result and hands the bitmap to a ProfilePhotoPresenter for upload. initView binds the views
 * first. Only when a presenter is supplied does it keep that presenter, attach this view, load the
 * image and wire the buttons. Rotation is not done here: rotate taps go to the host callback as
 * result code 110, and text errors go to it as 104.
 */
package com.pritazo.inspire.features.profile.fragment;

import app.profile.callback.ProfileTextView;

import app.json.FragmentTransactions;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.AnalyticsTracker;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;
import com.pritazo.inspire.support.cameralibs.CropView;

import javax.inject.Inject;

import presenters.ProfilePhotoPresenter;

public final class ProfileCroppingFragment extends Hilt_ProfileCroppingFragment<ProfilePhotoPresenter> implements ProfileTextView {

    private CropView cropView;
    private ImageView previewImage;
    private Button rotateButton;
    private Button saveButton;
    private ProgressBar progressBar;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Stays null until initView receives a presenter. saveCroppedImage can call it directly
     * because click listeners are wired only after it is assigned.
     */
    private ProfilePhotoPresenter presenter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_crop;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable ProfilePhotoPresenter presenter) {
        bindViews(rootView);
        if (presenter != null) {
            this.presenter = presenter;
            presenter.attachView(this);
            loadImageFromArguments();
            setupClickListeners();
        }
    }

    @Override
    protected Class<ProfilePhotoPresenter> getPresenterClass() {
        return ProfilePhotoPresenter.class;
    }

    private void bindViews(View rootView) {
        cropView = rootView.findViewById(R.id.fragment_crop_crop_view);
        previewImage = rootView.findViewById(R.id.fragment_crop_trimmed_image);
        // The preview starts hidden and is hidden again each time an image loads. It receives the
        // cropped bitmap only on save.
        previewImage.setVisibility(View.INVISIBLE);
        rotateButton = rootView.findViewById(R.id.fragment_crop_rotate);
        progressBar = rootView.findViewById(R.id.fragment_crop_progress_bar);
    }

    private void loadImageFromArguments() {
        // The image loads only when the arguments bundle holds a non-empty "imageUri" string;
        // otherwise nothing is loaded.
        if (getArguments() != null
                && getArguments().getString("imageUri") != null
                && !TextUtils.isEmpty(getArguments().getString("imageUri"))) {
            loadImage(getArguments().getString("imageUri"));
        }
    }

    private void loadImage(@NonNull String imageUri) {
        Uri uri = Uri.parse(imageUri);
        cropView.setViewportRatio(1);
        cropView.setOverlay(true);
        Glide.with(this).load(uri).into(cropView);
        cropView.setVisibility(View.VISIBLE);
        previewImage.setVisibility(View.INVISIBLE);
    }

    private void setupClickListeners() {


        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                analytics.trackScreen("Onboarding", "_Save");
                saveCroppedImage();
            }

        });

        rotateButton.setOnClickListener(v -> sendAction(110));
    }


    private void saveCroppedImage() {
        Bitmap croppedImage = cropView.getCroppedBitmap();
        // When the crop view returns a null bitmap, nothing is previewed or uploaded.
        if (croppedImage != null) {
            previewImage.setImageBitmap(croppedImage);
            presenter.uploadPhoto(croppedImage);
        }
    }

    private void sendAction(int action) {
        // Without a host callback the action is dropped silently.
        if (getHostCallback() != null) {
            getHostCallback().handleResult(action, null);
        }
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError(String error) {
        // Progress is hidden before the dialog so that an error never leaves the spinner showing.
        // The dialog needs a context, so a detached fragment only hides progress.
        hideProgress();
        if (getContext() != null) {
            FragmentTransactions.showDialog(getContext(), error);
        }
    }

    @Override
    public void showTextError(String message) {

        if (getHostCallback() != null) {
            getHostCallback().handleResult(104, message);
        }
    }

    @Override
    public void showTextSaved(String message) {

    }

}
