/*
 * Binds one education entry into a profile list row: the degree, the focus and a combined school
 * and date line. After binding, the edit button is shown only if at least one of the entry's
 * fields is editable. Taps on the edit button or the edit label both open the edit action for the
 * bound entry.
 */
package app.profile2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import app.volunteers.EducationSection;

public class EducationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    
    /**
     * The callback for edits. It may be null, which makes taps do nothing.
     */
    private final EducationSection.EducationActions actions;
    private EducationUi education;
    
    private AppCompatTextView degreeView;
    private AppCompatTextView focusView;
    private AppCompatTextView schoolDateView;
    private AppCompatTextView editLabel;
    private AppCompatImageView editIcon;
    
    public EducationHolder(@NonNull final View itemView, final EducationSection.EducationActions actions) {
        super(itemView);
        this.actions = actions;
        
        initViews(itemView);
        
    }
    
    private void updateEditVisibility() {
        // Reads the stored education, so it may only run after bind has set it, as bind does.
        final boolean isVisible = education.isIsDateEditable()
                || education.isIsDegreeEditable() ||
                education.isIsSchoolEditable()
                || education.isIsImageUrlEditable()
                || education.isIsFocusEditable();
        
        // GONE removes the edit button from the layout completely when no field can be edited.
        if (!isVisible) setEditVisibility(View.GONE);
        else setEditVisibility(View.VISIBLE);
    }
    
    private void initViews(final View view) {
        editIcon = view.findViewById(R.id.edit_button);
        
        degreeView = view.findViewById(R.id.title);
        focusView = view.findViewById(R.id.description);
        schoolDateView = view.findViewById(R.id.school_date);
        editLabel = view.findViewById(R.id.edit_text_view);
        
        editIcon.setOnClickListener(this);
        // The label and the icon share one listener, and onClick accepts either id.
        editLabel.setOnClickListener(this);
        
    }
    
    private void bindSchoolDate(final EducationUi education) {
        
        // There are four cases. With neither school nor date, the view is cleared; with one
        // of them, that value is shown alone. With both, the date comes first, e.g. date "2015"
        // and school "State University" give "2015 - State University".
        if (TextUtils.isEmpty(education.getSchool()) && TextUtils.isEmpty(education.getDate())) {
            // Show nothing
            schoolDateView.setText("");
        } else if (TextUtils.isEmpty(education.getSchool()) &&
                !TextUtils.isEmpty(education.getDate())) {
            schoolDateView.setText(education.getDate());
            // The edit label's visibility is set only in this date-only branch. The other branches
            // leave whatever state an earlier bind gave it.
            if (education.isIsSchoolEditable()) editLabel.setVisibility(View.VISIBLE);
            else editLabel.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(education.getSchool()) &&
                TextUtils.isEmpty(education.getDate())) {
            schoolDateView.setText(education.getSchool());
        } else {
            schoolDateView.setText(String.format("%s - %s", education.getDate(), education.getSchool()));
        }
        
    }
    
    private void bindDegree(final EducationUi education) {
        // An empty degree leaves the view's earlier text untouched, and a recycled row can still
        // show the degree of an earlier entry.
        if (!TextUtils.isEmpty(education.getDegree())) degreeView.setText(education.getDegree());
    }
    
    private void bindFocus(final EducationUi education) {
        // Same rule as the degree: an empty focus does not clear the view.
        if (!TextUtils.isEmpty(education.getFocus())) focusView.setText(education.getFocus());
    }
    
    private void setEditVisibility(final int visibility) {
        // The null check covers a layout without an edit_button.
        if (editIcon != null) editIcon.setVisibility(visibility);
    }
    
    public void bind(final EducationUi education) {
        // A null entry is ignored, so the edit visibility check never runs without a stored
        // education.
        if (education != null) {
            this.education = education;
            
            bindDegree(education);
            bindFocus(education);
            bindSchoolDate(education);
            
            updateEditVisibility();
            
        }
        
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edit_button || view.getId() == R.id.edit_text_view) {
            if (actions != null && education != null) {
                // Both ids end here with the same call, so the label and the icon do the same
                // thing.
                actions.onEducationEdit(education);
            }
        }
        
    }
}
