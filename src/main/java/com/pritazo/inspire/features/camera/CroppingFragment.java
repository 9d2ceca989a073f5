/*
 * Lets the user crop an image passed in by Uri and sends the cropped bitmap to the presenter's
 * uploadPhoto. onViewReady attaches the fragment to its ProfilePhotoPresenter and only then builds
 * the views and loads the image, so with no presenter nothing is set up. loadImage decodes the Uri
 * as a bitmap with Glide and places it in a CropView with viewport ratio 1 and an overlay. The
 * crop button starts the upload behind a loading dialog. The presenter's text callbacks hide that
 * dialog, and an error is also passed on to the host.
 */
package com.pritazo.inspire.features.camera;


import app.profile.callback.ProfileTextView;

import presenters.ProfilePhotoPresenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.pritazo.inspire.R;
import com.pritazo.inspire.support.cameralibs.CropView;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CroppingFragment extends Hilt_CroppingFragment<ProfilePhotoPresenter> implements ProfileTextView, View.OnClickListener {
    private ProfilePhotoPresenter presenter;
    public Toolbar toolbar;
    private CropView cropView;
    private Button cropButton;
    /**
     * Null when no context existed in initViews; showLoading and hideLoading then do nothing.
     */
    private LoadingDialog progressDialog;
    private ImageView imageView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_crop) {
            cropAndReturn();
        }
    }

    private void cropAndReturn() {
        // A null crop does nothing: no loading dialog and no upload.
        Bitmap bx = cropView.getCroppedBitmap();
        if (bx != null) {
            imageView.setImageBitmap(bx);
            // Loading is shown before uploadPhoto because the presenter's callbacks are what hide
            // it.
            showLoading();
            presenter.uploadPhoto(bx);
        }

    }

    private void loadImageFromArguments() {
        // Loads only when the imageUri argument is present and non-empty.
        if (getArguments() != null && getArguments().getString("imageUri") != null
                && !TextUtils.isEmpty(getArguments().getString("imageUri"))) {
            loadImage(getArguments().getString("imageUri"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cropping;
    }

    @Override
    protected Class<ProfilePhotoPresenter> getPresenterClass() {
        return ProfilePhotoPresenter.class;
    }

    public static CroppingFragment newInstance(@NonNull Uri source) {
        Bundle bundle = new Bundle();
        // Stored as a string; loadImage parses it back with Uri.parse.
        bundle.putString("imageUri", source.toString());
        CroppingFragment fragment = new CroppingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        if (getContext() != null) {
            progressDialog = new LoadingDialog(getContext());
        }
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.crop_image);
        cropView = view.findViewById(R.id.cropView);
        imageView = view.findViewById(R.id.image_view);
        imageView.setVisibility(View.INVISIBLE);
        cropButton = view.findViewById(R.id.btn_crop);
        cropButton.setOnClickListener(this);
        // The toolbar becomes the action bar, with an up arrow, only when the host is an
        // ImagePickerActivity.
        if (getActivity() instanceof ImagePickerActivity) {
            AppCompatActivity activity = (ImagePickerActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void loadImage(@NonNull String source) {
        Uri uri = Uri.parse(source);
        // Crop settings are applied before the load starts, so the bitmap arrives in an already
        // configured view.
        cropView.setViewportRatio(1);
        cropView.setOverlay(true);
        Glide.with(requireContext())
                .asBitmap()
                .load(uri)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource, @NonNull Object model, Target<Bitmap> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // The view updates are posted to cropView so they run on its UI thread.
                        cropView.post(() -> {
                            cropView.setImageBitmap(resource);
                            cropView.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.INVISIBLE);
                        });
                        // Returning false lets Glide go on and also deliver the result to its
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                }).submit();
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState, @Nullable ProfilePhotoPresenter presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            this.presenter.attachView(this);
            initViews(view);
            loadImageFromArguments();
        }
    }

    public void showLoading() {
        // Both loading methods need the dialog to exist and the fragment to be ready.
        if (progressDialog != null && isFragmentReady())
            progressDialog.show();
    }

    public void showError(String message) {
        hideLoading();
    }

    @Override
    public void showTextSaved(String linkUrl) {
        hideLoading();

    }

    @Override
    public void showTextError(String error) {
        hideLoading();
        // 104 hands the cropping result to the host
        if (getResultHandler() != null) {
            getResultHandler().handleResult(104, error);
        }
    }

    public void hideLoading() {
        if (progressDialog != null && isFragmentReady())
            progressDialog.cancel();
    }
}
