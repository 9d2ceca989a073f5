/*
 * Binds one date header cell: a background view plus the weekday and display-date texts. inflate
 * creates the layout, adds it to parent when asked, and passes the new root to bind; bind can also
 * be called directly on an existing view. Every child is required, and the first one missing stops
 * binding with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Views of one day header cell of the department calendar (dept_schedule_date_layout). */
public final class DeptScheduleDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView weekDayText;

  @NonNull
  public final TextView displayDateText;

  private DeptScheduleDateBinding(@NonNull LinearLayout rootView, @NonNull View backgroundView, @NonNull TextView weekDayText, @NonNull TextView displayDateText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.weekDayText = weekDayText;
    this.displayDateText = displayDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptScheduleDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so the returned view is the cell root
    // and not parent, and bind casts it to LinearLayout.
    View root = inflater.inflate(R.layout.dept_schedule_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeptScheduleDateBinding bind(@NonNull View rootView) {
    // Lookup order is background, weekday, display date. id is overwritten before each lookup, so
    // it names whichever one broke out of the block.
    int id;
    missingId: {
      id = R.id.dept_date_background;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dept_date_week_day_text;
      TextView weekDayText = ViewBindings.findChildViewById(rootView, id);
      if (weekDayText == null) {
        break missingId;
      }

      id = R.id.dept_date_display_text;
      TextView displayDateText = ViewBindings.findChildViewById(rootView, id);
      if (displayDateText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the three lookups succeed, so a root of the wrong
      // type gives ClassCastException, not the missing-view message.
      return new DeptScheduleDateBinding((LinearLayout) rootView, backgroundView, weekDayText, displayDateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
