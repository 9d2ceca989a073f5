/*
 * Binds one person row: a name text and the RecyclerView for that person's days. inflate builds
 * the row layout and hands its root to bind, which requires both children and names the first
 * missing one in its exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Views of one person row of the department calendar (dept_schedule_layout): name and the week grid. */
public final class DeptScheduleGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recyclerView;

  private DeptScheduleGridBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptScheduleGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so root is the row's LinearLayout even when
    // attachToParent is true; passing true to inflate would return parent instead.
    View root = inflater.inflate(R.layout.dept_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeptScheduleGridBinding bind(@NonNull View rootView) {
    // If nameText is missing, id still holds dept_schedule_name_text, the recycler is never looked
    // up, and the message names the name text.
    int id;
    missingId: {
      id = R.id.dept_schedule_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.dept_schedule_grid;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new DeptScheduleGridBinding((LinearLayout) rootView, nameText, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
