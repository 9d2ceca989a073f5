/*
 * Bottom sheet that shows the "description" string from its arguments. It closes itself after
 * three seconds, or at once when no description is given.
 */
package com.pritazo.inspire.support.dialogs;

import app.json.UiUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.R;

public final class InfoAlertDialogFragment extends BottomSheetDialogFragment {

    private void bindDescription(View view)
    {
        AppCompatTextView descriptionView = view.findViewById(R.id.view_text_view_badge_info_description);
        // Missing arguments, a missing key and an empty string all cancel the dialog instead of
        // showing an empty view.
        if(getArguments() != null && !TextUtils.isEmpty(getArguments().getString("description"))){
            UiUtils.setTextIfPresent(descriptionView, getArguments().getString("description"));
        }
        else getDialog().cancel();
    }

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is set, so the request is made here as
        // the dialog is created.
        if (dialog.getWindow() != null)
        {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }
        return dialog;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_badge_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after inflation, so the description view exists when bindDescription looks it up.
        bindDescription(view);
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
        // Dismiss after 3 seconds if not already dissmissed.
        final Handler handler = new Handler();
        // Runs 3000 ms after show, on the looper of the calling thread. getDialog() is null once
        // the dialog is gone, so the check skips cancelling in that case.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getDialog() != null)
                    getDialog().cancel();
                handler.removeCallbacks(this);
            }
        },3000);
    }
}
