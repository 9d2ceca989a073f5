/*
 * Holds the views of one day cell: a background view, an overtime indicator and three shift-code
 * texts. inflate creates the cell layout, adds it to a parent when asked, and always passes the
 * new root to bind. bind finds each child and fails fast with the resource name of the first one
 * missing. The fields are final, so one binding stays tied to the cell it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Views of one day cell of a person row in the department calendar (dept_schedule_assignment_layout). */
public final class DeptAssignmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final View overtimeIndicator;

  @NonNull
  public final TextView firstShiftCode;

  @NonNull
  public final TextView secondShiftCode;

  @NonNull
  public final TextView thirdShiftCode;

  private DeptAssignmentBinding(@NonNull FrameLayout rootView, @NonNull View background, @NonNull View overtimeIndicator, @NonNull TextView firstShiftCode, @NonNull TextView secondShiftCode, @NonNull TextView thirdShiftCode) {
    this.rootView = rootView;
    this.background = background;
    this.overtimeIndicator = overtimeIndicator;
    this.firstShiftCode = firstShiftCode;
    this.secondShiftCode = secondShiftCode;
    this.thirdShiftCode = thirdShiftCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps the return value the cell's
    // own root, which bind casts to FrameLayout. With attachToRoot true, inflate would return
    // parent instead.
    View root = inflater.inflate(R.layout.dept_schedule_assignment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeptAssignmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so after a break the exception names the view that was missing.
    // Checks run in the order background, overtime, first, second, third code, and lookups after
    // the first missing view never run.
    int id;
    missingId: {
      id = R.id.dept_assignment_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.dept_assignment_overtime;
      View overtimeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (overtimeIndicator == null) {
        break missingId;
      }

      id = R.id.dept_assignment_first_code;
      TextView firstShiftCode = ViewBindings.findChildViewById(rootView, id);
      if (firstShiftCode == null) {
        break missingId;
      }

      id = R.id.dept_assignment_second_code;
      TextView secondShiftCode = ViewBindings.findChildViewById(rootView, id);
      if (secondShiftCode == null) {
        break missingId;
      }

      id = R.id.dept_assignment_third_code;
      TextView thirdShiftCode = ViewBindings.findChildViewById(rootView, id);
      if (thirdShiftCode == null) {
        break missingId;
      }

      // All five children are confirmed before the root is cast to FrameLayout, so a root of
      // another type fails here with ClassCastException instead of the missing-view message.
      return new DeptAssignmentBinding((FrameLayout) rootView, background, overtimeIndicator, firstShiftCode, secondShiftCode, thirdShiftCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
