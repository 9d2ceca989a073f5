package com.pritazo.inspire.support.views.picker;

/** Told the month and year a DatePickerMMYYDialog's Done button confirmed: each wheel's position and shown text. */
public interface DatePickerMMYYListener {
    void onDateSelected(int monthPosition, String month, int yearPosition, String year);
}
