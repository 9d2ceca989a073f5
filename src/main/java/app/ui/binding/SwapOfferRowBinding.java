/*
 * Binds a row layout with a ConstraintLayout root to two buttons, a Group, an image view, an
 * included sub-layout and five text views. bind is the only factory, so the caller supplies an
 * already inflated view. bind looks up each child by ID in order and throws a NullPointerException
 * naming the first missing ID. The included sub-layout is found as a plain View and handed to
 * IncludedLayoutBinding.bind, so this binding holds a nested binding object rather than that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwapOfferRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final Button secondButton;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView imageView;

    /**
     * A nested binding built from the included view; callers reach the sub-layout's children
     * through this field.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final AppCompatTextView textFour;

    @NonNull
    public final TextView textFive;

    private SwapOfferRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button button,
            @NonNull Button secondButton,
            @NonNull Group group,
            @NonNull AppCompatImageView imageView,
            @NonNull IncludedLayoutBinding includedLayout,
            @NonNull TextView textOne,
            @NonNull TextView textTwo,
            @NonNull TextView textThree,
            @NonNull AppCompatTextView textFour,
            @NonNull TextView textFive
    ) {
        this.root = root;
        this.button = button;
        this.secondButton = secondButton;
        this.group = group;
        this.imageView = imageView;
        this.includedLayout = includedLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @NonNull
    public static SwapOfferRowBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup so that at a throw it holds the ID just searched,
        // which getResourceName turns into a readable name.
        id = 2131361939;

        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131361944;

        Button secondButton = ViewBindings.findChildViewById(rootView, id);
        if (secondButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362293;

        Group group = ViewBindings.findChildViewById(rootView, id);
        if (group == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362358;

        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362907;

        // Looked up as a plain View, because only the nested binding's bind needs it.
        View includedView = ViewBindings.findChildViewById(rootView, id);
        if (includedView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        // Runs only after the included view was found to be non-null; an exception thrown inside
        // the nested bind is not caught and leaves this bind as well.
        IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedView);

        // The text lookups continue after the nested bind, so a missing text view is reported only
        // if the included layout bound successfully.
        id = 2131363155;

        TextView textOne = ViewBindings.findChildViewById(rootView, id);
        if (textOne == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363167;

        TextView textTwo = ViewBindings.findChildViewById(rootView, id);
        if (textTwo == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363168;

        TextView textThree = ViewBindings.findChildViewById(rootView, id);
        if (textThree == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363175;

        // The only AppCompatTextView among the text fields; the other four are plain TextView.
        AppCompatTextView textFour = ViewBindings.findChildViewById(rootView, id);
        if (textFour == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363216;

        TextView textFive = ViewBindings.findChildViewById(rootView, id);
        if (textFive == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown after
        // every lookup has succeeded.
        return new SwapOfferRowBinding((ConstraintLayout) rootView, button, secondButton, group, imageView, includedLayout, textOne, textTwo, textThree, textFour, textFive);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
