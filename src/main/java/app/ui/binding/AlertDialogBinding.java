/*
 * Looks up the alert dialog's title, message and two buttons under a root view and keeps them in
 * final fields. inflate builds the layout with no parent and passes it to bind, and bind can also
 * be called on a view inflated elsewhere. Either way, all four children must be present, or bind
 * throws before any binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Binding of the alert_dialog layout (title, message, negative and positive buttons). */
public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvAlertTitle;

  @NonNull
  public final AppCompatTextView tvAlertMessage;

  @NonNull
  public final AppCompatButton btnNegative;

  @NonNull
  public final AppCompatButton btnPositive;

  private AlertDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAlertTitle,
      @NonNull AppCompatTextView tvAlertMessage, @NonNull AppCompatButton btnNegative,
      @NonNull AppCompatButton btnPositive) {
    this.rootView = rootView;
    this.tvAlertTitle = tvAlertTitle;
    this.tvAlertMessage = tvAlertMessage;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the root detached with no layout
   * params from a parent, and the caller decides where it goes.
   */
  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.alert_dialog, null, false));
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order title, message, negative, positive. id is set before each one, so
    // when several views are missing the exception names the first of them in that order.
    int id;
    missingId: {
      id = R.id.tv_alert_title;
      AppCompatTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }
      id = R.id.tv_alert_message;
      AppCompatTextView tvAlertMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMessage == null) {
        break missingId;
      }
      id = R.id.btn_negative;
      AppCompatButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }
      id = R.id.btn_positive;
      AppCompatButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all four children are found. A root of another
      // type therefore passes the lookups and then fails here with ClassCastException, not the
      // missing-view message.
      return new AlertDialogBinding((LinearLayout) rootView, tvAlertTitle, tvAlertMessage,
          btnNegative, btnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
