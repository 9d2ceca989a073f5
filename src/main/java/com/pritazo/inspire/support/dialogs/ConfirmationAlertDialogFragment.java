/*
 * A bottom-sheet confirmation prompt with a description and two buttons, whose texts come from
 * newInstance. A tap reports 0 for the positive button and 1 for the negative button to a
 * DialogChoiceListener. If any of the three texts is missing, the dialog cancels itself. Every
 * cancel, whether from a button, a missing text or the user, finishes the activity passed to
 * setActivity if that activity is still running. show does not add the fragment at once but posts
 * the transaction to the calling thread's handler.
 */
package com.pritazo.inspire.support.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.R;

import logging.Logger;

public final class ConfirmationAlertDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Null until setListener is called; choices are then not reported.
     */
    private DialogChoiceListener listener;
    /**
     * Optional. When set, it is finished whenever this dialog is cancelled.
     */
    private Activity activity;

    /**
     * Uses cancel rather than dismiss so that onCancel runs and finishes the activity.
     */
    private void dismissDialog() {
        if (getDialog() != null) getDialog().cancel();
    }

    public static ConfirmationAlertDialogFragment newInstance(String description, String positiveText, String negativeText) {
        Bundle args = new Bundle();
        args.putString("positiveText", positiveText);
        args.putString("negativeText", negativeText);
        args.putString("description", description);
        ConfirmationAlertDialogFragment fragment = new ConfirmationAlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(View rootView) {
        AppCompatTextView positive = rootView.findViewById(R.id.btn_positive);
        AppCompatTextView negative = rootView.findViewById(R.id.btn_negative);
        AppCompatTextView description = rootView.findViewById(R.id.tv_alert_description);
        positive.setOnClickListener(this);
        negative.setOnClickListener(this);
        Bundle bundle = getArguments();
        // All three texts must be non-empty. Any one missing cancels the whole dialog, which also
        // finishes the activity.
        if (bundle != null &&
                !TextUtils.isEmpty(bundle.getString("positiveText")) &&
                !TextUtils.isEmpty(bundle.getString("negativeText")) &&
                !TextUtils.isEmpty(bundle.getString("description"))) {
            positive.setText(bundle.getString("positiveText"));
            negative.setText(bundle.getString("negativeText"));
            description.setText(bundle.getString("description"));
        } else getDialog().cancel();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Skipped if the activity is already finishing, so finish is not requested twice.
        if (activity != null && !activity.isFinishing())
            activity.finish();
        super.onCancel(dialog);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Stays -1 for any view other than the two buttons, and the listener is still called with
        // that value.
        int value = -1;
        if (id == R.id.btn_positive) {
            // The dialog is cancelled before the listener runs, so by then the activity, if set,
            // has already been asked to finish.
            value = 0;
            dismissDialog();
        } else if (id == R.id.btn_negative) {
            value = 1;
            dismissDialog();
        }
        if (listener != null)
            listener.onChoice(value);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature must come before the dialog's content is set, which is why it is done on
        // the freshly created dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_confirmation, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // new Handler() binds to the calling thread's looper, so show must be called on a thread
        // that has one, normally the main thread.
        Handler handler = new Handler();
        try {
            // The fragment is added on a later pass of the main loop
            handler.post(() -> {
                // Tagged with the class's simple name, so only one tag is used for every instance.
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(this, ConfirmationAlertDialogFragment.class.getSimpleName());
                transaction.commit();
            });
        } catch (Exception e) {
            // If posting fails, the error is logged and the activity is finished, just as a cancel
            // would do.
            Logger.logError(e);
            if (activity != null && !activity.isFinishing()) activity.finish();
        }

    }

    public void setListener(@NonNull DialogChoiceListener listener) {
        this.listener = listener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
