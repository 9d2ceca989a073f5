/*
 * Static helpers built on InputMethodManager and the display metrics. The keyboard methods return
 * without doing anything when the context, the view or the input service is null. The screen-size
 * and conversion methods do no null checks.
 */
package app.json;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and screen-size helpers shared by the screens.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** Hides the keyboard from whatever view of the activity has focus. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies the window token, because any view in
        // the window has the same token.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The name some screens use for hideKeyboard(context, view). */
    public static void dismissKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) return;
        // The view takes focus first, because showSoftInput opens the keyboard for a focused view.
        // SHOW_IMPLICIT lets the system decline to show it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getScreenHeight(Activity activity) {
        // These are the pixel sizes from the activity's resources, not dp.
        return metrics(activity).heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    /** A size in pixels expressed in density-independent pixels. */
    public static int convertDimension(float pixels, Context context) {
        // The pixel count is divided by the density and rounded, e.g. 300 px at density 2.0 gives
        // 150, and 100 px at density 1.5 gives 66.67, rounded to 67.
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }

    private static DisplayMetrics metrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
}
