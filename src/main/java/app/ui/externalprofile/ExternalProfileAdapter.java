/*
 * Shows an external profile as a RecyclerView list whose rows are built from
 * AbstractExternalProfileItem models. getItemViewType hands each item's getType value to
 * onCreateViewHolder, which inflates the matching layout and holder. onBindViewHolder then
 * dispatches on the holder's class to that holder's static bind, which fills the views only when
 * the item is of the expected model class. The click listener from setListener is shared: the
 * personal details holder reads it when its recognize button is tapped, while each badges holder
 * is given it at bind time. Entry rows use the item's isLastItem flag to hide their divider or
 * change their margins.
 */
package app.ui.externalprofile;

import app.analytics2.AnalyticsTracker;
import app.json.StringHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCardTitle;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCertification;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileCommitteeDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileEducationDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileExperienceDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileItemBadgesRecognition;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfilePersonalDetails;
import com.pritazo.inspire.models.ui.externalprofile.ExternalProfileVolunteering;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public final class ExternalProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept as passed in rather than copied, so changes to this list reach the screen only when the
     * owner notifies the adapter.
     */
    private final List<AbstractExternalProfileItem> items;
    private final LayoutInflater inflater;
    /**
     * Not final so it can be replaced later; the personal details holder reads it at click time,
     * but badges holders take it during binding, so a new listener reaches them only after they
     * are bound again.
     */
    private ItemClickListener<AbstractExternalProfileItem> listener;
    /**
     * Used only when the recognize button is tapped, to record a screen event before the listener
     * is called.
     */
    private final AnalyticsTracker tracker;

    public ExternalProfileAdapter(@NonNull final Context context,
                                  final List<AbstractExternalProfileItem> items,
                                  final int totalExpertiseItems, AnalyticsTracker tracker) {
        this.items = items;
        // The inflater is created once from the context and reused for every row type in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.tracker = tracker;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the divider still takes up its space. It shows the view
     * again for a non-last item.
     */
    private void hideIfLast(View view, boolean lastItem) {
        view.setVisibility(lastItem ? View.INVISIBLE : View.VISIBLE);
    }

    public void setListener(ItemClickListener<AbstractExternalProfileItem> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView asks for no holders or bindings.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Dispatch is by holder class, not by view type; each bind ignores an item whose model
        // class does not match, leaving the holder's views as they were.
        if (holder instanceof PersonalDetailsViewHolder) {
            PersonalDetailsViewHolder.bind(
                    (PersonalDetailsViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof CardTitleViewHolder) {
            CardTitleViewHolder.bind(
                    (CardTitleViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof ExperienceViewHolder) {
            ExperienceViewHolder.bind(
                    (ExperienceViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof CertificationViewHolder) {
            CertificationViewHolder.bind(
                    (CertificationViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof EducationViewHolder) {
            EducationViewHolder.bind(
                    (EducationViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof VolunteeringViewHolder) {
            VolunteeringViewHolder.bind(
                    (VolunteeringViewHolder) holder,
                    items.get(position));
        } else if (holder instanceof CommitteeViewHolder) {
            CommitteeViewHolder.bind(
                    (CommitteeViewHolder) holder,
                    items.get(position));
        } else if(holder instanceof BadgesViewHolder) {
            // Badges holders get the adapter's current listener on every bind, because their
            // clicks go through their own field rather than the adapter's.
            BadgesViewHolder.bind((BadgesViewHolder) holder, items.get(position));
            ((BadgesViewHolder) holder).setListener(listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // PERSONAL_INFO is the personal details header; unmatched types fall back to a card title.
        switch (viewType) {
            case AbstractExternalProfileItem.ExternalProfileItemType.PERSONAL_INFO:
                return new PersonalDetailsViewHolder(
                        inflater.inflate(R.layout.external_profile_header_card,
                                parent, false));
            // CARD_TITLE, and any other value not listed here, gets a card title holder through the
            // default branch.
            case AbstractExternalProfileItem.ExternalProfileItemType.EXPERIENCE_DETAILS:
                return new ExperienceViewHolder(
                        inflater.inflate(R.layout.external_profile_experience_item,
                                parent, false));
            // Certification and volunteering rows share the description layout, and experience and
            // committee rows share the experience layout, so each pair looks up the same view ids.
            case AbstractExternalProfileItem.ExternalProfileItemType.CERTIFICATION_DETAILS:
                return new CertificationViewHolder(
                        inflater.inflate(R.layout.external_profile_description_item,
                                parent, false));
            case AbstractExternalProfileItem.ExternalProfileItemType.EDUCATION_DETAILS:
                return new EducationViewHolder(
                        inflater.inflate(R.layout.external_profile_education_item,
                                parent, false));
            case AbstractExternalProfileItem.ExternalProfileItemType.BADGES_RECOGNITION:
                return new BadgesViewHolder(inflater.inflate(R.layout.item_layout_badge,
                        parent, false));
            case AbstractExternalProfileItem.ExternalProfileItemType.VOLUNTEERING_DETAILS:
                return new VolunteeringViewHolder(
                        inflater.inflate(R.layout.external_profile_description_item,
                                parent, false));
            case AbstractExternalProfileItem.ExternalProfileItemType.COMMITTEE_DETAILS:
                return new CommitteeViewHolder(
                        inflater.inflate(R.layout.external_profile_experience_item,
                                parent, false));
            default:
                return new CardTitleViewHolder(
                        inflater.inflate(R.layout.external_profile_card_title,
                                parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This value is what onCreateViewHolder switches on, so an item's getType must equal one
        // of the ExternalProfileItemType constants listed there for it to get its own layout.
        return items.get(position).getType();
    }

    /**
     * Inner rather than static so onClick can reach the adapter's listener and tracker.
     */
    final class PersonalDetailsViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private final AppCompatTextView nameText;
        private final AppCompatTextView designationText;
        private final AppCompatTextView addressText;
        private final AppCompatTextView experienceText;
        private final AppCompatTextView hiddenView;
        private final AppCompatButton recognizeButton;
        private final UserInitialView avatar;
        /**
         * Set on each bind of a personal details item and handed to the listener on click; null
         * until the first matching bind.
         */
        private ExternalProfilePersonalDetails details;

        PersonalDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            designationText = itemView.findViewById(R.id.designation);
            addressText = itemView.findViewById(R.id.address);
            avatar = itemView.findViewById(R.id.img_profile_pic);
            experienceText = itemView.findViewById(R.id.experience);
            hiddenView = itemView.findViewById(R.id.img);
            recognizeButton = itemView.findViewById(R.id.recognize);
            // Only the recognize button is wired to this holder, and onClick still checks the id
            // before acting.
            recognizeButton.setOnClickListener(this);
        }

        /**
         * The static bind forwards to the instance method, matching the call shape
         * onBindViewHolder uses for every holder type.
         */
        static void bind(PersonalDetailsViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfilePersonalDetails) {
                this.details = (ExternalProfilePersonalDetails) item;
                populate();
            }
        }

        private void populate() {
            // These two resets run on every bind, so a recycled header always starts with the
            // extra image hidden and the avatar fully opaque.
            hiddenView.setVisibility(View.GONE);
            avatar.setAlpha(1F);

            // Empty fields are skipped rather than cleared, so the view keeps whatever text it
            // already had, including text from an earlier bind of the same holder.
            if (!TextUtils.isEmpty(details.getName()))
                nameText.setText(details.getName());

            if (!TextUtils.isEmpty(details.getDesignation()))
                designationText.setText(details.getDesignation());

            if (!TextUtils.isEmpty(details.getAddress()))
                addressText.setText(details.getAddress());

            // Experience is hidden with INVISIBLE so its space in the header stays reserved when
            // there is no value.
            if (!TextUtils.isEmpty(details.getExperience())) {
                experienceText.setText(details.getExperience());
                experienceText.setVisibility(View.VISIBLE);
            } else
                experienceText.setVisibility(View.INVISIBLE);

            loadAvatar(details);

            // The recognize button appears only for an active profile, so inactive profiles cannot
            // raise the click that reaches the listener.
            if (!details.isActive()) {
                recognizeButton.setVisibility(View.GONE);
            } else {
                recognizeButton.setVisibility(View.VISIBLE);
            }
        }

        private void loadAvatar(ExternalProfilePersonalDetails details) {
            final String name = details.getName();
            // Initials are computed only for a name of at least two characters: a null or
            // one-character name passes an empty string, while a two-character name goes through
            // StringHelper.getInitials.
            avatar.loadImage(details.getImage(), name != null && name.length() >= 2 ?
                    StringHelper.getInitials(name) : "");
        }

        @Override
        public void onClick(View v) {
            // Without a listener the tap does nothing, not even the tracking call; with one,
            // tracking runs first, then the listener gets the bound details and this holder's
            // adapter position.
            if (listener != null && v.getId() == R.id.recognize) {
                tracker.trackScreen("External Profile", "_Recognize");
                listener.onItemClick(details, v, getAdapterPosition());
            }
        }
    }

    /**
     * Static because it needs nothing from the adapter; it is also the holder for every view type
     * the switch does not list.
     */
    static final class CardTitleViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleText;

        CardTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
        }

        static void bind(CardTitleViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileCardTitle) {
                ExternalProfileCardTitle cardTitle = (ExternalProfileCardTitle) item;
                if (!TextUtils.isEmpty(cardTitle.getTitle()))
                    titleText.setText(cardTitle.getTitle());
            }
        }
    }

    /**
     * Inner so it can call the adapter's hideIfLast for its divider.
     */
    final class ExperienceViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleText;
        private final AppCompatTextView subtitleText;
        private final AppCompatTextView startDateText;
        private final AppCompatTextView endDateText;
        private final View divider;

        ExperienceViewHolder(@NonNull final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            startDateText = itemView.findViewById(R.id.start_date);
            endDateText = itemView.findViewById(R.id.end_date);
            divider = itemView.findViewById(R.id.divider);
        }

        static void bind(ExperienceViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileExperienceDetails) {
                ExternalProfileExperienceDetails details = (ExternalProfileExperienceDetails) item;

                if (!TextUtils.isEmpty(details.getTitle()))
                    titleText.setText(details.getTitle());

                if (!TextUtils.isEmpty(details.getSubTitle()))
                    subtitleText.setText(details.getSubTitle());

                if (!TextUtils.isEmpty(details.getStartDate()))
                    startDateText.setText(details.getStartDate());

                if (!TextUtils.isEmpty(details.getEndDate()))
                    endDateText.setText(details.getEndDate());

                hideIfLast(divider, item.isLastItem());
            }
        }
    }

    /**
     * Same binding steps as VolunteeringViewHolder on the same layout, differing only in the model
     * class it accepts.
     */
    final class CertificationViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView titleText;
        private final AppCompatTextView descriptionText;
        private final View divider;

        CertificationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            descriptionText = itemView.findViewById(R.id.description);
            divider = itemView.findViewById(R.id.divider);
        }

        static void bind(CertificationViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileCertification) {
                ExternalProfileCertification certification = (ExternalProfileCertification) item;

                if (!TextUtils.isEmpty(certification.getTitle()))
                    titleText.setText(certification.getTitle());

                if (!TextUtils.isEmpty(certification.getDescription()))
                    descriptionText.setText(certification.getDescription());

                hideIfLast(divider, item.isLastItem());
            }
        }
    }

    final class VolunteeringViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleText;
        private final AppCompatTextView descriptionText;
        private final View divider;

        VolunteeringViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            descriptionText = itemView.findViewById(R.id.description);
            divider = itemView.findViewById(R.id.divider);
        }

        static void bind(VolunteeringViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileVolunteering) {
                final ExternalProfileVolunteering volunteering = (ExternalProfileVolunteering) item;

                if (!TextUtils.isEmpty(volunteering.getTitle()))
                    titleText.setText(volunteering.getTitle());

                if (!TextUtils.isEmpty(volunteering.getDescription()))
                    descriptionText.setText(volunteering.getDescription());

                hideIfLast(divider, item.isLastItem());
            }
        }
    }

    /**
     * Uses the experience layout; unlike ExperienceViewHolder it appends a separator to the start
     * date.
     */
    final class CommitteeViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView titleText;
        private final AppCompatTextView subtitleText;
        private final AppCompatTextView startDateText;
        private final AppCompatTextView endDateText;
        private final View divider;

        CommitteeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            startDateText = itemView.findViewById(R.id.start_date);
            endDateText = itemView.findViewById(R.id.end_date);
            divider = itemView.findViewById(R.id.divider);
        }

        static void bind(CommitteeViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileCommitteeDetails) {
                ExternalProfileCommitteeDetails committee = (ExternalProfileCommitteeDetails) item;

                if (!TextUtils.isEmpty(committee.getTitle()))
                    titleText.setText(committee.getTitle());

                if (!TextUtils.isEmpty(committee.getSubTitle()))
                    subtitleText.setText(committee.getSubTitle());

                if (!TextUtils.isEmpty(committee.getStartDate()))
                    startDateText.setText(String.format("%s - ", committee.getStartDate()));

                if (!TextUtils.isEmpty(committee.getEndDate()))
                    endDateText.setText(committee.getEndDate());

                hideIfLast(divider, item.isLastItem());
            }
        }
    }

    /**
     * Inner for hideIfLast; its date and place views are shown or hidden depending on which of the
     * two values exist.
     */
    final class EducationViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView titleText;
        private final AppCompatTextView subtitleText;
        private final AppCompatTextView dateText;
        private final AppCompatTextView placeText;
        private final View divider;

        EducationViewHolder(@NonNull final View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            subtitleText = itemView.findViewById(R.id.subtitle);
            dateText = itemView.findViewById(R.id.date);
            placeText = itemView.findViewById(R.id.place);
            divider = itemView.findViewById(R.id.divider);
        }

        static void bind(EducationViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileEducationDetails) {
                final ExternalProfileEducationDetails details = (ExternalProfileEducationDetails) item;

                if (!TextUtils.isEmpty(details.getTitle()))
                    titleText.setText(details.getTitle());

                if (!TextUtils.isEmpty(details.getSubTitle()))
                    subtitleText.setText(details.getSubTitle());

                // The four branches cover every combination of empty and non-empty date and place,
                // so exactly one runs: both gives "D - " followed by the place, place alone hides
                // the date view, date alone shows the date without the separator and hides the
                // place view, and neither hides both.
                if (!TextUtils.isEmpty(details.getDate()) && !TextUtils.isEmpty(details.getPlace())) {
                    dateText.setText(String.format("%s - ", details.getDate()));
                    placeText.setText(details.getPlace());
                    dateText.setVisibility(View.VISIBLE);
                    placeText.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(details.getPlace())
                        && TextUtils.isEmpty(details.getDate())) {
                    placeText.setText(details.getPlace());
                    dateText.setVisibility(View.GONE);
                    placeText.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(details.getPlace())
                        && !TextUtils.isEmpty(details.getDate())) {
                    dateText.setText(details.getDate());
                    dateText.setVisibility(View.VISIBLE);
                    placeText.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(details.getPlace())
                        && TextUtils.isEmpty(details.getDate())) {
                    dateText.setVisibility(View.GONE);
                    placeText.setVisibility(View.GONE);
                }

                hideIfLast(divider, item.isLastItem());
            }
        }
    }

    /**
     * Inner so onClick can read the adapter's items at click time.
     */
    public final class BadgesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final AppCompatTextView titleText;
        private final AppCompatTextView countText;
        /**
         * A per-holder copy of the adapter listener, refreshed on every bind; while null, clicks
         * are ignored.
         */
        private ItemClickListener<AbstractExternalProfileItem> listener;

        BadgesViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row is clickable, so the listener receives the row's view rather than a
            // child button.
            itemView.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.badge_title);
            countText = itemView.findViewById(R.id.badge_count);
        }

        static void bind(BadgesViewHolder holder, AbstractExternalProfileItem item) {
            holder.bindItem(item);
        }

        private void bindItem(AbstractExternalProfileItem item) {
            if (item instanceof ExternalProfileItemBadgesRecognition) {
                ExternalProfileItemBadgesRecognition badgesRecognition = (ExternalProfileItemBadgesRecognition) item;

                // Margins are applied on every bind because the item view's layout params stay
                // with the view when the holder is recycled.
                applyMargins(badgesRecognition, itemView);

                titleText.setText(badgesRecognition.getTitle());
                // String.valueOf ensures setText receives text; TextView's setText(int) overload
                // treats its argument as a string resource id.
                countText.setText(String.valueOf(badgesRecognition.getCount()));
            }
        }

        private void applyMargins(ExternalProfileItemBadgesRecognition badgesRecognition, View view) {

            // The cast relies on the row being laid out by a RecyclerView, which holds for holders
            // made in onCreateViewHolder.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Non-last rows get only a top margin and the last row only a bottom margin of
            // small_horizontal_margin; all four margins are written each time, so nothing carries
            // over from an earlier bind.
            if (!badgesRecognition.isLastItem()) {
                layoutParams.setMargins(0, view.getContext().getResources().
                        getDimensionPixelSize(R.dimen.small_horizontal_margin), 0, 0);
            } else {
                layoutParams.setMargins(0, 0, 0, view.getContext().getResources().
                        getDimensionPixelSize(R.dimen.small_horizontal_margin));
            }
            // Setting the params back makes the view lay out again with the new margins.
            view.setLayoutParams(layoutParams);
        }

        public void setListener(ItemClickListener<AbstractExternalProfileItem> listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time; NO_POSITION means the holder is not tied to an
            // adapter row, for example while it is being removed, so the click is dropped instead
            // of indexing items with -1.
            final int position = getAdapterPosition();
            if (listener == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            // The item is taken from the adapter's current list at the clicked position, not from
            // a reference kept at bind time.
            listener.onItemClick(items.get(position), v, position);
        }
    }
}
