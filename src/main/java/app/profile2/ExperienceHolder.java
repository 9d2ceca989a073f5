/*
 * Binds one professional experience entry into a profile list row: the role, the organization with
 * an optional location, and a start-to-end date range that shows the "present" string when there
 * is no end date. The edit button stays in the layout but is made invisible when no field can be
 * edited. An edit tap is tracked and then passed to ExperienceActions.
 */
package app.profile2;

import app.json.DateHelper;

import app.json.UiUtils;

import app.analytics2.AnalyticsTracker;
import app.volunteers.ExperienceSection;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

public class ExperienceHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private final ExperienceSection.ExperienceActions actions;
    private final AnalyticsTracker tracker;
    private ProfessionalExperienceUi experience;
    
    private AppCompatTextView roleView;
    private AppCompatTextView organizationView;
    private AppCompatTextView datesView;
    private View editIcon;
    
    public ExperienceHolder(@NonNull final View itemView, final ExperienceSection.ExperienceActions actions,
                            final AnalyticsTracker tracker) {
        super(itemView);
        this.actions = actions;
        this.tracker = tracker;
    
        initViews(itemView);
        
    }
    
    private void updateEditVisibility() {
        final boolean isVisible = experience.isEndDateEditable()
                || experience.isLocationEditable() ||
                experience.isOrganizationEditable()
                || experience.isRoleEditable()
                || experience.isStartDateEditable();
        
        // INVISIBLE keeps the button's space in the layout, so rows line up whether or not they
        // can be edited, unlike the education row, which uses GONE.
        if (!isVisible) setEditVisibility(View.INVISIBLE);
        else setEditVisibility(View.VISIBLE);
    }
    
    private void initViews(final View view) {
        editIcon = view.findViewById(R.id.edit_button);
        
        roleView = view.findViewById(R.id.title);
        organizationView = view.findViewById(R.id.description);
        datesView = view.findViewById(R.id.date);
        
        editIcon.setOnClickListener(this);
    }
    
    private void setEditVisibility(final int visibility) {
        if (editIcon != null) editIcon.setVisibility(visibility);
    }
    
    public void bind(final ProfessionalExperienceUi experience) {
        if (experience != null) {
            this.experience = experience;
            
            UiUtils.setTextIfPresent(roleView, experience.getRole());
            final String location = experience.getLocation();
    
            // A null or blank location shows the organization alone. Otherwise, for example,
            // "Acme" and "Berlin" give "Acme, Berlin".
            final String textOrganization =
                    (location == null || location.trim() == null || TextUtils.isEmpty(location.trim()) ? experience.getOrganization() :
                            String.format("%s, %s", experience.getOrganization(), location));
    
            UiUtils.setTextIfPresent(organizationView, textOrganization);
    
            String textEndDate = DateHelper.toMonthYear(experience.getEndDate());
            // An end date that converts to empty counts as ongoing and is shown with the localized
            // "present" string.
            if (TextUtils.isEmpty(textEndDate)) {
                textEndDate = datesView.getContext().getString(R.string.present);
            }
    
            // For example, a start converted to "Jan 2020" and no end date give "Jan 2020 - "
            // followed by the present string.
            final String date = (DateHelper.toMonthYear(experience.getStartDate()) + " - " + textEndDate);
            UiUtils.setTextIfPresent(datesView, date);
    
            updateEditVisibility();
        }
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_button) {
            if (actions != null && experience != null) {
                // The event is tracked before the edit action, and tracker must be non-null by
                // this point.
                tracker.trackScreen("Experience", "_Edit");
                actions.onExperienceEdit(experience);
            }
        }
        
    }
}
