/*
 * Binds a header layout with a ConstraintLayout root to a divider view, a RecyclerView and two
 * text views. inflate creates the tree from a layout resource and passes it to bind. bind looks up
 * the four children by ID in order and throws on the first absent one before constructing the
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as plain View, so a view of any class under this ID passes the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private ListHeaderBinding(
            @NonNull ConstraintLayout root,
            @NonNull View divider,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText
    ) {
        this.root = root;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Reused for each lookup so that the thrown message names the ID last searched.
        id = 2131362074;

        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362204;

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362308;

        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362886;

        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
        return new ListHeaderBinding((ConstraintLayout) rootView, divider, recyclerView, titleText, subtitleText);
    }

    @NonNull
    public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root rather than the parent, and a
        // non-null parent is used only for layout params.
        View view = inflater.inflate(2131558490, parent, false);
        // An attachToParent of true with a null parent fails at addView.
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
