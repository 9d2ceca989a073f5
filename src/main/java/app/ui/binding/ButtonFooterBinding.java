/*
 * Binds a LinearLayout footer made of a button and an included layout wrapped in a
 * RequestedSwapFooterBinding. inflate creates the tree and calls bind, which resolves both
 * children in order and constructs the instance only if both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Nested binding for the included footer; its children are resolved by
   * RequestedSwapFooterBinding.bind, not here.
   */
  @NonNull
  public final RequestedSwapFooterBinding footerBinding;

  private ButtonFooterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull RequestedSwapFooterBinding footerBinding) {
    this.rootView = rootView;
    this.button = button;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558777, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The button is looked up first, so when both children are absent the error names the button's
    // id.
    missingId: {
      id = 2131361961;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362992;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Only reached once the footer view is known to be non-null, so the nested bind always
      // receives a real view.
      RequestedSwapFooterBinding binding_footerBinding = RequestedSwapFooterBinding.bind(footerBinding);

      // The LinearLayout cast happens last; a root of another type passes the lookups and then
      // throws ClassCastException.
      return new ButtonFooterBinding((LinearLayout) rootView, button, binding_footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
