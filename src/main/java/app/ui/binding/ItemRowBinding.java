/*
 * Wraps a row whose root holds two included markers, an icon and a label. There is no inflate, so
 * the caller supplies the row view. bind finds each child by id under the given root, turns both
 * includes into EventMarkerBinding instances, and stores everything in final fields. The first
 * null lookup jumps out of the labeled block to a NullPointerException naming that resource, and
 * no binding is built.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EventMarkerBinding leadingBinding;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final EventMarkerBinding trailingBinding;

  private ItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EventMarkerBinding leadingBinding, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatImageView iconImage, @NonNull EventMarkerBinding trailingBinding) {
    this.rootView = rootView;
    this.leadingBinding = leadingBinding;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.trailingBinding = trailingBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131361926;
      // The include is fetched as a plain View because only its root is needed here. Its inner
      // views are handled by EventMarkerBinding.bind.
      View leadingBinding = ViewBindings.findChildViewById(rootView, id);
      if (leadingBinding == null) {
        break missingId;
      }
      // The leading and trailing rows are separate EventMarkerBinding instances over two different
      // included views. Each is bound on its own, so they never share views.
      EventMarkerBinding leadingBinding_ = EventMarkerBinding.bind(leadingBinding);

      id = 2131362410;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363064;
      View trailingBinding = ViewBindings.findChildViewById(rootView, id);
      if (trailingBinding == null) {
        break missingId;
      }
      EventMarkerBinding trailingBinding_ = EventMarkerBinding.bind(trailingBinding);

      id = 2131363108;
      // This generic lookup casts to the variable's declared type. A view of another class under
      // this id therefore throws ClassCastException instead of reaching the null check.
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ItemRowBinding((ConstraintLayout) rootView, leadingBinding_, labelText, iconImage,
          trailingBinding_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
