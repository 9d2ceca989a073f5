/*
 * Wraps an existing view tree rather than inflating one, so the caller must supply the root. bind
 * looks up a header include and two RecyclerView children under that root, builds a
 * CaptionImageBinding from the include, and keeps everything in final fields. getRoot returns the
 * root as a ConstraintLayout. A missing child ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeptScheduleWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CaptionImageBinding headerBinding;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  private DeptScheduleWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptionImageBinding headerBinding, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeptScheduleWeekBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131362676;
      // Only the include's own root is checked here. The views inside it are left to
      // CaptionImageBinding.bind on the next step.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      CaptionImageBinding headerBinding_ = CaptionImageBinding.bind(headerBinding);

      id = 2131362823;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = 2131362824;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A root of another type therefore
      // fails with ClassCastException only when every child exists.
      return new DeptScheduleWeekBinding((ConstraintLayout) rootView, headerBinding_, primaryList,
          secondaryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
