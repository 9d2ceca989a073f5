/*
 * Edit text that passes each Back key event to a BackPressListener before the input method handles
 * it.
 */
package com.pritazo.inspire.support.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    private BackPressListener listener;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Returning false leaves the event unconsumed, so normal Back handling still runs;
        // setListener must have been called before Back reaches this view.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.onBackPressed();
            return false;
        }
        return false;
    }

    public void setListener(BackPressListener listener) {
        this.listener = listener;
    }

    public interface BackPressListener {
        void onBackPressed();
    }
}
