/*
 * Gives typed access to the views of the facility_scheduler layout, whose LinearLayout root holds
 * an app bar, tabs, a search field, a date button, a DayRequestView, a fragment container and
 * several included sub-layouts. inflate creates the view tree and hands its root to bind; bind can
 * also be called directly on a tree inflated elsewhere. bind walks fourteen ids in a fixed order.
 * It either returns an instance with every field set or throws for the first missing id, so
 * callers never see a half-filled binding. Six of the fields are themselves bindings built from
 * included layouts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.drametec.view.DayRequestView;

public final class DrameTecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageButton dateButton;

  /**
   * DetailBinding wraps the include under R.id.detail, while details below wraps the one under
   * R.id.details; the two ids differ by a single letter.
   */
  @NonNull
  public final DetailBinding detail;

  @NonNull
  public final ContactCardBinding details;

  /**
   * The four detailsRow fields share the RootViewBinding type, each wrapping a separate included
   * copy found under details_row_1 to details_row_4.
   */
  @NonNull
  public final RootViewBinding detailsRow1;

  @NonNull
  public final RootViewBinding detailsRow2;

  @NonNull
  public final RootViewBinding detailsRow3;

  @NonNull
  public final RootViewBinding detailsRow4;

  @NonNull
  public final DayRequestView dropDownView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textAppointmentTitle;

  private DrameTecBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageButton dateButton,
      @NonNull DetailBinding detail, @NonNull ContactCardBinding details,
      @NonNull RootViewBinding detailsRow1, @NonNull RootViewBinding detailsRow2,
      @NonNull RootViewBinding detailsRow3, @NonNull RootViewBinding detailsRow4,
      @NonNull DayRequestView dropDownView, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatEditText searchInput, @NonNull TabLayout tabs,
      @NonNull TextView textAppointmentTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.dateButton = dateButton;
    this.detail = detail;
    this.details = details;
    this.detailsRow1 = detailsRow1;
    this.detailsRow2 = detailsRow2;
    this.detailsRow3 = detailsRow3;
    this.detailsRow4 = detailsRow4;
    this.dropDownView = dropDownView;
    this.fragmentContainer = fragmentContainer;
    this.searchInput = searchInput;
    this.tabs = tabs;
    this.textAppointmentTitle = textAppointmentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrameTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters. It also makes
    // inflate return the layout's own root rather than parent, which is the view bind needs in
    // order to search children and cast to LinearLayout.
    View root = inflater.inflate(R.layout.facility_scheduler, parent, false);
    // parent is declared nullable, but a true flag with a null parent throws NullPointerException
    // at addView, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrameTecBinding bind(@NonNull View rootView) {
    // id tracks the id currently being checked; a break leaves it on the failing one for the
    // message at the end.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.date_button;
      AppCompatImageButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // Each included layout is bound right after its root is found, so an exception from a nested
      // bind surfaces before any later id in the list is checked.
      DetailBinding detailBinding = DetailBinding.bind(detail);

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      ContactCardBinding detailsBinding = ContactCardBinding.bind(details);

      id = R.id.details_row_1;
      View detailsRow1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow1 == null) {
        break missingId;
      }
      RootViewBinding detailsRow1Binding = RootViewBinding.bind(detailsRow1);

      id = R.id.details_row_2;
      View detailsRow2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow2 == null) {
        break missingId;
      }
      RootViewBinding detailsRow2Binding = RootViewBinding.bind(detailsRow2);

      id = R.id.details_row_3;
      View detailsRow3 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow3 == null) {
        break missingId;
      }
      RootViewBinding detailsRow3Binding = RootViewBinding.bind(detailsRow3);

      id = R.id.details_row_4;
      View detailsRow4 = ViewBindings.findChildViewById(rootView, id);
      if (detailsRow4 == null) {
        break missingId;
      }
      RootViewBinding detailsRow4Binding = RootViewBinding.bind(detailsRow4);

      id = R.id.drop_down_view;
      DayRequestView dropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dropDownView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.search_input;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_appointment_title;
      TextView textAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAppointmentTitle == null) {
        break missingId;
      }

      // The cast happens only after all fourteen lookups pass; a root of another type fails here
      // with ClassCastException.
      return new DrameTecBinding((LinearLayout) rootView, appBar, coordinator, dateButton,
          detailBinding, detailsBinding, detailsRow1Binding, detailsRow2Binding, detailsRow3Binding,
          detailsRow4Binding, dropDownView, fragmentContainer, searchInput, tabs,
          textAppointmentTitle);
    }
    // Example: if the layout lacks search_input, the first eleven lookups and all six nested binds
    // succeed. id is left at R.id.search_input, the message ends with that resource's qualified
    // name, and tabs and text_appointment_title are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
