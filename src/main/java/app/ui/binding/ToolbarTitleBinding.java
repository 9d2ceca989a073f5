/*
 * Binds a Toolbar root that contains a title text view and an icon image, read from the
 * toolbar_title_text and toolbar_icon_image IDs. bind checks the title first, then the image, and
 * throws naming the first ID not found. container is the root cast to Toolbar, so it and getRoot
 * refer to one object.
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

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar container;

  @NonNull
  public final AppCompatImageView iconImage;

  private ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar container, @NonNull AppCompatImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If both children are missing, only toolbar_title_text is reported, because the block is left
    // at the first failed lookup.
    missingId: {
      id = R.id.toolbar_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a Toolbar throws ClassCastException here, after the title lookup has
      // succeeded.
      Toolbar container = (Toolbar) rootView;

      id = R.id.toolbar_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ToolbarTitleBinding((Toolbar) rootView, titleText, container, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
