/*
 * Binds a list item layout with a ConstraintLayout root to two image views and seven text views.
 * bind is the only factory, so the caller inflates the view and passes in its root. bind looks up
 * the children by ID in sequence and throws a NullPointerException naming the first missing one.
 * Otherwise it wraps them all in a new instance whose fields never change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Declared as plain TextView rather than AppCompatTextView, so only TextView methods are
     * reachable without a cast.
     */
    @NonNull
    public final TextView textFour;

    @NonNull
    public final AppCompatTextView textFive;

    /**
     * Also a plain TextView, like textFour.
     */
    @NonNull
    public final TextView textSix;

    @NonNull
    public final AppCompatTextView textSeven;

    private ItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree,
            @NonNull TextView textFour,
            @NonNull AppCompatTextView textFive,
            @NonNull TextView textSix,
            @NonNull AppCompatTextView textSeven
    ) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // Reused for each lookup; at each throw site it holds the ID just searched, which
        // getResourceName turns into a readable name for the message.
        int id;
        id = 2131362382;

        // Lookups run top to bottom; the first null result throws, and the views after it are not
        // searched.
        AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362406;

        AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363108;

        AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363155;

        AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363177;

        AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363194;

        // findChildViewById is generic, so the result is assigned to the declared type without an
        // explicit cast; a view of another class under this ID fails with ClassCastException at
        // this assignment.
        TextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363214;

        AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
        if (textFive == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363216;

        TextView textSix = ViewBindings.findChildViewById(rootView, id);
        if (textSix == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363217;

        AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
        if (textSeven == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root must be a ConstraintLayout for this cast; it is stored as it is and returned by
        // getRoot.
        return new ItemBinding((ConstraintLayout) rootView, imageOne, imageTwo, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind.
        return this.root;
    }
}
