/*
 * Wraps the check-schedule-account screen. A FrameLayout root holds an animation container with a
 * Lottie view and a result container with an icon, a text and a continue button. The constructor
 * looks each child up once, so callers read fields instead of searching the tree again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pritazo.inspire.R;

/** Binding of fragment_check_schedule_account. */
public final class CheckScheduleAccountBinding implements ViewBinding {
    @NonNull private final FrameLayout root;
    @NonNull public final FrameLayout animationContainer;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final LinearLayout resultContainer;
    @NonNull public final ImageView progressIcon;
    @NonNull public final TextView progressText;
    @NonNull public final Button continueButton;

    /**
     * Every child is found from the given root, which must already be this layout's FrameLayout
     * and not the parent it was attached to.
     */
    private CheckScheduleAccountBinding(@NonNull FrameLayout root) {
        this.root = root;
        animationContainer = root.findViewById(R.id.animation_container);
        animationView = root.findViewById(R.id.animation_view);
        resultContainer = root.findViewById(R.id.result_container);
        progressIcon = root.findViewById(R.id.progress_icon);
        progressText = root.findViewById(R.id.progress_text);
        continueButton = root.findViewById(R.id.continue_button);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CheckScheduleAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_check_schedule_account, parent, attachToParent);
        // When attachToParent is true, LayoutInflater.inflate returns parent itself, so the new
        // root is taken as parent's last child, where inflate has just added it; otherwise the
        // returned view is the root. Either way it must be a FrameLayout or the cast throws.
        return new CheckScheduleAccountBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view));
    }
}
