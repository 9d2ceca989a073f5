/*
 * Builds typed access to a ConstraintLayout with three nested rows, three images, three text views
 * and a plain divider view. The inflate overloads create the view tree from the profile_detail
 * layout and hand its root to bind, while bind on its own can wrap a tree that was inflated
 * elsewhere. bind looks up the ten children in a fixed order, wraps each row through
 * RootViewBinding.bind, and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three row fields are RootViewBinding wrappers, so each exposes only its row's root view
   * and no typed children.
   */
  @NonNull
  public final RootViewBinding headerRow;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final RootViewBinding firstRow;

  @NonNull
  public final RootViewBinding secondRow;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView noteText;

  /**
   * The divider is held as a plain View, so no narrower cast is made for it.
   */
  @NonNull
  public final View divider;

  private ProfileDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RootViewBinding headerRow, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView badgeIcon,
      @NonNull RootViewBinding firstRow, @NonNull RootViewBinding secondRow,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView noteText, @NonNull View divider) {
    this.rootView = rootView;
    this.headerRow = headerRow;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.badgeIcon = badgeIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.labelText = labelText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching, so a given parent still supplies the root's layout
    // params; attaching is then done by the explicit addView below, so that bind receives the
    // inflated root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root may
    // already have been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each row is found as a plain View and wrapped right after its null check; if a later lookup
    // fails, the wrappers made so far are simply dropped.
    missingId: {
      id = R.id.header_row;
      View headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }
      RootViewBinding binding_headerRow = RootViewBinding.bind(headerRow);

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      RootViewBinding binding_firstRow = RootViewBinding.bind(firstRow);

      id = R.id.second_row;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      RootViewBinding binding_secondRow = RootViewBinding.bind(secondRow);

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.note_text;
      AppCompatTextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed in is a ConstraintLayout.
      return new ProfileDetailBinding((ConstraintLayout) rootView, binding_headerRow, leftIcon,
          rightIcon, badgeIcon, binding_firstRow, binding_secondRow, labelText, valueText, noteText,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
