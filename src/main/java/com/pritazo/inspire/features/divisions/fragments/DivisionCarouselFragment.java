/*
 * Shows one carousel card whose title and item count come from the fragment arguments.
 * onCreateView only inflates the layout, and onViewCreated fills in the two text views.
 */
package com.pritazo.inspire.features.divisions.fragments;

import app.json.StringHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.R;

import java.util.Locale;

public final class DivisionCarouselFragment extends Hilt_DivisionCarouselFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_division_item_carousel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // Without arguments, both text views keep the layout's own text.
        if (args != null) {
            final AppCompatTextView unitCount = view.findViewById(R.id.tv_item_count);
            final AppCompatTextView title = view.findViewById(R.id.tv_carousel_title);
            // A missing count reads as 0.
            final int count = args.getInt("count");
            // Locale.US keeps ASCII digits on any device locale; for example, 12 becomes "12"
            // before StringHelper formats it.
            final String countString = String.format(Locale.US, "%d", count);
            final String titleString = args.getString("title");
            // An empty or missing title keeps the layout's default title.
            if (!TextUtils.isEmpty(titleString)) {
                title.setText(titleString);
            }
            unitCount.setText(StringHelper.formatCount(countString));
        }
    }
}
