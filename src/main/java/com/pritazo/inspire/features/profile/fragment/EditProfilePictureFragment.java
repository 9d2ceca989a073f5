/*
 * Shows one profile image at full screen height, loaded from a URL passed in through newInstance.
 * initView sets the header title, wires the back arrow to the activity's back handling, then loads
 * the image and stretches its view. The image request carries an Authorization bearer header built
 * from the injected session's current access token. So the session must return a current state
 * holding a token before the view is created.
 */
package com.pritazo.inspire.features.profile.fragment;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import mvp.ViewPresenter;
import app.base.BaseView;

import app.json.KeyboardUtils;

import oauth.AuthStateManager;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import javax.inject.Inject;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;

/** Fragment to display profile image in full screen. */
public final class EditProfilePictureFragment
        extends Hilt_EditProfilePictureFragment<ViewPresenter<BaseView>> {

    /**
     * Read on each load; the token is joined into the header string when the request is built, not
     * later when Glide fetches.
     */
    @Inject AuthStateManager userSession;

    private AppCompatImageView profileImage;

    public static EditProfilePictureFragment newInstance(@NonNull String imageUrl) {
        EditProfilePictureFragment fragment = new EditProfilePictureFragment();

        Bundle args = new Bundle();
        // This key must match the one loadProfileImage reads.
        args.putString("user_image", imageUrl);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile_picture;
    }

    @Override
    protected Class<ViewPresenter<BaseView>> getPresenterClass() {
        return null;
    }

    @Override
    protected void initView(
            View rootView, Bundle savedInstanceState, ViewPresenter<BaseView> presenter) {

        AppCompatTextView headerTitle = rootView.findViewById(R.id.tv_header_title);
        headerTitle.setText(getString(R.string.profile));

        AppCompatImageView backImageView = rootView.findViewById(R.id.iv_back);
        backImageView.setOnClickListener(view -> requireActivity().onBackPressed());

        profileImage = rootView.findViewById(R.id.iv_user_image);

        loadProfileImage();
        adjustImageHeight();
    }

    private void adjustImageHeight() {
        if (getActivity() != null) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) profileImage.getLayoutParams();

            layoutParams.height = KeyboardUtils.getScreenHeight(getActivity());
            profileImage.setLayoutParams(layoutParams);
        }
    }

    private void loadProfileImage() {
        // With no arguments or no URL nothing loads and the view stays empty.
        if (getArguments() != null && getArguments().getString("user_image") != null) {
            final String imageUrl = getArguments().getString("user_image");

            // optionalFitCenter scales the image to fit inside the view when the resource type
            // supports it and skips the transform otherwise.
            RequestOptions options = new RequestOptions().optionalFitCenter().format(DecodeFormat.DEFAULT);

            GlideUrl authenticatedUrl =
                    new GlideUrl(
                            imageUrl,
                            new LazyHeaders.Builder()
                                    .addHeader(
                                            "Authorization",
                                            "Bearer "
                                                    + userSession.getCurrent().getAccessToken())
                                    .build());

            Glide.with(profileImage.getContext())
                    .load(authenticatedUrl)
                    .apply(options)
                    .into(profileImage);
        }
    }
}
