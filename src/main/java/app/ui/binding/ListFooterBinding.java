/*
 * Binds a RelativeLayout screen holding a CoordinatorLayout, an app bar, an included toolbar, a
 * FrameLayout and a RecyclerView list. inflate builds the tree and passes it to bind; bind looks
 * the children up in a fixed order, converts the toolbar view to a ToolbarIconBinding, and returns
 * an instance only when all five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Nested ToolbarIconBinding for the included view that bind finds and wraps.
   */
  @NonNull
  public final ToolbarIconBinding footerBinding;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  private ListFooterBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull ToolbarIconBinding footerBinding,
      @NonNull FrameLayout frame, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.footerBinding = footerBinding;
    this.frame = frame;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while the addView below decides
    // attachment; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558516, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run coordinator, appBar, footerBinding, frame, list; the first null in that order
    // decides the reported id.
    missingId: {
      id = 2131362026;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = 2131362193;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362194;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      ToolbarIconBinding binding_footerBinding = ToolbarIconBinding.bind(footerBinding);

      id = 2131362245;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362817;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children resolve.
      return new ListFooterBinding((RelativeLayout) rootView, appBar, coordinator,
          binding_footerBinding, frame, list);
    }
    // With coordinator, appBar and the toolbar found but frame missing, id is 2131362245 and its
    // resource name ends up in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
