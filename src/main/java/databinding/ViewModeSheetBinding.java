/*
 * Binds the view-mode sheet's layout to five typed views. inflate builds the tree with no parent,
 * and bind fetches each child by id before the private constructor stores them, so no field is
 * left null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** View binding of layout sheet_view_mode: choose My Schedule or Department view. */
public final class ViewModeSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View departmentOption;
  @NonNull
  public final View myScheduleOption;
  /**
   * The check views are typed as plain View, so a caller that needs a subclass must cast.
   */
  @NonNull
  public final View departmentCheck;
  @NonNull
  public final View myScheduleCheck;
  @NonNull
  public final View closeButton;

  private ViewModeSheetBinding(@NonNull LinearLayout rootView, @NonNull View departmentOption,
      @NonNull View myScheduleOption, @NonNull View departmentCheck, @NonNull View myScheduleCheck,
      @NonNull View closeButton) {
    this.rootView = rootView;
    this.departmentOption = departmentOption;
    this.myScheduleOption = myScheduleOption;
    this.departmentCheck = departmentCheck;
    this.myScheduleCheck = myScheduleCheck;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.sheet_view_mode, null, false));
  }

  @NonNull
  public static ViewModeSheetBinding bind(@NonNull View rootView) {
    // Index i in views matches ids[i], and the constructor call reads views[0] to views[4] in this
    // order, so adding or moving an id means changing both.
    int[] ids = {R.id.department_option, R.id.my_schedule_option, R.id.department_check,
        R.id.my_schedule_check, R.id.close_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The root cast throws ClassCastException if the bound layout's root is not a LinearLayout.
    return new ViewModeSheetBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3], views[4]);
  }
}
