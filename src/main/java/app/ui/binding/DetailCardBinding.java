/*
 * Wraps the detail-card layout, whose root is a RelativeLayout, and exposes twelve of its
 * descendant views as typed final fields, none of them nested bindings. There are two ways in.
 * inflate builds the tree from R.layout.layout_detail_card, optionally adds it to a parent and
 * then calls bind. bind alone attaches to a tree that already exists. bind checks the ids in a
 * fixed order and throws a NullPointerException naming the first one not found, so a caller gets
 * either every field set or no instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pritazo.inspire.R;

/**
 * View binding del layout; {@link #bind} lanza NullPointerException si falta una vista requerida.
 */
public final class DetailCardBinding implements ViewBinding {

    /**
     * Root of the bound tree. It is private and is returned through getRoot.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Plain View fields accept any view class at these ids, so the type check in bind cannot fail
     * for them.
     */
    @NonNull
    public final View viewTop;

    @NonNull
    public final View viewBottom;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ConstraintLayout constraintContent;

    @NonNull
    public final ImageButton buttonAction;

    @NonNull
    public final LinearLayout linearFooter;

    @NonNull
    public final TextView textPrimary;

    @NonNull
    public final ImageView imageIcon;

    /**
     * Typed as AppCompatImageView, unlike imageIcon, so the view at this id must be that class or
     * a subclass.
     */
    @NonNull
    public final AppCompatImageView imageBadge;

    @NonNull
    public final TextView textSecondary;

    @NonNull
    public final NestedScrollView scrollContent;

    @NonNull
    public final RecyclerView recyclerItems;

    /**
     * Private constructor. bind is its only caller and passes arguments it has already found
     * non-null.
     */
    private DetailCardBinding(@NonNull RelativeLayout rootLayout, @NonNull View viewTop,
            @NonNull View viewBottom, @NonNull CardView cardContainer,
            @NonNull ConstraintLayout constraintContent, @NonNull ImageButton buttonAction,
            @NonNull LinearLayout linearFooter, @NonNull TextView textPrimary,
            @NonNull ImageView imageIcon, @NonNull AppCompatImageView imageBadge,
            @NonNull TextView textSecondary, @NonNull NestedScrollView scrollContent,
            @NonNull RecyclerView recyclerItems) {
        this.rootLayout = rootLayout;
        this.viewTop = viewTop;
        this.viewBottom = viewBottom;
        this.cardContainer = cardContainer;
        this.constraintContent = constraintContent;
        this.buttonAction = buttonAction;
        this.linearFooter = linearFooter;
        this.textPrimary = textPrimary;
        this.imageIcon = imageIcon;
        this.imageBadge = imageBadge;
        this.textSecondary = textSecondary;
        this.scrollContent = scrollContent;
        this.recyclerItems = recyclerItems;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, so parent only supplies layout
        // parameters and the returned view is the card root rather than the parent.
        View root = inflater.inflate(R.layout.layout_detail_card, parent, false);
        // When this is true, parent must be non-null. addView then places the card as the parent's
        // last child before binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView means the lookups run on the same tree the parent now holds.
        return bind(root);
    }

    /**
     * Checks each required id under view in declaration order and builds the binding from the
     * views found. The first missing id ends the search with a NullPointerException.
     */
    @NonNull
    public static DetailCardBinding bind(@NonNull View view) {
        // Set before each lookup, so the error path can report which id was missing.
        int id;
        // A break leaves this block for the throw below. The return inside the block is the only
        // way to skip that throw.
        missingId: {
            id = R.id.viewTop;
            View viewTop = ViewBindings.findChildViewById(view, id);
            if (viewTop == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = ViewBindings.findChildViewById(view, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            CardView cardContainer = ViewBindings.findChildViewById(view, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.constraintContent;
            ConstraintLayout constraintContent = ViewBindings.findChildViewById(view, id);
            if (constraintContent == null) {
                break missingId;
            }

            id = R.id.buttonAction;
            ImageButton buttonAction = ViewBindings.findChildViewById(view, id);
            if (buttonAction == null) {
                break missingId;
            }

            id = R.id.linearFooter;
            LinearLayout linearFooter = ViewBindings.findChildViewById(view, id);
            if (linearFooter == null) {
                break missingId;
            }

            id = R.id.textPrimary;
            TextView textPrimary = ViewBindings.findChildViewById(view, id);
            if (textPrimary == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(view, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.imageBadge;
            AppCompatImageView imageBadge = ViewBindings.findChildViewById(view, id);
            if (imageBadge == null) {
                break missingId;
            }

            id = R.id.textSecondary;
            TextView textSecondary = ViewBindings.findChildViewById(view, id);
            if (textSecondary == null) {
                break missingId;
            }

            id = R.id.scrollContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(view, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.recyclerItems;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(view, id);
            if (recyclerItems == null) {
                break missingId;
            }

            // The root is cast last, so a missing child is reported before a root that is not a
            // RelativeLayout would be.
            return new DetailCardBinding((RelativeLayout) view, viewTop, viewBottom, cardContainer,
                    constraintContent, buttonAction, linearFooter, textPrimary, imageIcon,
                    imageBadge, textSecondary, scrollContent, recyclerItems);
        }
        // Resolves the numeric id to its resource name, for example one ending in id/imageBadge,
        // so the message is readable instead of a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
