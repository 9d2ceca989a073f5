/*
 * Wraps a card layout whose root is a ConstraintLayout holding one image view and one text view,
 * and gives typed, non-null references to them. inflate builds the view tree and hands it to bind.
 * bind looks up each child by ID, fails fast if one is absent, and stores the results in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * Set from the same root view as root, so container and getRoot() are one object.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView textView;

    private CardBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageView,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView textView
    ) {
        this.root = root;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        int id;
        id = 2131361988;

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // No lookup happens here; the root itself is reused, and the cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        ConstraintLayout container = (ConstraintLayout) rootView;

        id = 2131363253;

        AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        return new CardBinding((ConstraintLayout) rootView, imageView, container, textView);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated view rather than the parent, while
        // a non-null parent still supplies layout params; parent must be non-null when
        // attachToParent is true.
        View view = inflater.inflate(2131558488, parent, false);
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
