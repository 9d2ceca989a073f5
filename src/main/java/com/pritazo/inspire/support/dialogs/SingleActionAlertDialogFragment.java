/*
 * A bottom sheet that shows one description and one action button, built through createWithText.
 * The action and description must both be non-empty, or the sheet cancels itself while its views
 * are bound. Tapping the action also just cancels the sheet.
 */
package com.pritazo.inspire.support.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.R;

public final class SingleActionAlertDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * The cancel dialog.
     */
    private void cancelDialog() {
        // getDialog can be null before the dialog exists or after it is gone. cancel runs any
        // cancel listener before dismissing.
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    /**
     * Create with text single action alert dialog fragment.
     *
     * @param description the description
     * @param actionText  the action text
     * @return the single action alert dialog fragment
     */
    public static SingleActionAlertDialogFragment createWithText(String description, String actionText) {
        Bundle args = new Bundle();
        args.putString("actionText", actionText);
        args.putString("description", description);
        SingleActionAlertDialogFragment fragment = new SingleActionAlertDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bind views.
     *
     * @param view the view
     */
    private void bindViews(View view) {
        AppCompatTextView action = view.findViewById(R.id.btnAction);
        action.setOnClickListener(this);
        AppCompatTextView txtViewDescription = view.findViewById(R.id.txtViewDescription);
        Bundle bundle = getArguments();
        // Both strings are required. For example, an action of "OK" with an empty description
        // cancels the sheet at once.
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("actionText")) && !TextUtils.isEmpty(bundle.getString("description"))) {
            action.setText(bundle.getString("actionText"));
            txtViewDescription.setText(bundle.getString("description"));
        } else {
            cancelDialog();
        }
    }

    @Override
    public void onClick(View view) {
        cancelDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the window only when one exists, and before any
        // content is set.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(STYLE_NO_TITLE, 0);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_single_action_bs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because the views exist only after onCreateView has inflated the
        // layout.
        bindViews(view);
    }
}
