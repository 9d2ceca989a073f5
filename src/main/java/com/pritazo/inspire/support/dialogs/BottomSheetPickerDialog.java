/*
 * A bottom-sheet dialog with one picker wheel, filled from the string array and start index given
 * to newInstance. When the done button is tapped, the selection goes to a listener and the dialog
 * closes. The items travel in the arguments bundle from the factory to setupViews, which runs from
 * onViewCreated once the layout is inflated. The host must call setListener before the user taps
 * done, or the selection is not reported.
 */
package com.pritazo.inspire.support.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritazo.inspire.R;
import com.pritazo.inspire.support.views.picker.PickerResultListener;
import com.pritazo.inspire.support.views.picker.PickerWidget;

public class BottomSheetPickerDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private PickerWidget picker;

    private PickerResultListener listener;

    /**
     * The items and start index are stored as fragment arguments so they survive recreation. The
     * index refers to a position in the items array.
     */
    public static BottomSheetPickerDialog newInstance(String[] items, int primaySelectedPosition) {
        Bundle args = new Bundle();
        args.putStringArray("pickerItems", items);
        args.putInt("primarySelectedPosition", primaySelectedPosition);
        BottomSheetPickerDialog fragment = new BottomSheetPickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments there is nothing to show, so the dialog is cancelled at once.
     */
    private void setupViews(View rootView) {
        picker = rootView.findViewById(R.id.picker);
        rootView.findViewById(R.id.btn_done).setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            picker.setItems(bundle.getStringArray("pickerItems"));
            picker.setWrapSelectorWheel(false);
            // Falls back to index 0, the first item, when the key is missing.
            picker.setScrollPosition(bundle.getInt("primarySelectedPosition", 0));
        } else getDialog().cancel();
    }

    @Override
    public void onClick(View view) {
        // Reports the picker's value together with its displayed string. The dialog is then
        // cancelled whether or not a listener was set.
        if (view.getId() == R.id.btn_done) {
            if (listener != null)
                listener.onResult(picker.getValue(), picker.getSelectedValueString());
            getDialog().cancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature only takes effect before the dialog's content is set, so the no-title
        // feature is requested here, right after the dialog is created.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Only the field is set, so a listener must be set again if the fragment is recreated.
     */
    public void setListener(@NonNull PickerResultListener listener) {
        this.listener = listener;
    }
}
