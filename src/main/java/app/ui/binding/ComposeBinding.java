/*
 * Binds a layout with a ConstraintLayout root that holds a ComposeView, a FrameLayout, a
 * LinearLayout, an image view and a text view. inflate creates the view tree and passes it to
 * bind. bind resolves the five children by ID in a fixed order and throws on the first one that is
 * absent. It builds the instance only after all lookups succeed, so every instance holds every
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComposeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Hosts Jetpack Compose content inside this view-based layout.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView;

    private ComposeBinding(
            @NonNull ConstraintLayout root,
            @NonNull ComposeView composeView,
            @NonNull FrameLayout frameLayout,
            @NonNull LinearLayout linearLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull TextView textView
    ) {
        this.root = root;
        this.composeView = composeView;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @NonNull
    public static ComposeBinding bind(@NonNull View rootView) {
        // One variable is reused for every lookup so that the exception message names whichever ID
        // was last tried, which getResourceName turns into a readable name.
        int id;
        id = 2131362259;

        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362260;

        // findChildViewById returns null instead of throwing when no view carries the ID, which is
        // why each result is checked.
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362270;

        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362330;

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363232;

        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires the root to be a ConstraintLayout; any other root type throws
        // ClassCastException, and only after every child lookup has passed.
        return new ComposeBinding((ConstraintLayout) rootView, composeView, frameLayout, linearLayout, imageView, textView);
    }

    @NonNull
    public static ComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root instead of the parent, while
        // still using a given parent for layout params; a true attachToParent with a null parent
        // fails at addView.
        View view = inflater.inflate(2131558492, parent, false);
        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
