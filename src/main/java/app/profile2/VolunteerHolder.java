/*
 * Binds one volunteering entry into a profile list row, showing its role and organization. The
 * date view is hidden for good when the row is created. A tap on the edit button is tracked and
 * then passed to VolunteerSelectListener with the bound entry.
 */
package app.profile2;

import app.volunteers.VolunteerAdapter;

import app.json.UiUtils;

import app.analytics2.AnalyticsTracker;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;

public class VolunteerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private final VolunteerAdapter.VolunteerSelectListener actions;
    private VolunteerUi volunteer;
    
    private AppCompatTextView roleView;
    private AppCompatTextView organizationView;
    private final AnalyticsTracker tracker;
    
    public VolunteerHolder(@NonNull final View itemView, final VolunteerAdapter.VolunteerSelectListener actions,
                           final AnalyticsTracker tracker) {
        super(itemView);
        this.actions = actions;
        this.tracker = tracker;
        
        initViews(itemView);
        
    }
    
    private void initViews(final View view) {
        final AppCompatImageView editIcon = view.findViewById(R.id.edit_button);
        
        roleView = view.findViewById(R.id.title);
        organizationView = view.findViewById(R.id.description);
        
        final AppCompatTextView date = view.findViewById(R.id.date);
        // The layout is shared with rows that show dates, and volunteering entries have none, so
        // the date view is hidden once here and never bound.
        date.setVisibility(View.GONE);
        
        editIcon.setOnClickListener(this);
        
    }
    
    public void bind(final VolunteerUi volunteer) {
        // A null entry is skipped, and the row keeps its earlier text and earlier bound entry.
        if (volunteer != null) {
            this.volunteer = volunteer;
            
            UiUtils.setTextIfPresent(roleView, volunteer.getRole());
            UiUtils.setTextIfPresent(organizationView, volunteer.getOrganization());
            
        }
        
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_button) {
            // No selection is reported until bind has stored an entry, and tracker must be
            // non-null once actions is set.
            if (actions != null && volunteer != null) {
                tracker.trackScreen("Volunteering", "_Edit");
                actions.onVolunteerSelected(volunteer);
            }
        }
    }
}
