/*
 * Binds a ConstraintLayout row made of a Spinner, a divider view and a label TextView. inflate
 * creates the row and calls bind, which finds spinner, divider and label in that order and either
 * returns all three in a new instance or throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpinnerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  @NonNull
  public final Spinner spinner;

  private SpinnerRowBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView label, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.divider = divider;
    this.label = label;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, run only when attachToParent is true; parent
    // must then be non-null.
    View root = inflater.inflate(2131558774, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362651;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131362652;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362653;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The row root is cast to ConstraintLayout only after the three lookups succeed.
      return new SpinnerRowBinding((ConstraintLayout) rootView, divider, label, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
