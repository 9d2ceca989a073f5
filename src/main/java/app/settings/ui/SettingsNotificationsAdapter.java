/*
 * Shows settings in a RecyclerView: notification toggles with optional child frequency choices,
 * plus rows for media guidelines, schedule preferences and feedback. updateItems refills the
 * shared item list, optionally strips rows, and picks the row that carries the second section
 * header; binding shows headers only at row 0 and that row. Toggles and child clicks write into
 * the shared preferences object, report it through NotificationCallback and send analytics through
 * the tracker. The other rows hand their bound item to the click listener. Toggles save and track
 * only after setPreferences, and the callback and listener are optional.
 */
package app.settings.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import app.json.CollectionUtils;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.divisions.fragments.MapHelper;
import com.pritazo.inspire.models.api.response.settings.SettingsNotificationPreferenceResponse;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;
import com.pritazo.inspire.models.ui.settings.AbstractSettingsItem;
import com.pritazo.inspire.models.ui.settings.SettingsChildItem;
import com.pritazo.inspire.models.ui.settings.SettingsDigitalMediaGuidelines;
import com.pritazo.inspire.models.ui.settings.SettingsParentItem;
import com.pritazo.inspire.models.ui.settings.SettingsSchedulePreferences;
import com.pritazo.inspire.models.ui.settings.SettingsShareFeedback;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class SettingsNotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used in updateItems to look up the localized general title that marks the second section.
     */
    private final Context context;

    /**
     * Kept by reference and rewritten by updateItems, so the list passed in must be mutable, and
     * the caller sees its changes.
     */
    private final List<AbstractSettingsItem> items;

    private final LayoutInflater inflater;

    /**
     * When true, updateItems keeps only the parent rows other than the general header, and no
     * second header is placed.
     */
    private final boolean hideItems;

    private final AnalyticsTracker tracker;

    /**
     * Row that gets the app settings header. It is -1 after updateItems when none is chosen, and
     * before the first update it is 0, so only row 0 has a header.
     */
    private int separatorPosition = 0;

    /**
     * Lets updateItems fall back to the count of parent rows when no general header is found.
     */
    private final boolean useFallbackPosition;

    private ItemClickListener<AbstractSettingsItem> clickListener;

    private NotificationCallback callback;

    /**
     * Holders set flags and frequencies on this object in place and pass the same object to the
     * callback.
     */
    private SettingsNotificationPreferenceResponse preferences;

    public SettingsNotificationsAdapter(Context context, List<AbstractSettingsItem> items, boolean hideItems, AnalyticsTracker tracker, boolean useFallbackPosition) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.hideItems = hideItems;
        this.tracker = tracker;
        this.useFallbackPosition = useFallbackPosition;
    }

    public void setClickListener(ItemClickListener<AbstractSettingsItem> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Optional. When null, toggles still write preferences but nothing is reported, and child
     * clicks are neither reported nor tracked.
     */
    public void setCallback(NotificationCallback callback) {
        this.callback = callback;
    }

    /**
     * Until this is set, a toggle only changes expansion and colors; nothing is saved or tracked.
     */
    public void setPreferences(SettingsNotificationPreferenceResponse preferences) {
        this.preferences = preferences;
    }

    /**
     * abstractSettingsItems must not be this adapter's own list, because clear would empty it
     * before addAll copies it.
     */
    public void updateItems(List<AbstractSettingsItem> abstractSettingsItems) {
        // Counts the parent rows seen during the walk; this count is the fallback separator
        // position.
        int headerPosition = 0;

        // Reset so that the end of the walk can tell whether a general header was found.
        this.separatorPosition = -1;

        items.clear();
        items.addAll(abstractSettingsItems);

        // Walks from the end so that removals by index never shift the rows still to be visited.
        for (int i = items.size() - 1; i > -1; i--) {
            AbstractSettingsItem item = items.get(i);

            if (item instanceof SettingsParentItem) {
                headerPosition++;

                SettingsParentItem parentItem = (SettingsParentItem) item;

                // Matched against the localized string, so the general header must carry exactly
                // that title.
                if (parentItem.getTitle().equals(context.getString(R.string.general))) {
                    if (!hideItems) {
                        // Walking backwards means this stops at the last general header, leaving
                        // the earlier rows untouched.
                        separatorPosition = i;
                        break;
                    } else {
                        // With hideItems, the general header is removed and the walk goes on to
                        // the start.
                        items.remove(i);
                    }
                }
            } else {
                // With hideItems, every non-parent row is removed.
                if (hideItems) {
                    items.remove(i);
                }
            }
        }

        // Example: rows [parent, child, parent, child] with no general title give headerPosition
        // 2, so the header lands on row 2, the second parent; with hideItems, separatorPosition
        // stays -1.
        if (!hideItems && separatorPosition == -1 && useFallbackPosition) {
            separatorPosition = headerPosition;
        }

        // Full refresh, since rows may have been removed anywhere in the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the list given to the constructor was null.
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's own type is the view type, so every item class must report one of the types
        // onCreateViewHolder accepts.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ParentViewHolder) {
            ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
            parentViewHolder.bind(items.get(position));
            // Set on every bind so that a recycled parent row drops any header it showed at its
            // old position.
            parentViewHolder.childContainer.setVisibility(position != 0 && position != separatorPosition ? View.GONE : View.VISIBLE);

            // Row 0 takes precedence when the separator is also 0, as it is before the first
            // updateItems.
            if (position == 0) {
                parentViewHolder.headerLabel.setText(R.string.preferences_settings);
            } else if (position == separatorPosition) {
                parentViewHolder.headerLabel.setText(R.string.app_settings);
            }
        }

        // Kept apart from the parent check above; each of these holders only records its item for
        // later clicks.
        if (holder instanceof ShareFeedbackViewHolder) {
            ShareFeedbackViewHolder.bind((ShareFeedbackViewHolder) holder, items.get(position));
        } else if (holder instanceof DigitalMediaViewHolder) {
            DigitalMediaViewHolder.bind((DigitalMediaViewHolder) holder, items.get(position));
        } else if (holder instanceof SchedulePreferencesViewHolder) {
            SchedulePreferencesViewHolder.bind((SchedulePreferencesViewHolder) holder, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // ITEM is a parent toggle, then media guidelines, schedule preferences and FOOTER share
        // feedback; any other type throws.
        if (viewType == RecyclerViewType.ITEM) {
            view = inflater.inflate(R.layout.item_settings_parent, parent, false);
            return new ParentViewHolder(view);
        } else if (viewType == RecyclerViewType.ITEM_DIGITAL_MEDIA_GUIDELINES) {
            view = inflater.inflate(R.layout.item_settings_media, parent, false);
            return new DigitalMediaViewHolder(view);
        } else if (viewType == RecyclerViewType.ITEM_SCHEDULE_PREFERENCES) {
            view = inflater.inflate(R.layout.item_settings_schedule_preferences, parent, false);
            return new SchedulePreferencesViewHolder(view);
        } else if (viewType == RecyclerViewType.FOOTER) {
            view = inflater.inflate(R.layout.item_settings_shared_feedback, parent, false);
            return new ShareFeedbackViewHolder(view);
        }

        throw new IllegalStateException("Invalid view type");
    }

    /**
     * Binds one notification toggle row and listens to its own switch. A user toggle drives the
     * expansion of the child choices, preference writes, the callback and tracking.
     */
    final class ParentViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {

        private final AppCompatTextView titleLabel;

        private final AppCompatTextView descriptionLabel;

        private final SwitchCompat toggleSwitch;

        private final ExpandableLayout expandableLayout;

        private final LinearLayout childrenContainer;

        private final LinearLayout childContainer;

        private final AppCompatTextView headerLabel;

        /**
         * Replaced on each bind and read by the toggle and child-click handlers.
         */
        private SettingsParentItem parentItem;

        /**
         * Overwritten by every child built in createChildView, so after bind it points at the last
         * child view.
         */
        private CheckedTextView checkedChild;

        ParentViewHolder(View itemView) {
            super(itemView);

            titleLabel = itemView.findViewById(R.id.titleLabel);
            descriptionLabel = itemView.findViewById(R.id.descriptionLabel);
            checkedChild = itemView.findViewById(R.id.checkedChild);
            toggleSwitch = itemView.findViewById(R.id.toggleSwitch);
            expandableLayout = itemView.findViewById(R.id.expandableLayout);
            childrenContainer = itemView.findViewById(R.id.childrenContainer);
            childContainer = itemView.findViewById(R.id.childContainer);
            headerLabel = itemView.findViewById(R.id.headerLabel);
        }

        /**
         * Items that are not SettingsParentItem are ignored, so the row keeps whatever it showed
         * before.
         */
        void bind(AbstractSettingsItem item) {
            if (item instanceof SettingsParentItem) {
                parentItem = (SettingsParentItem) item;

                String parentItemDescription = parentItem.getDescription();

                descriptionLabel.setText(parentItemDescription);
                // Only a null description hides the label; an empty string still leaves it
                // visible.
                descriptionLabel.setVisibility(parentItemDescription != null ? View.VISIBLE : View.GONE);
                titleLabel.setText(parentItem.getTitle());

                // Detached first because setChecked fires the listener; otherwise a mere rebind of
                // a recycled row would write preferences, call back and track.
                toggleSwitch.setOnCheckedChangeListener(null);
                toggleSwitch.setChecked(parentItem.isSelected());
                toggleSwitch.setBackground(toggleSwitch.getContext().getDrawable(R.drawable.selector_toggle));

                // Uses the same tint scheme as onToggle so that a rebound row matches its stored
                // state.
                if (parentItem.isSelected()) {
                    toggleSwitch.getThumbDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.purple), PorterDuff.Mode.SRC_IN);
                    toggleSwitch.getTrackDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.toggleTrackOn), PorterDuff.Mode.SRC_IN);
                } else {
                    toggleSwitch.getThumbDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    toggleSwitch.getTrackDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.toggleTrackOff), PorterDuff.Mode.SRC_IN);
                }

                toggleSwitch.setOnCheckedChangeListener(this);

                // The container is always cleared; children are rebuilt only for a non-empty list,
                // and with no children the layout is collapsed.
                childrenContainer.removeAllViews();
                if (parentItem.getSettingsChildItems() != null && !CollectionUtils.isNullOrEmpty(parentItem.getSettingsChildItems())) {
                    for (SettingsChildItem childItem : parentItem.getSettingsChildItems()) {
                        View childView = createChildView(parentItem, childItem);
                        childrenContainer.addView(childView);
                    }
                } else {
                    expandableLayout.setExpanded(false, false);
                }

                // Animates the layout to match the stored selection when children exist; a
                // childless row stays collapsed as set just above.
                updateExpansion(parentItem);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean status) {
            onToggle(status);
        }

        /**
         * Runs only for user changes, since bind detaches the listener while it sets the switch.
         */
        private void onToggle(boolean status) {
            // Expansion follows the switch only when there are children to show.
            if (!CollectionUtils.isNullOrEmpty(parentItem.getSettingsChildItems())) {
                if (status) {
                    expandableLayout.expand();
                } else {
                    expandableLayout.collapse(true);
                }
            }

            // Without preferences nothing is saved or tracked and the selected flag stays as it
            // was, so a rebind restores the switch to its stored state.
            if (preferences != null) {
                applyNotificationType(status, parentItem.getNotificationType());
                parentItem.setSelected(status);
                if(!parentItem.getTitle().equals("App Lock")) {
                // Example: switching on a row titled Jobs sends screen Settings, action "_Toggle
                // On_Notifications" and Notification Type = Jobs.
                tracker.trackScreenWithProperties("Settings", (status ? "_Toggle On" : "_Toggle Off") + "_" + "Notifications", EventParams.of("Notification Type", parentItem.getTitle()));
            }else{
                    tracker.trackScreenWithProperties("Settings", (status ? "_Toggle On" : "_Toggle Off") + "_" + "Notifications", EventParams.of("Notification Type", parentItem.getTitle()));
                }
            }
            // Recolors thumb and track here because bind's tinting runs only when the row is
            // rebound.
            if (status) {
                toggleSwitch.getThumbDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.purple), PorterDuff.Mode.SRC_IN);
                toggleSwitch.getTrackDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.toggleTrackOn), PorterDuff.Mode.SRC_IN);
            } else {
                toggleSwitch.getThumbDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                toggleSwitch.getTrackDrawable().setColorFilter(ContextCompat.getColor(toggleSwitch.getContext(), R.color.toggleTrackOff), PorterDuff.Mode.SRC_IN);
            }
        }

        /**
         * Builds one CheckedTextView per child; the check mark is a drawable when the child is
         * checked and a transparent color resource otherwise.
         */
        private View createChildView(SettingsParentItem parentItem, SettingsChildItem childItem) {
            View childView = LayoutInflater.from(childrenContainer.getContext()).inflate(R.layout.item_settings_child, childrenContainer, false);

            checkedChild = childView.findViewById(R.id.checkedChild);
            checkedChild.setText(childItem.getTitle());
            checkedChild.setChecked(childItem.isChecked());
            checkedChild.setCheckMarkDrawable(childItem.isChecked() ? R.drawable.checkmark : R.color.transparent);
            // The clicked child is found by its displayed text, so children sharing a title are
            // all checked and each applies its own frequency.
            checkedChild.setOnClickListener(view -> {
                boolean status;

                for (int i = 0; i < parentItem.getSettingsChildItems().size(); i++) {
                    status = parentItem.getSettingsChildItems().get(i).getTitle().contentEquals(((CheckedTextView) view).getText());
                    parentItem.getSettingsChildItems().get(i).setChecked(status);

                    if (status) {
                        // Passes the chosen child's 1-based position; the second child gives 2.
                        applyFrequency(i + 1, parentItem);
                    }
                }

                // Choosing a frequency marks the parent selected even if its switch was off.
                parentItem.setSelected(true);

                // Rebinds every row, so this parent's children are rebuilt with fresh check marks
                // and its switch is set from the selection without firing onToggle.
                getAdapter().notifyDataSetChanged();
            });

            return childView;
        }

        /**
         * Maps the row's type to its enable flag in preferences, with NONE mapping to the app lock
         * flag; a type with no case here changes nothing but still triggers the callback.
         */
        private void applyNotificationType(boolean status, SettingsParentItem.NotificationType notificationType) {
            if (preferences != null) {
                switch (notificationType) {
                    case JOBS:
                        preferences.setIsJobNotificationEnabled(status);
                        break;
                    case BADGES:
                        preferences.setIsBadgeNotificationEnabled(status);
                        break;
                    case FS:
                        preferences.setIsDrameTecNotificationEnabled(status);
                        break;
                    case FEED_UPDATES:
                        preferences.setIsSocialNotificationEnabled(status);
                        break;
                    case NONE:
                        preferences.setIsAppLockEnabled(status);
                        break;
                }

                // The callback receives the same preferences object the holders keep writing to.
                if (callback != null) {
                    callback.onNotificationPreferenceChanged(preferences, parentItem.getNotificationType());
                }
            }
        }

        /**
         * index is the chosen child's 1-based position: JOBS stores index + 1 and BADGES stores
         * index, so a click on the second child stores 3 or 2 respectively. preferences must be
         * set before a JOBS or BADGES child is clicked.
         */
        private void applyFrequency(int index, SettingsParentItem parentItem) {
            switch (parentItem.getNotificationType()) {
                case JOBS:
                    preferences.setJobNotificationFrequency(index + 1);
                    break;
                case BADGES:
                    preferences.setBadgeNotificationFrequency(index);
                    break;
                default:
                    break;
            }

            // Tracking happens only when a callback is set, and the callback fires for every type,
            // even one with no frequency stored.
            if (callback != null) {
                callback.onNotificationPreferenceChanged(preferences, this.parentItem.getNotificationType());
                // index - 1 maps back to the 0-based child list, so the tracked frequency is the
                // clicked child's title.
                Map<String, String> properties = MapHelper.mapOf("Preferred Frequency", parentItem.getSettingsChildItems().get(index - 1).getTitle(), "Notification Type", parentItem.getTitle());
                tracker.trackScreenWithProperties("Settings", "_Check Mark Click" +"_" + "Notifications", properties);
            }
        }

        /**
         * Has no effect without children, so a childless row keeps the collapse done in bind.
         */
        private void updateExpansion(SettingsParentItem item) {
            if (!CollectionUtils.isNullOrEmpty(item.getSettingsChildItems())) {
                expandableLayout.setExpanded(item.isSelected(), true);
            }
        }

        /**
         * Gives the click lambda access to the enclosing adapter.
         */
        private SettingsNotificationsAdapter getAdapter() {
            return SettingsNotificationsAdapter.this;
        }
    }

    /**
     * Only feedbackContainer is clickable; a click passes the item from the last matching bind and
     * the row's position to the click listener.
     */
    private final class ShareFeedbackViewHolder extends RecyclerView.ViewHolder {

        private SettingsShareFeedback shareFeedback;

        ShareFeedbackViewHolder(View itemView) {
            super(itemView);

            RelativeLayout feedbackContainer = itemView.findViewById(R.id.feedbackContainer);

            feedbackContainer.setOnClickListener(view -> {
                // Read at click time; RecyclerView returns NO_POSITION when the row has no current
                // adapter position.
                int position = getAdapterPosition();

                if (view.getId() == R.id.feedbackContainer) {
                    if (getAdapter().clickListener != null) {
                        getAdapter().clickListener.onItemClick(shareFeedback, view, position);
                    }
                }
            });
        }

        /**
         * Called from onBindViewHolder; an item of another type leaves the previously assigned
         * item in place.
         */
        static void bind(ShareFeedbackViewHolder holder, AbstractSettingsItem item) {
            holder.assignItem(item);
        }

        private void assignItem(AbstractSettingsItem item) {
            if (item instanceof SettingsShareFeedback) {
                shareFeedback = (SettingsShareFeedback) item;
            }
        }

        private SettingsNotificationsAdapter getAdapter() {
            return SettingsNotificationsAdapter.this;
        }
    }

    /**
     * The whole row is clickable, and the listener reads mediaGuidelines at click time, so it
     * sends the item from the latest matching bind.
     */
    private class DigitalMediaViewHolder extends RecyclerView.ViewHolder {

        private SettingsDigitalMediaGuidelines mediaGuidelines;

        public DigitalMediaViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (getAdapter().clickListener != null) {
                    getAdapter().clickListener.onItemClick(mediaGuidelines, view, position);
                }
            });
        }

        static void bind(DigitalMediaViewHolder holder, AbstractSettingsItem item) {
            holder.assignItem(item);
        }

        private void assignItem(AbstractSettingsItem item) {
            if (item instanceof SettingsDigitalMediaGuidelines) {
                mediaGuidelines = (SettingsDigitalMediaGuidelines) item;
            }
        }

        private SettingsNotificationsAdapter getAdapter() {
            return SettingsNotificationsAdapter.this;
        }
    }

    /**
     * Like the media row, the whole row is clickable and sends the schedule item from the latest
     * matching bind.
     */
    private class SchedulePreferencesViewHolder extends RecyclerView.ViewHolder {

        private SettingsSchedulePreferences schedulePreferences;

        public SchedulePreferencesViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (getAdapter().clickListener != null) {
                    getAdapter().clickListener.onItemClick(schedulePreferences, view, position);
                }
            });
        }

        static void bind(SchedulePreferencesViewHolder holder, AbstractSettingsItem item) {
            holder.assignItem(item);
        }

        private void assignItem(AbstractSettingsItem item) {
            if (item instanceof SettingsSchedulePreferences) {
                schedulePreferences = (SettingsSchedulePreferences) item;
            }
        }

        private SettingsNotificationsAdapter getAdapter() {
            return SettingsNotificationsAdapter.this;
        }
    }

    /**
     * Receives the shared preferences after a toggle or a child click changes them, along with the
     * notification type of the row involved.
     */
    public interface NotificationCallback {
        void onNotificationPreferenceChanged(SettingsNotificationPreferenceResponse preferences, SettingsParentItem.NotificationType notificationType);
    }
}
