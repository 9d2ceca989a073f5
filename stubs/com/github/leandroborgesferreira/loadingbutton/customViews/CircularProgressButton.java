/*
 * Stand-in for com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
 * (leandroBorgesFerreira/LoadingButtonAndroid, served only by JitPack): a button that shows a
 * loading state while disabled and a done state with an icon. Members: the ones the app calls.
 */
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {

    private boolean loading;

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    /** Enters the loading state: the button takes no taps until reverted or done. */
    public void startAnimation() {
        loading = true;
        setEnabled(false);
    }

    /** Back to the normal state. */
    public void revertAnimation() {
        loading = false;
        setEnabled(true);
    }

    /** The done state: filled with the colour, showing the icon. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        loading = false;
        setBackgroundColor(fillColor);
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
    }
}
