/*
 * Glide listener that falls back to a user's initials when an image load fails. On failure it
 * posts a task that runs 10 ms later, hides the UserInitialView's image and shows the upper-cased
 * name in its initials text. Both callbacks return false, so Glide still does its usual target
 * handling, such as showing the error drawable.
 */
package com.pritazo.inspire.support.views;

import com.bumptech.glide.request.RequestListener;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<Drawable> {

    final UserInitialView view;
    final String name;

    ImageLoadListener(UserInitialView view, String name) {
        this.view = view;
        this.name = name;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
        Handler handler = new Handler();
        // When the name is null the task changes nothing, and the view stays as Glide left it.
        handler.postDelayed(() -> {
            if (name != null) {
                UserInitialView.getImageView(view).setVisibility(View.GONE);
                UserInitialView.getInitialsText(view).setVisibility(View.VISIBLE);
                UserInitialView.getInitialsText(view).setText(name.toUpperCase());
            }
        }, 10);
        return false;
    }

    @Override
    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
