/*
 * Shows a Lottie loading animation sized from six fixed dimension resources and keeps it playing
 * only while the view is attached and visible. Attaching starts it if the view is visible,
 * detaching stops it, and each setVisibility call starts or stops it to match the new state.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritazo.inspire.R;

import app.json.KeyboardUtils;

import com.airbnb.lottie.LottieAnimationView;

public final class LoaderView extends RelativeLayout {

    private int size;

    private LottieAnimationView animationView;

    public LoaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Maps size codes 0 to 5 onto the mini, tiny, small, medium, large and huge dimensions, each
     * passed through KeyboardUtils.convertDimension; any other code, such as -1 or 6, falls back
     * to the same value as 1.
     */
    private float getSizeDimension(int size) {
        switch (size) {
            case 0:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_mini_size), getContext());
            case 1:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_tiny_size), getContext());
            case 2:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_small_size), getContext());
            case 3:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_medium_size), getContext());
            case 4:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_large_size), getContext());
            case 5:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_huge_size), getContext());
            default:
                return KeyboardUtils.convertDimension(getContext().getResources().getDimension(R.dimen.loader_tiny_size), getContext());
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.partial_loader, this, true);

        animationView = findViewById(R.id.animation_view);
    }

    private void startAnimation() {
        // Skips when the animation view is null or already running, so repeated calls while
        // visible don't restart it.
        if (animationView != null && !animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    private void stopAnimation() {
        if (animationView.isAnimating()) {
            // Pauses and then cancels, leaving the animation stopped until startAnimation plays it
            // again.
            animationView.pauseAnimation();
            animationView.cancelAnimation();
        }
    }

    public int getSize() {
        return size;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops before the parent's detach runs, so no animation keeps playing on a view that has
        // left the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public void setSize(int size) {
        // The code is stored as given, so getSize returns it even when it fell back to the default
        // dimension.
        this.size = size;

        // The cast needs the animation view to sit directly in a RelativeLayout in the inflated
        // layout; width and height get the same value, so the loader is square.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animationView.getLayoutParams();
        params.width = (int) getSizeDimension(this.size);
        params.height = (int) getSizeDimension(this.size);
        animationView.setLayoutParams(params);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        switch (visibility) {
            case View.VISIBLE:
                startAnimation();
                break;
            case View.INVISIBLE:
            case View.GONE:
                stopAnimation();
                break;
        }
    }
}
