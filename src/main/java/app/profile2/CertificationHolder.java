/*
 * Binds one certification into a profile list row: its title, its description and its earned date
 * formatted as a full month name and year. A tap on the edit button is passed to
 * CertificationActions with the bound item, but only once bind has stored a non-null
 * certification.
 */
package app.profile2;

import app.json.DateHelper;
import app.json.UiUtils;

import app.volunteers.CertificationSection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.CertificationUi;

public class CertificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    private final CertificationSection.CertificationActions actions;
    private CertificationUi certification;
    
    private AppCompatTextView titleView;
    private AppCompatTextView descriptionView;
    private AppCompatTextView dateView;
    
    public CertificationHolder(@NonNull final View itemView, final CertificationSection.CertificationActions actions) {
        super(itemView);
        this.actions = actions;
        
        initViews(itemView);
        
    }
    
    private void initViews(final View view) {
        final AppCompatImageView editIcon = view.findViewById(R.id.edit_button);
        
        titleView = view.findViewById(R.id.title);
        descriptionView = view.findViewById(R.id.description);
        dateView = view.findViewById(R.id.date);
        
        editIcon.setOnClickListener(this);
        // The edit button is hidden as soon as the row is created, and nothing in this holder
        // shows it again.
        editIcon.setVisibility(View.GONE);
        
    }
    
    public void bind(final CertificationUi certification) {
        // A null certification is ignored, so the row keeps whatever an earlier bind wrote.
        if (certification != null) {
            this.certification = certification;
            UiUtils.setTextIfPresent(titleView, certification.getTitle());
            UiUtils.setTextIfPresent(descriptionView, certification.getDescription());
            // The date is written only when present. Otherwise dateView is cleared.
            if (certification.getDateEarned() != null)
                UiUtils.setTextIfPresent(dateView, DateHelper.formatDate(certification.getDateEarned(), "MMMM yyyy"));
            else
                dateView.setText("");
        }
        
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_button) {
            // Both checks are needed: actions can be null, and certification stays null until the
            // first non-null bind.
            if (actions != null && certification != null) {
                actions.onCertificationEdit(certification);
            }
        }
    }
}
