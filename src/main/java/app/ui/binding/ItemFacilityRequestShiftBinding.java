/*
 * Binds a request-shift item's LinearLayout root and six children: four texts and two row
 * containers. bind looks up each child through one helper that throws on a missing id, so a
 * returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * View binding of layout/item_facility_request_shift.xml (FacilityTimeViewHolder): a requested
 * day's date, its start-time row and its hours row.
 */
public final class ItemFacilityRequestShiftBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppCompatTextView titleText;
  @NonNull public final AppCompatTextView labelText;
  @NonNull public final LinearLayout secondRow;
  @NonNull public final AppCompatTextView statusText;
  @NonNull public final LinearLayout firstRow;
  @NonNull public final AppCompatTextView valueText;

  private ItemFacilityRequestShiftBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView labelText, @NonNull LinearLayout secondRow, @NonNull AppCompatTextView statusText,
      @NonNull LinearLayout firstRow, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.secondRow = secondRow;
    this.statusText = statusText;
    this.firstRow = firstRow;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityRequestShiftBinding bind(@NonNull View rootView) {
    // Java evaluates the arguments left to right, so the root cast comes first and the lookups
    // follow in field order. The first missing id throws, and the later ones are not searched.
    return new ItemFacilityRequestShiftBinding((LinearLayout) rootView,
        required(rootView, R.id.titleText), required(rootView, R.id.labelText),
        required(rootView, R.id.secondRow), required(rootView, R.id.statusText),
        required(rootView, R.id.firstRow), required(rootView, R.id.valueText));
  }

  /**
   * T is inferred from the constructor parameter each call fills, so the type cast happens in
   * bind. A child of the wrong type throws ClassCastException there, while a missing one throws
   * here with its resource name.
   */
  private static <T extends View> T required(View parent, int id) {
    T view = ViewBindings.findChildViewById(parent, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + parent.getResources().getResourceName(id));
    }
    return view;
  }
}
