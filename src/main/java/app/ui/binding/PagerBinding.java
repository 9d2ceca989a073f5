/*
 * Holds a ComposeView, an included header and a ViewPager2 inside a ConstraintLayout. No inflate
 * method exists, so it is bound to a view that already exists; bind finds the three children in
 * order, wraps the header in a PagerHeaderBinding, and throws with the resource name of the first
 * missing one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Filled from the constructor's headerBinding argument, as a PagerHeaderBinding rather than the
   * raw view.
   */
  @NonNull
  public final PagerHeaderBinding header;

  @NonNull
  public final ViewPager2 pager;

  private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull PagerHeaderBinding headerBinding, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.header = headerBinding;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362259;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131362438;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the pager lookup, so the nested header binding is built even when bind later
      // fails on a missing pager.
      PagerHeaderBinding binding_headerBinding = PagerHeaderBinding.bind(headerBinding);

      id = 2131363306;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The ConstraintLayout cast on the root happens only here, after all three lookups.
      return new PagerBinding((ConstraintLayout) rootView, composeView, binding_headerBinding,
          pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
