/*
 * Inflates or wraps a header item made of two images and two texts. inflate creates the view tree
 * and hands it to bind. bind finds the four children by id and stores them, with the root, in
 * final fields. The constructor is private, so every instance comes from bind and each field is
 * non-null once an instance exists. A missing child stops bind with a NullPointerException naming
 * that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView titleText;

  private ItemHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeImage,
      @NonNull TextView captionText, @NonNull AppCompatImageView iconImage,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so LayoutInflater builds layout params from
    // it without adding the view. The view is then added by hand only when asked, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558760, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131362939;
      // Lookups run in this order. When several children are missing, the one reported is the
      // first here, the icon image.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362940;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362941;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131362942;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemHeaderBinding((ConstraintLayout) rootView, badgeImage, captionText, iconImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
