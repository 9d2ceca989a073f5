package com.pritazo.inspire.support.views.picker;

/** Told the day, month and year a DatePickerDDMMYYDialog's Done button confirmed: each wheel's position and shown text. */
public interface DatePickerDDMMYYListener {
    void onDateSelected(int dayPosition, String day, int monthPosition, String month, int yearPosition, String year);
}
