/*
 * A bottom-sheet picker for a month and a year, shown on two wheels filled from the arrays and
 * start indices passed to newInstance. setupViews reads these arguments back once the layout is
 * inflated. The done button sends each wheel's value and displayed string to a
 * DatePickerMMYYListener and cancels the dialog. The two wheels do not depend on each other.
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
import com.pritazo.inspire.support.views.picker.DatePickerMMYYListener;
import com.pritazo.inspire.support.views.picker.PickerWidget;

public class DatePickerMMYYDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private PickerWidget monthPicker;
    private PickerWidget yearPicker;

    private DatePickerMMYYListener listener;

    /**
     * Each array is stored with its start index under keys that setupViews must read back
     * unchanged.
     */
    public static DatePickerMMYYDialog newInstance(String[] Month, int primaySelectedPositionMonth, String[] Year, int primaySelectedPositionYear) {
        Bundle args = new Bundle();
        args.putStringArray("pickerItemsMonth", Month);
        args.putInt("primarySelectedPositionMonth", primaySelectedPositionMonth);
        args.putStringArray("pickerItemsYear", Year);
        args.putInt("primarySelectedPositionYear", primaySelectedPositionYear);
        DatePickerMMYYDialog fragment = new DatePickerMMYYDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the picker2 and picker3 ids, the same ids the three-wheel date dialog uses for month
     * and year.
     */
    private void setupViews(View rootView) {
        monthPicker = rootView.findViewById(R.id.picker2);
        yearPicker = rootView.findViewById(R.id.picker3);

        rootView.findViewById(R.id.btn_done).setOnClickListener(this);
        Bundle bundle = getArguments();
        // Missing arguments cancel the dialog, since the wheels would have no items.
        if (bundle != null) {
            monthPicker.setItems(bundle.getStringArray("pickerItemsMonth"));
            monthPicker.setWrapSelectorWheel(false);
            // A missing index falls back to 0, the first month or year in its array.
            monthPicker.setScrollPosition(bundle.getInt("primarySelectedPositionMonth", 0));
            yearPicker.setItems(bundle.getStringArray("pickerItemsYear"));
            yearPicker.setWrapSelectorWheel(false);
            yearPicker.setScrollPosition(bundle.getInt("primarySelectedPositionYear", 0));
        } else getDialog().cancel();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_done) {
            // The order is month then year, each as a value followed by its displayed string.
            if (listener != null)
                listener.onDateSelected(monthPicker.getValue(), monthPicker.getSelectedValueString(), yearPicker.getValue(), yearPicker.getSelectedValueString());
            // Closes even when no listener is set.
            getDialog().cancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requestFeature only works before the content is set, so it runs right after the dialog
        // is created.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_datepicker_mmyy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * Must be called before done is tapped; the listener is not kept in the arguments.
     */
    public void setListener(@NonNull DatePickerMMYYListener listener) {
        this.listener = listener;
    }
}
