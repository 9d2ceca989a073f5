/*
 * Binds the swap dialog's layout to typed fields. inflate builds the view tree with no parent, and
 * bind then looks up each required child by id and passes them to the private constructor, so
 * every field is set once and none is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** View binding of layout dialog_shift_swap: title, message, confirm and dismiss buttons. */
public final class ShiftSwapDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button dismissButton;

  private ShiftSwapDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull Button confirmButton, @NonNull Button dismissButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftSwapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the inflated root itself, which
    // bind then casts to LinearLayout.
    return bind(inflater.inflate(R.layout.dialog_shift_swap, null, false));
  }

  @NonNull
  public static ShiftSwapDialogBinding bind(@NonNull View rootView) {
    // The order of this array fixes each view's index in views, and the constructor call below
    // reads them by those indices, so the two must change together.
    int[] ids = {R.id.swap_title_text, R.id.swap_message_text, R.id.swap_confirm_button,
        R.id.swap_dismiss_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The first id that is not found stops the loop, and its resource name goes into the
        // message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ShiftSwapDialogBinding((LinearLayout) rootView, (TextView) views[0],
        (TextView) views[1], (Button) views[2], (Button) views[3]);
  }
}
