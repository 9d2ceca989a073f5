/*
 * Holds typed references to the views of a layout whose root is a FrameLayout: a button, a
 * LinearLayout, two RecyclerViews and a nested ListBinding. The static bind method is the only way
 * to build an instance, because the constructor is private. bind looks each view up by id beneath
 * a root that is already inflated, and it throws on the first view it cannot find. There is no
 * inflate method, so the caller must inflate the layout first and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnFirst;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recycler1;

  /**
   * Wraps the included sub-layout found under R.id.retail_layout rather than a plain view, so that
   * sub-layout's own children are reached through this binding.
   */
  @NonNull
  public final ListBinding retailLayout;

  private ButtonRecyclerBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnFirst,
      @NonNull LinearLayout mainLayout, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recycler1, @NonNull ListBinding retailLayout) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.recycler1 = recycler1;
    this.retailLayout = retailLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_first;
      AppCompatButton btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The field is named recyclerView but is found under R.id.main_recycler_view, so the field
      // name and the id do not match.
      id = R.id.main_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.retail_layout;
      View retailLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailLayout == null) {
        break missingId;
      }
      // ListBinding.bind runs only after the included root is found; any exception it throws
      // propagates unchanged out of this method.
      ListBinding retailLayoutBinding = ListBinding.bind(retailLayout);

      return new ButtonRecyclerBinding((FrameLayout) rootView, btnFirst, mainLayout, recyclerView,
          recycler1, retailLayoutBinding);
    }
    // Reached only through a break, when id still holds the first id in lookup order whose view
    // was missing; getResourceName turns it into the package-qualified resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
