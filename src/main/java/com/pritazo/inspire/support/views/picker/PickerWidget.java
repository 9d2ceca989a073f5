package com.pritazo.inspire.support.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** A wheel of text rows; the value is the selected row's position. */
public class PickerWidget extends NumberPicker {

    public PickerWidget(Context context) {
        super(context);
    }

    public PickerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given rows, positions 0 to items.length - 1. */
    public void setItems(String[] items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items == null || items.length == 0 ? 0 : items.length - 1);
        setDisplayedValues(items == null || items.length == 0 ? null : items);
    }

    public void setScrollPosition(int position) {
        setValue(position);
    }

    /** The selected row's text, or "" when no rows are set. */
    public String getSelectedValueString() {
        String[] items = getDisplayedValues();
        return items == null ? "" : items[getValue() - getMinValue()];
    }
}
