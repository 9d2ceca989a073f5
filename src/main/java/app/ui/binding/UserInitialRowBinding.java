/*
 * Binds a row with a LinearLayout root holding a user initial view, two texts and a divider.
 * inflate creates the row and passes it to bind. bind finds four children by id, reuses the root
 * as contentLayout, and stores them all through the private constructor. A missing child ends bind
 * with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.support.views.UserInitialView;

public final class UserInitialRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final UserInitialView initialView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  private UserInitialRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull View divider,
      @NonNull UserInitialView initialView, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView roleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.initialView = initialView;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInitialRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It receives the row through addView when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(2131558770, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInitialRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the id of a missing view can be reported.
    int id;
    missingId: {
      id = 2131362402;
      UserInitialView initialView = ViewBindings.findChildViewById(rootView, id);
      if (initialView == null) {
        break missingId;
      }

      // This cast comes after the first lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the name, role and divider lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131363222;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363229;
      AppCompatTextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = 2131363281;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new UserInitialRowBinding((LinearLayout) rootView, contentLayout, divider,
          initialView, nameText, roleText);
    }
    // Only a break reaches this line, because the block's last statement returns. The
    // resource-name lookup turns the failed id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
