/*
 * Binds a pager header's LinearLayout root to its header and status texts and four control views.
 * bind walks a fixed id table, throws on the first id with no child, and builds the binding from
 * the collected views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/** View binding of layout fs_pager_header: week title, status and the pager's buttons. */
public final class PagerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView headerText;
  @NonNull
  public final TextView tvScheduleStatus;
  @NonNull
  public final View previousButton;
  @NonNull
  public final View nextButton;
  @NonNull
  public final View refreshButton;
  @NonNull
  public final View myScheduleButton;

  private PagerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText,
      @NonNull TextView tvScheduleStatus, @NonNull View previousButton, @NonNull View nextButton,
      @NonNull View refreshButton, @NonNull View myScheduleButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.tvScheduleStatus = tvScheduleStatus;
    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.refreshButton = refreshButton;
    this.myScheduleButton = myScheduleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerHeaderBinding bind(@NonNull View rootView) {
    // The array order is the constructor's argument order: views[0] and views[1] become the two
    // texts, and views[2] to views[5] become previous, next, refresh and my-schedule. Reordering
    // ids needs the same change in the constructor call.
    int[] ids = {R.id.header_text, R.id.tv_schedule_status, R.id.previous_button,
        R.id.next_button, R.id.refresh_button, R.id.my_schedule_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Only the two texts are cast; the four controls stay plain View, so any widget type with
    // those ids is accepted.
    return new PagerHeaderBinding((LinearLayout) rootView, (TextView) views[0],
        (TextView) views[1], views[2], views[3], views[4], views[5]);
  }
}
