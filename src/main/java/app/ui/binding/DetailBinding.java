/*
 * Binds a detail layout with a ConstraintLayout root holding two Groups, three image views and
 * five text views. inflate builds the tree and hands it to bind. bind fetches the ten children by
 * ID one after another and throws a NullPointerException naming the first missing ID. The
 * constructor is private, so instances come only from bind and always carry every reference.
 * Several of these ID values are the same ones ItemBinding looks up, so both layouts must contain
 * views with those IDs.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Group references other views by ID, so a visibility change on it applies
     * to all of them together.
     */
    @NonNull
    public final Group groupOne;

    /**
     * Same kind of Group as groupOne, with its own ID and its own set of referenced views.
     */
    @NonNull
    public final Group groupTwo;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final AppCompatTextView textFive;

    private DetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull Group groupOne,
            @NonNull Group groupTwo,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo,
            @NonNull AppCompatTextView textThree,
            @NonNull AppCompatTextView textFour,
            @NonNull AppCompatTextView textFive
    ) {
        this.root = root;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below overwrites id before searching, so the message built on failure always
        // names the ID that was not found.
        id = 2131362294;

        // findChildViewById returns null rather than throwing when no view carries the ID, which
        // is why every result is checked here.
        Group groupOne = ViewBindings.findChildViewById(rootView, id);
        if (groupOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362296;

        Group groupTwo = ViewBindings.findChildViewById(rootView, id);
        if (groupTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Checks run in declaration order; once one throws, the views after it are never looked
        // up.
        id = 2131362382;

        AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
        if (imageOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362406;

        AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
        if (imageTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362409;

        AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
        if (imageThree == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363081;

        // The text views are assigned straight to AppCompatTextView through the generic lookup, so
        // a view of another class under this ID throws ClassCastException at the assignment.
        AppCompatTextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363108;

        AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363155;

        AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363214;

        AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363217;

        AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
        if (textFive == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root is cast to ConstraintLayout, so a layout with another root type fails here with
        // ClassCastException.
        return new DetailBinding((ConstraintLayout) rootView, groupOne, groupTwo, imageOne, imageTwo, imageThree, textOne, textTwo, textThree, textFour, textFive);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root and uses a non-null
        // parent only for layout params; adding it to parent is done by hand below.
        View view = inflater.inflate(2131558624, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent)
            parent.addView(view);

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view that was given to bind.
        return this.root;
    }
}
