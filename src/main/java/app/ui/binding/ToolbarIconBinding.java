/*
 * Binds a Toolbar root and the image view inside it that has the icon ID. bind throws naming that
 * ID if the icon is missing. Otherwise container and the private root field both hold the same
 * Toolbar instance.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarIconBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Toolbar container;

  private ToolbarIconBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView icon,
      @NonNull Toolbar container) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is just the root cast to Toolbar, not a lookup; a root of another type throws
      // ClassCastException here, before the constructor runs.
      Toolbar container = (Toolbar) rootView;

      return new ToolbarIconBinding((Toolbar) rootView, icon, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
