package com.pritazo.inspire.support.views.picker;

/** Told which row a picker dialog's Done button confirmed: its position and its shown text. */
public interface PickerResultListener {
    void onResult(int position, String value);
}
