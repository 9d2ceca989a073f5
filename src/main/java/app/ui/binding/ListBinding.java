/*
 * Binds a layout with a LinearLayout root to an image button, a progress bar, a RecyclerView and
 * two text views. bind is the only factory, so the caller must supply an already inflated view.
 * bind resolves the five children by ID in order. It throws a NullPointerException naming the
 * first ID not found before any instance is created.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageButton imageButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Only a reference is held; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView primaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    private ListBinding(
            @NonNull LinearLayout root,
            @NonNull AppCompatImageButton imageButton,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView primaryText,
            @NonNull AppCompatTextView secondaryText
    ) {
        this.root = root;
        this.imageButton = imageButton;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before every lookup so that the failure message reports the ID of the
        // view that was missing.
        id = 2131361955;

        AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
        if (imageButton == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362732;

        // As with every lookup here, a null result stops binding at once and the views after it
        // are not searched.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131362843;

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363199;

        AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = 2131363235;

        AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
        if (secondaryText == null)
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The root is cast to LinearLayout to match getRoot's return type; a root of any other
        // type throws ClassCastException here.
        return new ListBinding((LinearLayout) rootView, imageButton, progressBar, recyclerView, primaryText, secondaryText);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind.
        return this.root;
    }
}
