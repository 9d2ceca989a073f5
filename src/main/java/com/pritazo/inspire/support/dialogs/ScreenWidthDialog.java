/*
 * Dialog base class with one sizing helper. The constructor only passes the context through.
 * sizeToScreenWidth is package-private and final, so only code in this package can call it and no
 * subclass can override it.
 */
package com.pritazo.inspire.support.dialogs;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

public class ScreenWidthDialog extends AppCompatDialog {

    public ScreenWidthDialog(Context context) {
        super(context);
    }

    // Sizes the dialog to 90% of the screen width with a transparent background.
    final void sizeToScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // For example, a 1080-pixel-wide display gives 972.0, which intValue() truncates to 972.
        // If getWindow() returns null, nothing is changed.
        Double width = metrics.widthPixels * 0.9;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(width.intValue(), WindowManager.LayoutParams.WRAP_CONTENT);

            View dialogView = dialogWindow.getDecorView();
            if (dialogView != null) {
                dialogView.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

}
