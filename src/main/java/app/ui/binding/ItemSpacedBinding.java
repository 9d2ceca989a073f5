/*
 * Binds a ConstraintLayout-rooted layout with a left and a right image, a Space and five labels.
 * bind resolves the eight children in field order and either returns them in one binding or throws
 * with the name of the first missing id. Several fields are filled from ids whose names differ
 * from the field names. The id in each lookup, not the field name, decides which view a field
 * points at and which name an error reports.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ItemSpacedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  /**
   * Space draws nothing and only reserves room in the layout.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final AppCompatTextView labelB;

  @NonNull
  public final AppCompatTextView labelC;

  @NonNull
  public final AppCompatTextView labelD;

  @NonNull
  public final AppCompatTextView labelE;

  private ItemSpacedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
      @NonNull Space spacer, @NonNull AppCompatTextView labelA, @NonNull AppCompatTextView labelB,
      @NonNull AppCompatTextView labelC, @NonNull AppCompatTextView labelD,
      @NonNull AppCompatTextView labelE) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.spacer = spacer;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpacedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Labelled block: each null result breaks out with id set to the view just tried, skipping the
    // return.
    missingId: {
      id = R.id.imageLeft;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      // imageRight is looked up under R.id.imageB, so a missing right image is reported as imageB.
      id = R.id.imageB;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.labelA;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      // labelC is filled from R.id.textC, and labelE below from R.id.textD. A missing one of these
      // is reported under the text id rather than a label id.
      id = R.id.textC;
      AppCompatTextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      AppCompatTextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      id = R.id.textD;
      AppCompatTextView labelE = ViewBindings.findChildViewById(rootView, id);
      if (labelE == null) {
        break missingId;
      }

      // All eight views are found by this point; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemSpacedBinding((ConstraintLayout) rootView, imageLeft, imageRight, spacer,
          labelA, labelB, labelC, labelD, labelE);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
