/*
 * Binds eight required child views (three images and five texts) of an inflated view into final
 * fields, so screen code can fill the panel without repeated lookups. bind is the only factory. It
 * searches rootView for each id in a fixed order and stops at the first that is absent, throwing
 * with that id's resource name. When all are present it builds the binding, and getRoot returns
 * the view it was given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Shift summary panel of the shift detail screen (facility_schedule layout). */
public final class ShiftDetailsBinding implements ViewBinding {
  /**
   * The root is kept as a plain View and never cast, so any layout type can serve as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textLocation;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textSkillCode;

  private ShiftDetailsBinding(@NonNull View rootView, @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull AppCompatTextView textTime, @NonNull AppCompatTextView textDate, @NonNull AppCompatTextView textLocation, @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textSkillCode) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.textTime = textTime;
    this.textDate = textDate;
    this.textLocation = textLocation;
    this.textDescription = textDescription;
    this.textSkillCode = textSkillCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found,
    // and the throw below reports that view.
    int id;
    missingId: {
      // Only the first absent id in this order is reported. If iv_next and text_date are both
      // absent, the message names iv_next alone.
      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }
      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }
      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }
      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }
      id = R.id.text_date;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }
      id = R.id.text_location;
      AppCompatTextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }
      id = R.id.text_description;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }
      id = R.id.text_skill_code;
      AppCompatTextView textSkillCode = ViewBindings.findChildViewById(rootView, id);
      if (textSkillCode == null) {
        break missingId;
      }
      // This is reached only when all eight lookups returned non-null, so every @NonNull field is
      // set.
      return new ShiftDetailsBinding(rootView, ivNext, iconOne, iconTwo, textTime, textDate, textLocation, textDescription, textSkillCode);
    }
    // A break is the only way to reach this line, because the labelled block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
