/*
 * A bottom-sheet date picker with three wheels for day, month and year. Each wheel is filled from
 * its own string array and start index, both passed to newInstance. setupViews runs from
 * onViewCreated, reads the six arguments back and sets up the wheels. The done button reports each
 * wheel's value and displayed string to a DatePickerDDMMYYListener, then cancels the dialog. The
 * wheels are independent: nothing here limits the day list by the chosen month or year.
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
import com.pritazo.inspire.support.views.picker.DatePickerDDMMYYListener;
import com.pritazo.inspire.support.views.picker.PickerWidget;

public class DatePickerDDMMYYDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private PickerWidget dayPicker;
    private PickerWidget monthPicker;
    private PickerWidget yearPicker;

    private DatePickerDDMMYYListener listener;

    /**
     * Each array pairs with the index after it. The keys written here must match the ones read in
     * setupViews exactly, including the day key's spelling.
     */
    public static DatePickerDDMMYYDialog newInstance(String[] Day, int primaySelectedPositionDay,
                                              String[] Month, int primaySelectedPositionMonth, String[] Year, int primaySelectedPositionYear) {
        Bundle args = new Bundle();
        args.putStringArray("pickerItemsDay", Day);
        args.putInt("primarySelectedPositionDAy", primaySelectedPositionDay);
        args.putStringArray("pickerItemsMonth", Month);
        args.putInt("primarySelectedPositionMonth", primaySelectedPositionMonth);
        args.putStringArray("pickerItemsYear", Year);
        args.putInt("primarySelectedPositionYear", primaySelectedPositionYear);
        DatePickerDDMMYYDialog fragment = new DatePickerDDMMYYDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * picker1, picker2 and picker3 hold day, month and year; the layout must provide all three
     * ids.
     */
    private void setupViews(View rootView) {
        dayPicker = rootView.findViewById(R.id.picker1);
        monthPicker = rootView.findViewById(R.id.picker2);
        yearPicker = rootView.findViewById(R.id.picker3);

        rootView.findViewById(R.id.btn_done).setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments no wheel can be filled, so the dialog is cancelled instead.
        if (bundle != null) {
            dayPicker.setItems(bundle.getStringArray("pickerItemsDay"));
            dayPicker.setWrapSelectorWheel(false);
            // Each missing index falls back to 0, the wheel's first item, independently of the
            // other wheels.
            dayPicker.setScrollPosition(bundle.getInt("primarySelectedPositionDAy", 0));
            monthPicker.setItems(bundle.getStringArray("pickerItemsMonth"));
            monthPicker.setWrapSelectorWheel(false);
            monthPicker.setScrollPosition(bundle.getInt("primarySelectedPositionMonth", 0));
            yearPicker.setItems(bundle.getStringArray("pickerItemsYear"));
            yearPicker.setWrapSelectorWheel(false);
            yearPicker.setScrollPosition(bundle.getInt("primarySelectedPositionYear", 0));
        } else getDialog().cancel();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_done) {
            // The listener receives day, month and year in that order, each as a value followed by
            // its displayed string, so its parameters must keep this order.
            if (listener != null)
                listener.onDateSelected(dayPicker.getValue(), dayPicker.getSelectedValueString(), monthPicker.getValue(), monthPicker.getSelectedValueString(), yearPicker.getValue(), yearPicker.getSelectedValueString());
            // Cancels whether or not a listener was set, so the selection is lost if setListener
            // was never called.
            getDialog().cancel();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is set, so it is done on the new
        // dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_datepicker_ddmmyy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
    }

    /**
     * The listener lives only in this field, not in the arguments, so it must be set again after
     * recreation.
     */
    public void setListener(@NonNull DatePickerDDMMYYListener listener) {
        this.listener = listener;
    }
}
