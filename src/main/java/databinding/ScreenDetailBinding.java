package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pritazo.inspire.R;

/**
 * View binding of layout screen_detail, the Schedule tab's day view (FsDayViewFragment): a header,
 * the scheduled shifts, traded offers and open needs sections, and the request/unavailability
 * actions.
 */
public final class ScreenDetailBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final Header header;
  @NonNull public final Button btnSubmitRequest;
  @NonNull public final Button requestUnavailability;
  @NonNull public final View layoutNoShifts;
  @NonNull public final View layoutActions;
  @NonNull public final View layoutUnavailability;
  @NonNull public final ListSection layoutShifts;
  @NonNull public final ListSection layoutTradedOffers;
  @NonNull public final NeedsSection layoutOpenNeeds;

  private ScreenDetailBinding(@NonNull View rootView) {
    this.rootView = rootView;
    header = new Header(find(rootView, R.id.header));
    btnSubmitRequest = find(rootView, R.id.btnSubmitRequest);
    requestUnavailability = find(rootView, R.id.requestUnavailability);
    layoutNoShifts = find(rootView, R.id.layoutNoShifts);
    layoutActions = find(rootView, R.id.layoutActions);
    layoutUnavailability = find(rootView, R.id.layoutUnavailability);
    layoutShifts = new ListSection(find(rootView, R.id.layoutShifts));
    layoutTradedOffers = new ListSection(find(rootView, R.id.layoutTradedOffers));
    layoutOpenNeeds = new NeedsSection(find(rootView, R.id.layoutOpenNeeds));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDetailBinding bind(@NonNull View rootView) {
    return new ScreenDetailBinding(rootView);
  }

  /** The first view with the id under parent; a missing one is reported by its resource name. */
  private static <T extends View> T find(View parent, int id) {
    T view = parent.findViewById(id);
    if (view == null) {
      String missingId = parent.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  /** The day header: close button, (hidden) back arrow, day and last-updated texts. */
  public static final class Header {
    @NonNull public final View root;
    @NonNull public final View okBtn;
    @NonNull public final ImageView imgBtnBack;
    @NonNull public final TextView txtDay;
    @NonNull public final TextView txtLastUpdated;

    Header(@NonNull View root) {
      this.root = root;
      okBtn = find(root, R.id.okBtn);
      imgBtnBack = find(root, R.id.imgBtnBack);
      txtDay = find(root, R.id.txtDay);
      txtLastUpdated = find(root, R.id.txtLastUpdated);
    }
  }

  /** A section holding one list (scheduled shifts, traded offers). */
  public static final class ListSection {
    @NonNull public final View root;
    @NonNull public final RecyclerView recyclerView;

    ListSection(@NonNull View root) {
      this.root = root;
      recyclerView = find(root, R.id.recyclerView);
    }
  }

  /** The open-needs section: title, filter, the needs list and its empty state. */
  public static final class NeedsSection {
    @NonNull public final View root;
    @NonNull public final TextView txtTitle;
    @NonNull public final TextView txtFilter;
    @NonNull public final RecyclerView rvEvents;
    @NonNull public final Empty layoutEmpty;

    NeedsSection(@NonNull View root) {
      this.root = root;
      txtTitle = find(root, R.id.txtTitle);
      txtFilter = find(root, R.id.txtFilter);
      rvEvents = find(root, R.id.rvEvents);
      layoutEmpty = new Empty(find(root, R.id.layoutEmpty));
    }
  }

  /** The empty state shown when no need matches. */
  public static final class Empty {
    @NonNull public final View root;

    Empty(@NonNull View root) {
      this.root = root;
    }
  }
}
