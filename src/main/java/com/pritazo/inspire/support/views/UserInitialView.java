/*
 * Round user avatar that shows either a network image or the user's initials. Construction first
 * lets the base class inject the session, then inflates the layout and builds circle-crop Glide
 * options. loadImage takes the image path when a URL is given. It fetches the image with a bearer
 * token from the session, and ImageLoadListener switches back to initials if the load fails.
 * Without a URL it shows the initials directly. showPlaceholder hides both children and sets a
 * background drawable.
 */
package com.pritazo.inspire.support.views;

import javax.inject.Inject;
import oauth.AuthStateManager;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;

public final class UserInitialView extends ComponentFrameLayout {

    /**
     * Filled by injection inside the super constructor, before this class's field initializers
     * run. Giving this field an initializer would overwrite the injected value.
     */
    @Inject
    AuthStateManager session;

    private AppCompatImageView imageView;
    private AppCompatTextView initialsText;
    private FrameLayout placeholderContainer;
    private RequestOptions requestOptions;

    public UserInitialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Static accessors that ImageLoadListener, in the same package, uses to reach the private
     * children.
     */
    static AppCompatImageView getImageView(UserInitialView view) {
        return view.imageView;
    }

    static AppCompatTextView getInitialsText(UserInitialView view) {
        return view.initialsText;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_icon, this, true);

        // Built once and reused for every load: a circle crop, with placeholder_empty shown while
        // loading.
        requestOptions = new RequestOptions()
            .circleCrop()
            .placeholder(R.drawable.placeholder_empty);

        initialsText = findViewById(R.id.text_view_user_icon);
        imageView = findViewById(R.id.image_view_user_icon);
        placeholderContainer = findViewById(R.id.layout_container_user_icon);
    }

    public void loadImage(String imageUrl, String userName) {
        // Visibility switches to the image before the request starts, so initials stay hidden
        // unless the failure listener restores them.
        if (!TextUtils.isEmpty(imageUrl)) {
            initialsText.setVisibility(GONE);
            imageView.setVisibility(View.VISIBLE);

            Context context = imageView.getContext();
            // Glide.with rejects a destroyed activity, so the method returns early. The views have
            // already been switched to the image.
            if (context instanceof Activity && ((Activity) context).isDestroyed())
                return;

            // The token is read from the session now, so each call to loadImage sends the
            // session's current access token.
            GlideUrl getImageUrl = new GlideUrl(imageUrl,
                new LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer " + session.getCurrent().getAccessToken())
                    .build());
            // The request is started from the image view's context. On failure the image shows
            // placeholder_empty, and the listener then shows initials if a name was given.
            Glide
                .with(imageView.getContext())
                .load(getImageUrl)
                .apply(requestOptions)
                .error(R.drawable.placeholder_empty)
                .listener(new ImageLoadListener(this, userName))
                .into(imageView);
        } else {
            // On this path userName is upper-cased without a check, so it must be non-null here.
            imageView.setVisibility(GONE);
            initialsText.setVisibility(VISIBLE);
            initialsText.setText(userName.toUpperCase());
        }
    }

    public void showPlaceholder() {
        imageView.setVisibility(GONE);
        initialsText.setVisibility(GONE);
        // Only the container background changes. loadImage never resets it.
        placeholderContainer.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.yammer_refresh_bg, null));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Uses the same squaring rule as SquareImageView, but hands FrameLayout an EXACTLY square
        // spec, so children are also measured against the square. For example, width EXACTLY 48
        // with height wrap measures children within 48x48.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            int squareSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            super.onMeasure(squareSpec, squareSpec);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            int squareSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            super.onMeasure(squareSpec, squareSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
