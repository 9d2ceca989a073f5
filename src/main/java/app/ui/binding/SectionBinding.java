/*
 * Holds direct references to two required buttons inside an inflated view, so callers can skip
 * repeated lookups. The constructor is private, so instances come only from the static bind. bind
 * searches the given root for each id in turn and throws if either is absent. getRoot returns the
 * same view that bind received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** Accept/reject header of the shift detail screen (facility_schedule layout). */
public final class SectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  @NonNull
  public final AppCompatButton rejectButton;

  private SectionBinding(@NonNull View rootView, @NonNull AppCompatButton acceptButton, @NonNull AppCompatButton rejectButton) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the id
    // whose lookup failed; the error message names that id.
    int id;
    missingId: {
      id = R.id.accept_button;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }
      // The reject button is searched for only after the accept button is found, so when both are
      // absent the message names accept_button.
      id = R.id.reject_button;
      AppCompatButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }
      return new SectionBinding(rootView, acceptButton, rejectButton);
    }
    // Only a break reaches this line, because the block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
