/*
 * Gives the help screen typed access to its back button and seven texts: title, subtitle, a
 * schedule note and four legend entries. inflate builds the layout and passes the root to bind.
 * bind finds each child in a fixed order and stops at the first one missing, naming it in a
 * NullPointerException. The back button is an included layout, so ButtonLabelBinding binds it and
 * it is exposed as that nested binding rather than as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritazo.inspire.R;

/**
 * Binding for layout help_fragment (the Schedule tab's help/legend screen HelpFragment shows).
 */
public final class HelpFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding of the included back-button layout; the views inside that layout are reached
   * through it, not through this class.
   */
  @NonNull
  public final ButtonLabelBinding backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView myScheduleNote;

  @NonNull
  public final TextView assignmentLegend;

  @NonNull
  public final TextView requestLegend;

  @NonNull
  public final TextView unavailabilityLegend;

  @NonNull
  public final TextView departmentLegend;

  private HelpFragmentBinding(@NonNull LinearLayout rootView, @NonNull ButtonLabelBinding backButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView myScheduleNote,
      @NonNull TextView assignmentLegend, @NonNull TextView requestLegend,
      @NonNull TextView unavailabilityLegend, @NonNull TextView departmentLegend) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.myScheduleNote = myScheduleNote;
    this.assignmentLegend = assignmentLegend;
    this.requestLegend = requestLegend;
    this.unavailabilityLegend = unavailabilityLegend;
    this.departmentLegend = departmentLegend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so root is this layout's LinearLayout rather than
    // parent, as the cast in bind requires.
    View root = inflater.inflate(R.layout.help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup. The order back button, title, subtitle, note, then the four
    // legends decides which id the message names when several views are missing.
    int id;
    missingId: {
      id = R.id.back_button;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // ButtonLabelBinding.bind runs on the found back-button view before any text lookup, so
      // anything it raises comes before this method can report a missing text.
      ButtonLabelBinding binding_backButton = ButtonLabelBinding.bind(backButton);
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.my_schedule_note;
      TextView myScheduleNote = ViewBindings.findChildViewById(rootView, id);
      if (myScheduleNote == null) {
        break missingId;
      }
      id = R.id.assignment_legend;
      TextView assignmentLegend = ViewBindings.findChildViewById(rootView, id);
      if (assignmentLegend == null) {
        break missingId;
      }
      id = R.id.request_legend;
      TextView requestLegend = ViewBindings.findChildViewById(rootView, id);
      if (requestLegend == null) {
        break missingId;
      }
      id = R.id.unavailability_legend;
      TextView unavailabilityLegend = ViewBindings.findChildViewById(rootView, id);
      if (unavailabilityLegend == null) {
        break missingId;
      }
      id = R.id.department_legend;
      TextView departmentLegend = ViewBindings.findChildViewById(rootView, id);
      if (departmentLegend == null) {
        break missingId;
      }
      // Every lookup has succeeded by here. The root cast to LinearLayout comes last, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new HelpFragmentBinding((LinearLayout) rootView, binding_backButton, titleText,
          subtitleText, myScheduleNote, assignmentLegend, requestLegend, unavailabilityLegend,
          departmentLegend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
