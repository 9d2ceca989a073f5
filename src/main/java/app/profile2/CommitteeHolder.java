/*
 * Binds one committee membership into a profile list row: its role, the committee name and a
 * "start - end" range of month and year. A tap on the edit button is tracked as a screen event and
 * then passed to CommitteeActions with the bound item, once bind has stored one.
 */
package app.profile2;

import app.json.DateHelper;

import app.json.UiUtils;

import app.analytics2.AnalyticsTracker;
import app.volunteers.CommitteeSection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

public class CommitteeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private final CommitteeSection.CommitteeActions actions;
    private CommitteeUi committee;
    
    private AppCompatTextView roleView;
    private AppCompatTextView nameView;
    private AppCompatTextView datesView;
    private final AnalyticsTracker tracker;
    
    
    public CommitteeHolder(@NonNull final View itemView, final CommitteeSection.CommitteeActions actions, final AnalyticsTracker tracker) {
        super(itemView);
        this.actions = actions;
        this.tracker = tracker;
        
        initViews(itemView);
        
    }
    
    private void initViews(final View view) {
        final AppCompatImageView editIcon = view.findViewById(R.id.edit_button);
        
        roleView = view.findViewById(R.id.title);
        nameView = view.findViewById(R.id.description);
        datesView = view.findViewById(R.id.date);
        
        // Unlike the certification row, the edit button here stays visible, so this listener can
        // fire.
        editIcon.setOnClickListener(this);
        
    }
    
    public void bind(final CommitteeUi committee) {
        // A null committee is skipped, so the row keeps its earlier content.
        if (committee != null) {
            this.committee = committee;
            
            UiUtils.setTextIfPresent(roleView, committee.getRole());
            UiUtils.setTextIfPresent(nameView, committee.getCommitteeName());
            // Both dates are converted separately and joined with " - ", so the text always
            // contains the separator even when one side converts to an empty string.
            UiUtils.setTextIfPresent(datesView,
                    (DateHelper.isoToMonthYear(committee.getStartDate()) + " - " + DateHelper.isoToMonthYear(committee.getEndDate())));
        }
        
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_button) {
            if (actions != null && committee != null) {
                // tracker must be non-null when actions and committee are set, or this line throws
                // before the edit action runs.
                tracker.trackScreen("Committees", "_Edit");
                actions.onCommitteeEdit(committee);
            }
        }
    }
}
