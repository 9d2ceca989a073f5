/*
 * Binds a pager screen: a ConstraintLayout root holding two included layouts, a RelativeLayout,
 * three text views and a ViewPager2. inflate creates the tree and passes it to bind. bind looks up
 * each child in order, wraps the two includes in RootViewBinding and PagerHeaderBinding, and
 * passes everything to the private constructor. The first missing child makes bind throw a
 * NullPointerException naming its resource, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RootViewBinding headerBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final PagerHeaderBinding toolbarBinding;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters put the toolbar binding second, unlike the field order, and the body assigns
   * each field by name. Calls to this constructor must follow the parameter order, not the field
   * order.
   */
  private TabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RootViewBinding headerBinding, @NonNull PagerHeaderBinding toolbarBinding,
      @NonNull RelativeLayout contentLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.toolbarBinding = toolbarBinding;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false here, so the inflater only borrows the parent for layout params.
    // The view is added below; calling with attachToParent true and a null parent fails at
    // addView.
    View root = inflater.inflate(2131558507, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131362079;
      // The include root is found as a plain View and then turned into a RootViewBinding. The
      // views inside the include are left to that bind call.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      RootViewBinding headerBinding_ = RootViewBinding.bind(headerBinding);

      id = 2131362442;
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      PagerHeaderBinding toolbarBinding_ = PagerHeaderBinding.bind(toolbarBinding);

      id = 2131362452;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363079;
      // The three text views are looked up by separate ids. The generic lookup casts to the
      // declared type, so a view of another class under one of these ids raises
      // ClassCastException.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363136;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363137;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131363305;
      // The pager is only found here, with no adapter or page state set. Configuring it is left to
      // the caller after binding.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabPagerBinding((ConstraintLayout) rootView, headerBinding_, toolbarBinding_,
          contentLayout, titleText, subtitleText, countText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
