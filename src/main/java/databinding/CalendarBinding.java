/*
 * A view binding for the Schedule tab's root LinearLayout that exposes its toolbar as a nested
 * ToolbarUserBinding. bind looks the toolbar up under the given root and fails at once when the
 * layout lacks it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarUserBinding;

import com.pritazo.inspire.R;

/** View binding of layout fragment_fs_main: the Schedule tab's toolbar above the calendar container. */
public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarUserBinding toolbar;

  private CalendarBinding(@NonNull LinearLayout rootView, @NonNull ToolbarUserBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    int id = R.id.fs_toolbar;
    View toolbar = ViewBindings.findChildViewById(rootView, id);
    // A layout without fs_toolbar throws here, naming the missing id's resource, instead of
    // leaving a null field.
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root is cast to LinearLayout, so binding a root of any other type throws a
    // ClassCastException.
    return new CalendarBinding((LinearLayout) rootView, ToolbarUserBinding.bind(toolbar));
  }
}
