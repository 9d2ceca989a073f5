/*
 * Shows an empty-result screen with an optional description and a button that goes back.
 * newInstance stores the text under a bundle key that onViewCreated reads back, so both string
 * literals must stay identical.
 */
package com.pritazo.inspire.features.notification.fragments;

import app.json.UiUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritazo.inspire.R;

public final class NoResultFragment extends Hilt_NoResultFragment {

    public static NoResultFragment newInstance(String noResultDescription) {
        NoResultFragment fragment = new NoResultFragment();
        Bundle args = new Bundle();
        args.putString("no_result_decription", noResultDescription);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_no_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the description view is not touched and keeps whatever text the layout
        // gives it.
        if (getArguments() != null) {
            String noResultDescription = getArguments().getString("no_result_decription");
            TextView tvNoResultDescriptionLbl = view.findViewById(R.id.tv_no_result_description);
            UiUtils.setTextIfPresent(tvNoResultDescriptionLbl, noResultDescription);
        }
        View btnGoBack = view.findViewById(R.id.btn_go_back);
        btnGoBack.setOnClickListener(v -> {
            // Once the fragment is detached getActivity() is null, so a late click does nothing.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
    }
}
