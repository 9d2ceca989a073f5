/*
 * Holds typed references to the views of an action row laid out in a ConstraintLayout, so callers
 * read fields instead of searching the tree. inflate creates the view tree and hands it to bind;
 * bind finds every required child, wraps the included header in a ToolbarIconTextBinding, and only
 * then calls the private constructor, so an instance exists only once all references are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  /**
   * Same object as the root: bind casts rootView itself instead of looking for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Wraps the included header view rather than exposing it raw; its own children are resolved by
   * ToolbarIconTextBinding.bind.
   */
  @NonNull
  public final ToolbarIconTextBinding headerBinding;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private ActionRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull ConstraintLayout container, @NonNull ToolbarIconTextBinding headerBinding,
      @NonNull AppCompatImageView imageView, @NonNull TextView label,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.headerBinding = headerBinding;
    this.imageView = imageView;
    this.label = label;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params;
    // attachment happens below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131558511, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // rather than with a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = 2131362088;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362089;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362090;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362091;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131362092;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ToolbarIconTextBinding binding_headerBinding = ToolbarIconTextBinding.bind(headerBinding);

      id = 2131362337;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActionRowBinding((ConstraintLayout) rootView, button, container,
          binding_headerBinding, imageView, label, subtitleText, titleText);
    }
    // Maps the id left by the failed step to its resource name; for example, with button and
    // subtitleText found but titleText missing, id is 2131362090 and that name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
