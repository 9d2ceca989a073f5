/*
 * A top-anchored message banner that does not dim the screen and does not take focus. It fills its
 * text and background when built and, unless turned off, dismisses itself six seconds after
 * show(). Each constructor picks a layout and colors, then calls applyStyle, which must come after
 * setContentView because it looks views up. Every dismissal goes through dismissIfAttached, which
 * checks that the dialog is showing, that its window is attached and what state the host Activity
 * is in before it dismisses or cancels.
 */
package com.pritazo.inspire.support.dialogs;

import app.json.UiUtils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.R;

public final class AutoDismissMessageDialog extends AppCompatDialog {
    // region Fields
    private final String message;
    private final int textColor;
    private final int backgroundColor;
    private final int gravity;
    /**
     * Defaults to true; only the constructor that takes a boolean can turn the six-second timer
     * off.
     */
    private boolean autoDismiss = true;
    // endregion
    // region Constructors
    public AutoDismissMessageDialog(Context context, String message) {
        super(context, R.style.DialogNoDim);
        // setContentView must come before applyStyle so that findViewById there can resolve
        // tvMessage and backgroundLayout.
        setContentView(R.layout.dialog_message);
        this.message = message;
        this.textColor = ContextCompat.getColor(context, R.color.gray_light);
        this.backgroundColor = ContextCompat.getColor(context, R.color.black);
        this.gravity = Gravity.CENTER_HORIZONTAL;
        applyStyle();
    }

    public AutoDismissMessageDialog(Context context, String message, @ColorInt int backgroundColor, @ColorInt int textColor) {
        super(context, R.style.DialogNoDim);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        setContentView(R.layout.dialog_message);
        this.message = message;
        this.gravity = Gravity.CENTER_HORIZONTAL;
        applyStyle();
    }

    public AutoDismissMessageDialog(Context context, String message, @ColorInt int backgroundColor, @ColorInt int textColor, int textGravity) {
        super(context, R.style.DialogNoDim);
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        setContentView(R.layout.dialog_message);
        this.message = message;
        this.gravity = textGravity;
        applyStyle();
    }

    public AutoDismissMessageDialog(Context context, String message, @ColorInt int textColor, boolean autoDismiss) {
        super(context, R.style.DialogNoDim);
        this.autoDismiss = autoDismiss;
        // This variant uses the update layout with a fixed transparent-black background, so only
        // the text color is configurable.
        setContentView(R.layout.dialog_message_update);
        this.message = message;
        this.textColor = textColor;
        this.backgroundColor = ContextCompat.getColor(context, R.color.transparent_black);
        this.gravity = Gravity.CENTER_HORIZONTAL;
        applyStyle();
    }
    // endregion
    // region Private Methods
    private void scheduleAutoDismiss() {
        // The no-argument Handler binds to the calling thread's Looper, so show() has to run on a
        // thread that has one, normally the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Goes through the same checks as a manual hide, so a dialog already dismissed, or
                // one whose Activity is finishing, is left alone when the 6000 ms delay ends.
                dismissIfAttached();
                handler.removeCallbacks(this); //stop handler
            }
        }, 6000);
    }

    private void applyStyle() {
        AppCompatTextView tvMessage = findViewById(R.id.tvMessage);
        View backgroundLayout = findViewById(R.id.backgroundLayout);
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(backgroundColor);
        }
        UiUtils.setTextIfPresent(tvMessage, message);
        // tvMessage may be absent from the inflated layout, so color and gravity are only set when
        // it was found.
        if(tvMessage != null) {
            tvMessage.setTextColor(textColor);
            // Zero is Gravity.NO_GRAVITY, which leaves the gravity from the layout in place.
            if(gravity != 0) {
                tvMessage.setGravity(gravity);
            }
        }
    }

    private boolean isWindowAttached() {
        // Both a window and an attached decor view are required, so the dialog is not dismissed
        // after its window has left the screen.
        return getWindow() != null && getWindow().getDecorView().isAttachedToWindow();
    }

    /**
     * Acts only while showing and attached. If the base context is an Activity that is finishing
     * or destroyed, nothing is dismissed. A non-Activity base context goes through cancel(), which
     * also fires any cancel listener.
     */
    // Hides the dialog (the name HomeActivity calls it by).
    public void hideDialog() {
        dismissIfAttached();
    }

    public void dismissIfAttached() {
        if (isShowing() && isWindowAttached()) {
            // Unwraps one level of the dialog's context to test whether the host is an Activity.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    dismiss();
                }
            } else {
                cancel();
            }
        }
    }
    // endregion
    // region Public Methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // With TOP gravity, MATCH_PARENT width and WRAP_CONTENT height, the banner spans the
            // screen width at the top.
            wlp.gravity = Gravity.TOP;

            wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // FLAG_NOT_FOCUSABLE keeps key input and focus with the window underneath, so the
            // banner does not take the keyboard from the screen below it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setAttributes(wlp);
        }
    }

    @Override
    public void show() {
        super.show();
        // The timer starts only after super.show(), and each call to show() posts a new six-second
        // timer.
        if(autoDismiss) {
            scheduleAutoDismiss();
        }
    }
    // endregion
}
