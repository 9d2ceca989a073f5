/*
 * Compound row that inflates its own layout and exposes setters for the title text, a numeric
 * count and the visibility of the action view.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.R;

/**
 * Simple view that represents title with amount and has a button that can be hidden/visible
 * Structure:
 * <p>
 * [Title] | [Info] [Action]?
 */
public final class InformationView extends LinearLayout {

    private AppCompatTextView titleView;
    private AppCompatTextView infoView;
    private AppCompatTextView actionView;


    public InformationView(Context context,
                           @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflation must run before the findViewById calls below. Attaching the inflated layout to
        // this view makes its children this view's own.
        LayoutInflater.from(getContext()).inflate(R.layout.view_information, this, true);

        titleView = findViewById(R.id.tv_title);
        infoView = findViewById(R.id.tv_info);
        actionView = findViewById(R.id.tv_action);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it directly to the
     * action text.
     */
    public void setActivitionButtonVisibility(int visibility) {
        actionView.setVisibility(visibility);
    }

    public void setCount(int count) {
        // The count is converted to a String because TextView.setText(int) treats an int as a
        // string resource id. A count such as 3 would then be looked up as a resource and throw
        // Resources.NotFoundException.
        infoView.setText(String.valueOf(count));
    }

    public void setTitle(@NonNull String title) {
        this.titleView.setText(title);
    }
}
