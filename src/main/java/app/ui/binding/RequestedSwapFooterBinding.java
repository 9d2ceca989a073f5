/*
 * Binds one requested swap row: a UserInitialView, texts for name, location, time and skill, and a
 * pending-approval text. inflate creates the row layout, adds it to parent when asked, and passes
 * the new root to bind; bind can also be called directly on an inflated row. All six children are
 * required and are looked up in field order. The first one missing ends binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pritazo.inspire.support.views.UserInitialView;

import com.pritazo.inspire.R;

/** Views of one requested swap row (inside ButtonFooterBinding): the colleague, shift place, time and skill, and the pending-approval note. */
public final class RequestedSwapFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserInitialView initialView;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView locationText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView skillText;

  @NonNull
  public final AppCompatTextView tvPendingManagerApproval;

  private RequestedSwapFooterBinding(@NonNull LinearLayout rootView, @NonNull UserInitialView initialView, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView locationText, @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView skillText, @NonNull AppCompatTextView tvPendingManagerApproval) {
    this.rootView = rootView;
    this.initialView = initialView;
    this.nameText = nameText;
    this.locationText = locationText;
    this.timeText = timeText;
    this.skillText = skillText;
    this.tvPendingManagerApproval = tvPendingManagerApproval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestedSwapFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added afterwards, so the returned root is the row's own view. Passing
    // attachToParent to inflate would make it return parent, and bind would then work on parent.
    View root = inflater.inflate(R.layout.requested_swap_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestedSwapFooterBinding bind(@NonNull View rootView) {
    // id is written before each lookup and read only after a break, so it names the lookup that
    // found nothing. For example, if the time text is missing, id is requested_swap_time_text, and
    // the skill and pending texts are never searched.
    int id;
    missingId: {
      id = R.id.requested_swap_initial_view;
      // findChildViewById is generic, so its result is assigned as UserInitialView with no check
      // inside it. A different view type under this id fails with ClassCastException at this
      // assignment.
      UserInitialView initialView = ViewBindings.findChildViewById(rootView, id);
      if (initialView == null) {
        break missingId;
      }

      id = R.id.requested_swap_name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.requested_swap_location_text;
      AppCompatTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.requested_swap_time_text;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.requested_swap_skill_text;
      AppCompatTextView skillText = ViewBindings.findChildViewById(rootView, id);
      if (skillText == null) {
        break missingId;
      }

      id = R.id.requested_swap_pending_text;
      AppCompatTextView tvPendingManagerApproval = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingManagerApproval == null) {
        break missingId;
      }

      // The root cast to LinearLayout follows all six lookups, so a wrong root type fails with
      // ClassCastException rather than the missing-view message.
      return new RequestedSwapFooterBinding((LinearLayout) rootView, initialView, nameText, locationText, timeText, skillText, tvPendingManagerApproval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
