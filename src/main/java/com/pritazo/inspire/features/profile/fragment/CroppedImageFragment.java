/*
 * Shows the photo named by the "filepath" argument, stretched to the screen height, and offers two
 * actions to the host. Confirm sends onAction(109, path) and retake sends onAction(105, null).
 * initView binds the confirm button first because bindClickListeners uses it, and only then loads
 * the image. If the argument is missing or empty, no image loads and filePath stays null, so
 * confirm passes null to the host.
 */
package com.pritazo.inspire.features.profile.fragment;

import mvp.ViewPresenter;

import app.json.KeyboardUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import caching.CacheMode;

import imaging.ImageOptions;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;

public final class CroppedImageFragment extends Hilt_CroppedImageFragment<ViewPresenter> implements View.OnClickListener {
    private AppCompatButton confirmButton;
    /**
     * Set only when the argument is non-empty; read by the confirm click.
     */
    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cropped_image;
    }

    @Override
    protected Class<ViewPresenter> getPresenterClass() {
        return ViewPresenter.class;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState, @Nullable ViewPresenter mPresenter) {
        confirmButton = rootView.findViewById(R.id.btn_confirm_changes);
        bindClickListeners(rootView);
        loadImage(rootView);
    }

    private void bindClickListeners(View rootView) {
        confirmButton.setOnClickListener(this);
        rootView.findViewById(R.id.btn_retake).setOnClickListener(this);
    }

    private void loadImage(View rootView) {
        Bundle args = getArguments();
        // Without arguments the method returns before the height change as well.
        if (args == null) {
            return;
        }
        AppCompatImageView imageView = rootView.findViewById(R.id.iv_cropped_image);
        if (getActivity() != null) {
            int screenHeight = KeyboardUtils.getScreenHeight(getActivity());
            // The image view is sized to the full screen height reported by KeyboardUtils; this
            // step is skipped while no activity is attached.
            imageView.getLayoutParams().height = screenHeight;
        }
        if (!TextUtils.isEmpty(args.getString("filepath"))) {
            filePath = args.getString("filepath");
            Glide.with(this)
            .load(args.getString("filepath"))
            .apply(new ImageOptions().withCacheMode(CacheMode.DEFAULT))
            .into(imageView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_changes:
                // Both actions are dropped when no host is attached.
                if (getHost() != null) {
                    getHost().onAction(109, filePath);
                }
                break;
            case R.id.btn_retake:
                if (getHost() != null) {
                    getHost().onAction(105, null);
                }
                break;
        }
    }
}
