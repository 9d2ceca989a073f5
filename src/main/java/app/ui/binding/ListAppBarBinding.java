/*
 * Gives typed fields for a CoordinatorLayout screen with a RecyclerView list, an app bar and an
 * included toolbar. inflate builds the tree and calls bind; bind checks list and app bar, casts
 * the root, then wraps the toolbar view in a ToolbarTitleBinding before constructing the instance.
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

public final class ListAppBarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ToolbarTitleBinding toolbarBinding;

  @NonNull
  public final RecyclerView list;

  /**
   * Same object as rootView; bind passes the root to the constructor twice, once for each field.
   */
  @NonNull
  public final CoordinatorLayout container;

  private ListAppBarBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ToolbarTitleBinding toolbarBinding, @NonNull RecyclerView list,
      @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarBinding = toolbarBinding;
    this.list = list;
    this.container = container;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, which runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(2131558513, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAppBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362116;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = 2131362974;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Because this cast sits after two lookups, a wrong root type with no list child is reported
      // as a missing view, not as a ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = 2131362976;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      // ToolbarTitleBinding.bind handles the toolbar's own children; this method only checks that
      // the toolbar view itself exists.
      ToolbarTitleBinding binding_toolbarBinding = ToolbarTitleBinding.bind(toolbarBinding);

      return new ListAppBarBinding((CoordinatorLayout) rootView, appBar, binding_toolbarBinding,
          list, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
