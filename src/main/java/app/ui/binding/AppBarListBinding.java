/*
 * Gives typed access to a CoordinatorLayout screen with a RecyclerView list, an app bar and an
 * included header. inflate produces the tree and passes it to bind; bind resolves the children,
 * turns the header view into a ToolbarIconTextBinding, and builds the instance, or throws naming
 * the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Alias of rootView, taken by casting the root rather than found as a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ToolbarIconTextBinding headerBinding;

  @NonNull
  public final RecyclerView list;

  private AppBarListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout container, @NonNull ToolbarIconTextBinding headerBinding,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.headerBinding = headerBinding;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does that only when asked, and
    // requires parent to be non-null in that case.
    View root = inflater.inflate(2131558517, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Runs before the lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException even if children are missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131362201;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131363254;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131363255;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarIconTextBinding binding_headerBinding = ToolbarIconTextBinding.bind(headerBinding);

      return new AppBarListBinding((CoordinatorLayout) rootView, appBar, container,
          binding_headerBinding, list);
    }
    // If list and appBar are found but the header is not, id still holds 2131363255 from its
    // assignment and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
