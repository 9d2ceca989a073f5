/*
 * Shows either a placeholder, made of a title and an add-image icon on the action button, or a
 * picture loaded by Glide from a local Uri. setPlaceholderDrawable and setPicture switch between
 * the two states by swapping the visibility of the picture and the title.
 */
package com.pritazo.inspire.support.views;

import images.ImageOptions;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;

public final class PictureView extends FrameLayout implements View.OnClickListener {

    private AppCompatImageView pictureImage;

    private AppCompatTextView placeholderText;

    private AppCompatImageView actionImageView;

    public PictureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.partial_picture, this, true);

        pictureImage = findViewById(R.id.picture_image);
        placeholderText = findViewById(R.id.placeholder_text);
        actionImageView = findViewById(R.id.action_image_view);

        actionImageView.setOnClickListener(this);
    }

    /**
     * Gives callers the action button; setting a click listener on it replaces the one set in
     * initView.
     */
    public AppCompatImageView getImageViewAction() {
        return actionImageView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_image_view:
                // No action listener is kept, so this click has nothing to notify
                break;
        }
    }

    public void setPicture(Uri localImageUri) {
        ImageOptions requestOptions = new ImageOptions()
                .withDisplayOptions()
                .withLoadOptions();

        Glide.with(pictureImage.getContext())
                .load(localImageUri)
                .apply(requestOptions)
                .into(pictureImage);
        // Glide loads asynchronously, so the placeholder is hidden at once, before the picture
        // arrives; INVISIBLE keeps both views taking part in layout.
        placeholderText.setVisibility(INVISIBLE);
        pictureImage.setVisibility(VISIBLE);
    }

    public void setPictureActionListener(@NonNull PictureActionListener listener) {
    }

    public void setPlaceholderDrawable(@NonNull String title) {
        // setPicture never changes this icon, so it stays after a picture is shown.
        actionImageView.setImageResource(R.drawable.ic_add_image);
        placeholderText.setText(title);
        placeholderText.setVisibility(VISIBLE);
        pictureImage.setVisibility(INVISIBLE);
    }

    public interface PictureActionListener {

    }
}
