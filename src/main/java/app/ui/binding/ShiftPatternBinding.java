/*
 * Binds a LinearLayout root and its two required children, a text and an image, so a row can be
 * filled without repeated lookups. bind checks the children with nested ifs and falls through to a
 * single throw if either is absent. The root cast happens only after both are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Binding for layout item_pattern_shift: one shift-pattern choice (label and selection mark). */
public final class ShiftPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shiftLabel;

  @NonNull
  public final ImageView selectionIndicator;

  private ShiftPatternBinding(@NonNull LinearLayout rootView, @NonNull TextView shiftLabel,
      @NonNull ImageView selectionIndicator) {
    this.rootView = rootView;
    this.shiftLabel = shiftLabel;
    this.selectionIndicator = selectionIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftPatternBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on falling through to the throw, it names the
    // absent view: shift_label if the first check fails, selection_indicator otherwise.
    int id = R.id.shift_label;
    TextView shiftLabel = ViewBindings.findChildViewById(rootView, id);
    if (shiftLabel != null) {
      id = R.id.selection_indicator;
      ImageView selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator != null) {
        // A root that is not a LinearLayout fails here with ClassCastException instead of the
        // missing-view error.
        return new ShiftPatternBinding((LinearLayout) rootView, shiftLabel, selectionIndicator);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
