/*
 * Binds a ConstraintLayout-rooted item layout that holds two images, four text views and a nested
 * panel. bind looks up the seven children by id in field order and wraps the panel view in its own
 * ActionBarBinding. It then either returns all of them together or throws naming the first id that
 * is missing. There is no inflate method here, so callers must pass a view that is already
 * inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

public final class ItemMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageA;

  @NonNull
  public final AppCompatImageView imageB;

  /**
   * A nested binding rather than a raw view: the panel's own children are reached through this
   * object.
   */
  @NonNull
  public final ActionBarBinding panel;

  @NonNull
  public final AppCompatTextView textA;

  @NonNull
  public final AppCompatTextView textB;

  @NonNull
  public final AppCompatTextView textC;

  @NonNull
  public final AppCompatTextView textD;

  private ItemMediaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageA,
      @NonNull AppCompatImageView imageB, @NonNull ActionBarBinding panel,
      @NonNull AppCompatTextView textA, @NonNull AppCompatTextView textB,
      @NonNull AppCompatTextView textC, @NonNull AppCompatTextView textD) {
    this.rootView = rootView;
    this.imageA = imageA;
    this.imageB = imageB;
    this.panel = panel;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Any null lookup leaves id pointing at the failing child and jumps past the return to the
    // throw below. When several views are missing, the order of these checks decides which id is
    // reported.
    missingId: {
      id = R.id.imageA;
      AppCompatImageView imageA = ViewBindings.findChildViewById(rootView, id);
      if (imageA == null) {
        break missingId;
      }

      id = R.id.imageB;
      AppCompatImageView imageB = ViewBindings.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = R.id.panel;
      // The panel is fetched as a plain View and handed to ActionBarBinding.bind. Anything that
      // call throws propagates out of this method unchanged, so the message below is not used for
      // it.
      View panel = ViewBindings.findChildViewById(rootView, id);
      // Starts as null only so the variable is definitely assigned; it is either replaced by the
      // bound panel or the block is left.
      ActionBarBinding panel_binding = null;
      if (panel != null) {
        panel_binding = ActionBarBinding.bind(panel);
      }
      else {
        break missingId;
      }

      id = R.id.textA;
      AppCompatTextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB;
      AppCompatTextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.textC;
      AppCompatTextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = R.id.textD;
      AppCompatTextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the arguments follow the
      // constructor's parameter order.
      return new ItemMediaBinding((ConstraintLayout) rootView, imageA, imageB, panel_binding, textA,
          textB, textC, textD);
    }
    // id still holds the child whose lookup broke out of the block, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
