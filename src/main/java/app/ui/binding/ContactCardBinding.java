/*
 * Binds a ConstraintLayout card holding an image button, a constraint Group, a nested row and four
 * text views, so callers can reach each one by field. bind checks the children one by one in
 * declaration order and throws on the first missing ID. The nested row gets no typed children of
 * its own; it is wrapped through RootViewBinding.bind, so the card's row field exposes only that
 * row's root view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton button;

  @NonNull
  public final Group group;

  /**
   * Only the row's root view is reachable through this wrapper; its own children are not typed.
   */
  @NonNull
  public final RootViewBinding row;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView amountText;

  private ContactCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton button, @NonNull Group group, @NonNull RootViewBinding row,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView amountText) {
    this.rootView = rootView;
    this.button = button;
    this.group = group;
    this.row = row;
    this.nameText = nameText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Once a lookup fails the later ones never run, so the exception names only the first missing
    // view; for example, a card lacking both date_text and amount_text reports date_text.
    missingId: {
      id = R.id.button;
      AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group;
      // Group is a ConstraintLayout helper that sets the visibility of the views it references;
      // here it is found by ID like any other child.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.row;
      View row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so RootViewBinding.bind only ever receives a
      // view that was found.
      RootViewBinding binding_row = RootViewBinding.bind(row);

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.date_text;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      return new ContactCardBinding((ConstraintLayout) rootView, button, group, binding_row,
          nameText, dateText, statusText, amountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
