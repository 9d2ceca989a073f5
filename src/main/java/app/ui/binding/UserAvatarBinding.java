/*
 * Binds a layout with a ConstraintLayout root holding an AppCompatImageView, a UserInitialView and
 * two text views. bind takes the root of a tree that is already inflated and checks four ids in a
 * fixed order. It returns an instance with every field set, or throws NullPointerException naming
 * the first id that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.views.UserInitialView;

public final class UserAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView employeeImage;

  /**
   * The view under R.id.image_status must really be a UserInitialView, since the generic result of
   * findChildViewById is cast to the declared variable type at assignment.
   */
  @NonNull
  public final UserInitialView imageStatus;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textName;

  private UserAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView employeeImage, @NonNull UserInitialView imageStatus,
      @NonNull TextView textId, @NonNull TextView textName) {
    this.rootView = rootView;
    this.employeeImage = employeeImage;
    this.imageStatus = imageStatus;
    this.textId = textId;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.employee_image;
      AppCompatImageView employeeImage = ViewBindings.findChildViewById(rootView, id);
      if (employeeImage == null) {
        break missingId;
      }

      id = R.id.image_status;
      UserInitialView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // All four lookups must succeed before the root is cast to ConstraintLayout.
      return new UserAvatarBinding((ConstraintLayout) rootView, employeeImage, imageStatus, textId,
          textName);
    }
    // Example: with text_id missing, employee_image and image_status pass, id stays at
    // R.id.text_id, and text_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
