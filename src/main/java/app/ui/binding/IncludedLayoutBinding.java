/*
 * Wraps an included layout's root view and has no children to look up; bind only rejects null and
 * stores the view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the layout SwapOfferRowBinding includes; it binds only that layout's root.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is the parameter name, not
    // a resource name as in the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludedLayoutBinding(rootView);
  }
}
