/*
 * Binds a Toolbar root that carries an icon image and a title text view. bind finds icon and then
 * title_text, throwing with the first missing ID. container is not looked up but is the root
 * itself, so container and getRoot return the same Toolbar.
 */
package app.ui.binding;

import android.view.View;

import com.pritazo.inspire.R;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarIconTextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Toolbar container;

  @NonNull
  public final AppCompatTextView titleText;

  private ToolbarIconTextBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView icon,
      @NonNull Toolbar container, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIconTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a non-Toolbar root that has an icon child
      // throws ClassCastException before title_text is ever checked.
      Toolbar container = (Toolbar) rootView;

      // Reassigning id here is what makes a missing title report title_text rather than icon.
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarIconTextBinding((Toolbar) rootView, icon, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
