/*
 * Feeds a RecyclerView profile screen from a list of AbstractProfileItem rows. Each item's
 * getType() picks a layout and view holder in onCreateViewHolder, and onBindViewHolder dispatches
 * on the holder's class to a static bind that copies the item into that holder's views. The
 * adapter's click listener reaches rows in two ways: the name/picture and badge holders receive a
 * copy at bind time, while the inner qualification-details holder reads the adapter's field when
 * clicked. Several holders also report screen events through the shared AnalyticsTracker, and the
 * cause row opens its links in a Custom Tab.
 */
package app.volunteers;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.json.StringHelper;
import logging.Logger;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.AbstractProfileItem;
import com.pritazo.inspire.models.ui.profile.MyProfileDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemAddNewQualification;
import com.pritazo.inspire.models.ui.profile.ProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.profile.ProfileItemGeneral;
import com.pritazo.inspire.models.ui.profile.ProfileItemHealthStream;
import com.pritazo.inspire.models.ui.profile.ProfileItemQualificationDetails;
import com.pritazo.inspire.models.ui.profile.ProfileItemYourCause;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Null until setListener is called; holders that copy it only see a new value on their next
   * bind.
   */
  private ItemClickListener<AbstractProfileItem> listener;
  /**
   * Kept by reference, not copied, so positions reported by RecyclerView index straight into the
   * caller's list.
   */
  private final List<AbstractProfileItem> items;
  /**
   * Used only to resolve the section title strings that qualification-row clicks are matched
   * against.
   */
  private final Context context;
  private final LayoutInflater inflater;
  private final AnalyticsTracker analytics;

  public ProfileAdapter(Context context, @NonNull List<AbstractProfileItem> items,  AnalyticsTracker analytics) {
    this.items = items;
    this.context = context;
    // Created once from the constructor's context and reused for every row inflation.
    this.inflater = LayoutInflater.from(context);
    this.analytics = analytics;
  }

  public void setListener(ItemClickListener<AbstractProfileItem> listener) {
    this.listener = listener;
  }

  @Override public int getItemCount() {
    // A null list is reported as zero rows, so RecyclerView never asks for a view type or binding.
    return items != null ? items.size() : 0;
  }

  @Override public int getItemViewType(int position) {
    // The returned code must be one of the constants handled in onCreateViewHolder, or creating
    // the row throws.
    return items.get(position).getType();
  }

  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Each type constant selects a holder class and layout. GENERAL and BADGES_RECOGNITION share
    // the qualification-details layout but bind different item classes, and CLINIC gets a holder
    // with nothing to bind.
    switch (viewType) {
      case MyProfileDetails.Type.GENERAL:
        return new QualificationDetailsViewHolder(inflate(R.layout.item_profile_qualification_details, parent));
      case MyProfileDetails.Type.HEALTH_STREAM:
        return new HealthStreamViewHolder(inflate(R.layout.item_profile_quick_view, parent));
      case MyProfileDetails.Type.NAME_PICTURE:
        return new GeneralViewHolder(inflate(R.layout.item_profile_general, parent));
      case MyProfileDetails.Type.CLINIC:
        return new EmptyViewHolder(inflate(R.layout.item_profile_text_template, parent));
      case MyProfileDetails.Type.BADGES_RECOGNITION:
        return new BadgeViewHolder(inflate(R.layout.item_profile_qualification_details, parent));
      case MyProfileDetails.Type.ADD_NEW:
        return new AddQualificationViewHolder(inflate(R.layout.item_profile_add_qualification, parent));
      case MyProfileDetails.Type.YOUR_CAUSE:
        return new YourCauseViewHolder(inflate(R.layout.item_your_cause, parent));
      default:
        // Unknown types fail at creation rather than producing a row that onBindViewHolder could
        // not fill.
        throw new IllegalStateException("Invalid view type: " + viewType);
    }
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Dispatch is by holder class, not view type, and each bind also checks the item class, so a
    // mismatched item leaves the row's views unchanged. Only the name/picture and badge holders
    // have the listener pushed to them, after binding.
    if (holder instanceof GeneralViewHolder) {
      GeneralViewHolder holderGeneral = (GeneralViewHolder) holder;
      GeneralViewHolder.bind(holderGeneral, items.get(position));
      holderGeneral.setListener(listener);
    } else if (holder instanceof AddQualificationViewHolder) {
      AddQualificationViewHolder.bind((AddQualificationViewHolder) holder, items.get(position));
    } else if (holder instanceof BadgeViewHolder) {
      BadgeViewHolder holderBadge = (BadgeViewHolder) holder;
      BadgeViewHolder.bind(holderBadge, items.get(position));
      holderBadge.setListener(listener);
    } else if (holder instanceof QualificationDetailsViewHolder) {
      QualificationDetailsViewHolder.bind((QualificationDetailsViewHolder) holder, items.get(position));
    }else if (holder instanceof HealthStreamViewHolder) {
      HealthStreamViewHolder.bind((HealthStreamViewHolder) holder, items.get(position));
    }else if (holder instanceof YourCauseViewHolder) {
      YourCauseViewHolder.bind((YourCauseViewHolder) holder, items.get(position));
    }else {
      // Reached by EmptyViewHolder (the CLINIC type), which has no views to fill, so the row is
      // only logged.
      Logger.log("Holder: " + holder);
    }
  }

  @NonNull private View inflate(@LayoutRes int layoutRes, @NonNull ViewGroup parent) {
    // Passing the parent with attachToRoot false lets the RecyclerView generate
    // RecyclerView.LayoutParams for the row without attaching it. The margin helpers cast to that
    // type.
    return inflater.inflate(layoutRes, parent, false);
  }

  /**
   * Row for the name/picture type. It is an inner class so onClick can read the adapter's items
   * and bindGeneral can use its analytics. It holds its own listener copy, and the whole row is
   * clickable.
   */
  public final class GeneralViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final UserInitialView avatarView;
    private final AppCompatTextView avatarLabelView;
    private final AppCompatTextView nameView;
    private final AppCompatTextView experienceView;
    private final AppCompatTextView roleView;
    private final AppCompatTextView addressView;
    private ItemClickListener<AbstractProfileItem> listener;

    GeneralViewHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.textview_name);
      experienceView = itemView.findViewById(R.id.textview_experience);
      roleView = itemView.findViewById(R.id.textview_role);
      addressView = itemView.findViewById(R.id.textview_address);
      avatarView = itemView.findViewById(R.id.view_avatar);
      avatarLabelView = itemView.findViewById(R.id.textview_avatar_label);
      itemView.setOnClickListener(this);
    }

    static void bind(GeneralViewHolder holder, AbstractProfileItem item) {
      holder.bindGeneral(item);
    }

    private void bindGeneral(AbstractProfileItem item) {
      if (item instanceof ProfileItemGeneral) {
        ProfileItemGeneral generalItem = (ProfileItemGeneral) item;
        nameView.setText(generalItem.getName());
        // INVISIBLE rather than GONE keeps the experience line's space, so rows with and without
        // experience keep the same layout.
        if (!TextUtils.isEmpty(generalItem.getExperience())) {
          experienceView.setText(generalItem.getExperience());
          experienceView.setVisibility(View.VISIBLE);
        } else {
          experienceView.setVisibility(View.INVISIBLE);
        }
        roleView.setText(generalItem.getRole());
        addressView.setText(generalItem.getAddress());
        bindAvatar(generalItem);
        // Fires on every bind, including rebinds after scrolling or data changes, not only on
        // first display.
        analytics.trackScreenWithProperties("Profile", "Profile", EventParams.of("Name", generalItem.getName()));
      }
    }

    private void bindAvatar(ProfileItemGeneral itemGeneral) {
      // Any non-null image path counts as having a photo: the label switches to edit and the image
      // loads with initials as fallback. Otherwise the add-photo label and a placeholder are
      // shown.
      if (itemGeneral.getImagePath() != null) {
        avatarLabelView.setText(R.string.x_edit_photo);
        // Names shorter than two characters pass empty initials; for example "A" yields "" without
        // calling getInitials.
        String initials = itemGeneral.getName().length() >= 2 ?
            StringHelper.getInitials(itemGeneral.getName()) : "";
        avatarView.loadImage(itemGeneral.getImagePath(), initials);
      } else {
        avatarLabelView.setText(R.string.action_add_photo);
        avatarView.showPlaceholder();
      }
    }

    public void setListener(ItemClickListener<AbstractProfileItem> listener) {
      this.listener = listener;
    }

    @Override public void onClick(View v) {
      // The item is read from the adapter's list at the holder's current position, so it reflects
      // the list at click time.
      listener.onItemClick(items.get(getAdapterPosition()), itemView, getAdapterPosition());
    }
  }

  /**
   * Inner class without its own listener field, so onClick uses the adapter's listener, items,
   * context and analytics directly.
   */
  public final class QualificationDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AppCompatTextView countView;
    private final AppCompatTextView titleView;

    QualificationDetailsViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      titleView = itemView.findViewById(R.id.text_label);
      countView = itemView.findViewById(R.id.text_count);
    }

    static void bind(QualificationDetailsViewHolder holder, AbstractProfileItem item) {
      holder.bindDetails(item);
    }

    private void bindDetails(AbstractProfileItem item) {
      if (item instanceof ProfileItemQualificationDetails) {
        ProfileItemQualificationDetails itemDetails = (ProfileItemQualificationDetails) item;
        // Margins are reapplied on every bind because a reused holder may carry margins from its
        // previous row.
        applyLastItemMargin(itemDetails, itemView);
        titleView.setText(itemDetails.getTitle());
        countView.setText(String.valueOf(itemDetails.getCount()));
      }
    }

    private void applyLastItemMargin(ProfileItemQualificationDetails itemDetails, View itemView) {
      // The cast relies on the row having been inflated against the RecyclerView parent in
      // inflate().
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      // Margins are only added here, for last items, and cleared for other rows. The layout params
      // are reassigned either way so the view requests a new layout.
      if (itemDetails.isLastItem()) {
        layoutParams.setMargins(0, 0, 0,
            itemView.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.content_padding));
      } else {
        layoutParams.setMargins(0, 0, 0, 0);
      }
      itemView.setLayoutParams(layoutParams);
    }

    @Override public void onClick(View view) {
      // This is the adapter's listener, so clicks on these rows do nothing until setListener has
      // been called on the adapter.
      if(listener!=null){
        // Track which profile section was opened, based on the row title
        if (titleView.getText().equals(context.getString(R.string.title_profile_experience))){
          analytics.trackScreen("Profile", "_Professional_Experience");
        }else if (titleView.getText().equals(context.getString(R.string.title_profile_education))) {
          analytics.trackScreen("Profile", "_Education");
        } else if (titleView.getText().equals(context.getString(R.string.title_profile_volunteering))){
          analytics.trackScreen("Profile", "_Volunteering");
        } else if (titleView.getText().equals(context.getString(R.string.title_profile_certifications))){
          analytics.trackScreen("Profile", "_Certifications");
        }else if (titleView.getText().equals(context.getString(R.string.title_profile_committees))){
          analytics.trackScreen("Profile", "_Committees");
        }
        // Titles that match none of the five strings are still forwarded, just without a tracking
        // event.
        listener.onItemClick(items.get(getAdapterPosition()), view, getAdapterPosition());
      }
    }
  }

  /**
   * Holder for the CLINIC type. It only wraps the inflated template and is never bound.
   */
  public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
    EmptyViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Static nested class, so it cannot see adapter fields. It keeps its own listener and the last
   * bound badge, which onClick passes on instead of looking the item up in the list.
   */
  public static final class BadgeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private ProfileItemBadgesRecognition badge;
    private final AppCompatTextView titleView;
    private final AppCompatTextView countView;
    private ItemClickListener<AbstractProfileItem> listener;

    BadgeViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);
      titleView = itemView.findViewById(R.id.text_label);
      countView = itemView.findViewById(R.id.text_count);
    }

    static void bind(BadgeViewHolder holder, AbstractProfileItem item) {
      holder.bindBadge(item);
    }

    private void bindBadge(AbstractProfileItem item) {
      if (item instanceof ProfileItemBadgesRecognition) {
        badge = (ProfileItemBadgesRecognition) item;
        // The first badge row gets top padding. The margin is reset for other rows because holders
        // are reused.
        applyFirstItemMargin(badge, itemView);
        titleView.setText(badge.getTitle());
        countView.setText(String.valueOf(badge.getCount()));
      }
    }

    private void applyFirstItemMargin(ProfileItemBadgesRecognition badge, View itemView) {
      RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      if (badge.isFirstItem()) {
        layoutParams.setMargins(0, itemView.getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.content_padding), 0, 0);
      } else {
        layoutParams.setMargins(0, 0, 0, 0);
      }
      itemView.setLayoutParams(layoutParams);
    }

    public void setListener(ItemClickListener<AbstractProfileItem> listener) {
      this.listener = listener;
    }

    @Override public void onClick(View view) {
      // Passes the badge from the most recent successful bind together with the holder's current
      // position.
      listener.onItemClick(badge, view, getAdapterPosition());
    }
  }

  /**
   * Row containing a nested horizontal RecyclerView. This holder only configures its layout
   * manager and sets no adapter on it.
   */
  private static final class AddQualificationViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerView recyclerView;

    static void bind(AddQualificationViewHolder holder, AbstractProfileItem item) {
      holder.setHorizontalLayout(item);
    }

    private void setHorizontalLayout(AbstractProfileItem item) {
      if (item instanceof ProfileItemAddNewQualification) {
        // A fresh LinearLayoutManager replaces any previous one on every bind of a matching item.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
            RecyclerView.HORIZONTAL, false));
      }
    }

    private AddQualificationViewHolder(View itemView) {
      super(itemView);
      this.recyclerView = itemView.findViewById(R.id.recyclerview_qualifications);
    }
  }

  /**
   * Shows two numeric counts from a ProfileItemHealthStream.
   */
  public static final class HealthStreamViewHolder extends RecyclerView.ViewHolder {
    private final AppCompatTextView toDoView;
    private final AppCompatTextView pastDueView;
    HealthStreamViewHolder(View itemView) {
      super(itemView);
      toDoView = itemView.findViewById(R.id.items);
      pastDueView = itemView.findViewById(R.id.pastduecount);
    }

    static void bind(HealthStreamViewHolder holder, AbstractProfileItem item) {
      holder.bindStream(item);
    }

    private void bindStream(AbstractProfileItem item) {
      if (item instanceof ProfileItemHealthStream) {
        ProfileItemHealthStream itemStream = (ProfileItemHealthStream) item;
        // Counts are shown as plain numbers; for example a to-do count of 3 becomes "3".
        toDoView.setText(String.valueOf(itemStream.getToDoCount()));
        pastDueView.setText(String.valueOf(itemStream.getPastDueCount()));
      }
    }
  }

  /**
   * Row for the cause type. Depending on the bound item, it shows either the giving and
   * volunteering panels or an empty-state panel. Each visible link opens a URL from that item.
   */
  public static final class YourCauseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final AppCompatTextView givingAmountView;
    private final AppCompatTextView volunteeringHoursView;
    private final ConstraintLayout volunteeringLayout;
    private final ConstraintLayout emptyLayout;
    private final ConstraintLayout givingLayout;

    YourCauseViewHolder(View itemView) {
      super(itemView);
      givingAmountView = itemView.findViewById(R.id.givingAmount);
      volunteeringHoursView = itemView.findViewById(R.id.volunteeringHrs);
      givingLayout = itemView.findViewById(R.id.givingLayout);
      volunteeringLayout = itemView.findViewById(R.id.volunteeringView);
      emptyLayout = itemView.findViewById(R.id.emptyLayout);

      // Online giving
      AppCompatTextView link = itemView.findViewById(R.id.link_caring);
      AppCompatImageView caringImage = itemView.findViewById(R.id.caring_image);

      // Volunteering activity
      AppCompatTextView volunteeringNow = itemView.findViewById(R.id.link_volunteering_activity);
      AppCompatImageView volunteeringInfo = itemView.findViewById(R.id.volunteering_info);

      // No activity found
      AppCompatButton findOpportunities = itemView.findViewById(R.id.link_find_opportunities);

      // All five views share this holder's onClick, which tells them apart by view id.
      link.setOnClickListener(this);
      caringImage.setOnClickListener(this);
      volunteeringNow.setOnClickListener(this);
      volunteeringInfo.setOnClickListener(this);
      findOpportunities.setOnClickListener(this);
    }

    static void bind(YourCauseViewHolder holder, AbstractProfileItem item) {
      holder.bindCause(item);
    }

    /**
     * A null or empty URL does nothing. Otherwise the URL opens in a Custom Tab with a fixed
     * toolbar colour, launched from the clicked view's context.
     */
    private void openUrl(View v, String url) {
      if (!TextUtils.isEmpty(url)) {
        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        customTabsIntent.setToolbarColor(ContextCompat.getColor(v.getContext(), R.color.color_blue_000642));
        CustomTabsIntent customTabsIntentTemp = customTabsIntent.build();
        customTabsIntentTemp.launchUrl(v.getContext(), Uri.parse(url));
      }
    }

    /**
     * The most recently bound cause item; onClick reads its URLs, so links follow whatever row was
     * last bound here.
     */
    private ProfileItemYourCause cause;

    private void bindCause(AbstractProfileItem item) {
      if (item instanceof ProfileItemYourCause) {
        cause = (ProfileItemYourCause) item;
        // Boolean.TRUE.equals treats a null flag like false, so a missing value shows the
        // empty-state panel.
        if (Boolean.TRUE.equals(cause.getShowYourCause())) {
          givingLayout.setVisibility(View.VISIBLE);
          volunteeringLayout.setVisibility(View.VISIBLE);
          emptyLayout.setVisibility(View.GONE);
          // Both amounts go through format strings from resources; the giving amount uses the
          // dollar format and the hours use the volunteering-hours format.
          givingAmountView.setText(String.format(givingAmountView.getContext().getString(R.string.number_dollar), cause.getGivingAmount()));
          volunteeringHoursView.setText(String.format(volunteeringHoursView.getContext().getString(R.string.title_volunteering_hours), cause.getVolunteeringHours()));
        } else {
          givingLayout.setVisibility(View.GONE);
          volunteeringLayout.setVisibility(View.GONE);
          emptyLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override public void onClick(View v) {
      int id = v.getId();
      // The text link and the image in each panel open the same URL, so either can be tapped.
      if (id == R.id.link_caring || id == R.id.caring_image) {
        openUrl(v, cause.getGivingUrl());
      } else if (id == R.id.link_volunteering_activity || id == R.id.volunteering_info) {
        openUrl(v, cause.getVolunteeringUrl());
      } else if (id == R.id.link_find_opportunities) {
        openUrl(v, cause.getFindOpportunitiesUrl());
      }
    }
  }
}
