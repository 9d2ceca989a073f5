/*
 * Expandable floating action menu. Tapping the main button reveals three item rows that slide up
 * above it over a gradient overlay; tapping it again collapses them. The layout is inflated into
 * this view and wired up in the constructor. The expanded flag is the shared state: expand() and
 * collapse() set it, and onClick reads it to choose between them. Tapping an item row collapses
 * the menu and reports an item code of 0, 1 or 2 to the registered FabItemClickListener.
 */
package com.pritazo.inspire.support.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pritazo.inspire.R;

public final class FloatingButtonStackView extends FrameLayout implements View.OnClickListener {

    private FloatingActionButton fab;
    private LinearLayout recognizeContainer;
    private LinearLayout photoContainer;
    private LinearLayout textContainer;
    private View gradientView;

    private FabItemClickListener listener;

    /**
     * Set at the start of expand() and collapse(), before their animations run, so any check made
     * during an animation sees the requested state.
     */
    private boolean expanded = false;

    public FloatingButtonStackView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void setListeners() {
        fab.setOnClickListener(this);
        recognizeContainer.setOnClickListener(this);
        photoContainer.setOnClickListener(this);
        textContainer.setOnClickListener(this);
    }

    private void setChildrenVisibility(int visibility) {
        recognizeContainer.setVisibility(visibility);
        photoContainer.setVisibility(visibility);
        textContainer.setVisibility(visibility);
        gradientView.setVisibility(visibility);
        // The overlay is always made clickable so that while it is visible it takes taps meant for
        // the content beneath it. An INVISIBLE view receives no touches, so this has no effect
        // once the menu is collapsed.
        gradientView.setClickable(true);
    }

    private void collapse() {
        expanded = false;
        recognizeContainer.animate()
                .translationY(0);
        photoContainer.animate()
                .translationY(0);
        // Only this row's animator gets the end listener, so hiding the rows and resetting the
        // button wait for it. All three rows start together, and none of them sets a duration.
        textContainer.animate()
                .translationY(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag is checked again because the menu may have been expanded before
                        // the slide-back finished; without the check the rows would disappear
                        // while the menu is open. A view's animate() returns the same animator
                        // each time, so this listener also fires when a later expand animation
                        // ends, and the check makes that harmless.
                        if (!expanded) {
                            setChildrenVisibility(INVISIBLE);
                            ViewCompat.animate(fab)
                                    .rotation(0)
                                    .start();

                            fab.setBackgroundTintList(ContextCompat.getColorStateList(fab.getContext(), R.color.bg_fab_add_collapsed));
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_floating_btn_stack, this, true);

        fab = findViewById(R.id.fab_add);
        recognizeContainer = findViewById(R.id.ll_recognize_container);
        photoContainer = findViewById(R.id.ll_container_photo);
        textContainer = findViewById(R.id.ll_container_text);
        gradientView = findViewById(R.id.view_fab_gradient);
        setListeners();
    }

    /**
     * The rows are made visible before they slide, so the upward movement can be seen. Each row
     * moves up by its own dimension resource, while the button turns 45 degrees and takes the
     * expanded tint.
     */
    private void expand() {
        expanded = true;
        setChildrenVisibility(VISIBLE);

        ViewCompat.animate(fab)
                .rotation(45.0F)
                .start();
        fab.setBackgroundTintList(ContextCompat.getColorStateList(fab.getContext(),
                R.color.bg_fab_add_expanded));

        recognizeContainer.animate()
                .translationY(-getResources().getDimension(R.dimen.dm_fab_first_btn_animate));
        photoContainer.animate()
                .translationY(-getResources().getDimension(R.dimen.dm_fab_second_btn_animate));
        textContainer.animate()
                .translationY(-getResources().getDimension(R.dimen.dm_fab_third_btn_animate));
    }

    @Override
    public void onClick(View v) {
        // Codes: 0 for the recognize row, 1 for the photo row, 2 for the text row, 3 for expanding
        // and 4 for collapsing through the main button. Any other id leaves the code at -1.
        int type = -1;
        switch (v.getId()) {
            case R.id.fab_add:
                if (!expanded) {
                    type = 3;
                    expand();
                } else {
                    type = 4;
                    collapse();
                }
                break;
            case R.id.ll_container_text:
                type = 2;
                break;
            case R.id.ll_container_photo:
                type = 1;
                break;
            case R.id.ll_recognize_container:
                type = 0;
                break;
        }

        // Only item codes reach the listener, and the menu collapses first. If no listener is set,
        // an item tap does nothing and the menu stays open.
        if (listener != null && (type == 0 || type == 1 || type == 2)) {
            collapse();
            listener.onItemClick(type);
        }
    }

    public void setOnFabItemClickListener(FabItemClickListener listener) {
        this.listener = listener;
    }

    public interface FabItemClickListener {
        /**
         * Receives 0, 1 or 2 for the recognize, photo or text row.
         */
        void onItemClick(int type);
    }
}
