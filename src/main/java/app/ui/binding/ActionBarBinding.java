/*
 * Binds the two required children of an already inflated action bar view: the withdraw button and
 * the pending-approval text. It has no inflate method, so the caller inflates the layout and
 * passes its root to bind. The root is kept as a plain View, so bind accepts any root type without
 * a cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Bottom action bar of the shift detail screen (facility_schedule layout). */
public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnWithdraw;

  @NonNull
  public final AppCompatTextView tvRequestPendingApproval;

  private ActionBarBinding(@NonNull View rootView, @NonNull AppCompatButton btnWithdraw, @NonNull AppCompatTextView tvRequestPendingApproval) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tvRequestPendingApproval = tvRequestPendingApproval;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. Lookups run in field order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.btn_withdraw;
      AppCompatButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }
      id = R.id.tv_request_pending_approval;
      AppCompatTextView tvRequestPendingApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestPendingApproval == null) {
        break missingId;
      }
      return new ActionBarBinding(rootView, btnWithdraw, tvRequestPendingApproval);
    }
    // Reached only through break missingId. getResourceName turns the int id into its
    // package:type/entry name for the message. For example, if the button is found but the text is
    // not, the message names tv_request_pending_approval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
