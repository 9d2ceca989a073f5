/*
 * Shows professional experience entries in a RecyclerView. Each row is inflated from
 * item_volunteer and handed to an ExperienceHolder together with the shared actions and analytics
 * tracker, then bound to the entry at its position, so tapping a row's edit control reaches
 * onExperienceEdit with that entry.
 */
package app.volunteers;

import app.analytics2.AnalyticsTracker;
import app.profile2.ExperienceHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.ProfessionalExperienceUi;

import java.util.List;

/**
 * Adapter for the profile's ProfessionalExperienceUi list; each row is a ExperienceHolder that hands edits to the actions.
 */
public class ExperienceSection extends RecyclerView.Adapter<ExperienceHolder> {

  private final List<ProfessionalExperienceUi> items;
  private final ExperienceActions actions;
  /**
   * Passed on to every holder this adapter creates; the adapter itself records nothing with it.
   */
  private final AnalyticsTracker analytics;

  public ExperienceSection(List<ProfessionalExperienceUi> items, ExperienceActions actions, AnalyticsTracker analytics) {
    this.items = items;
    this.actions = actions;
    this.analytics = analytics;
  }

  @NonNull @Override public ExperienceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false because RecyclerView adds the row view to the parent
    // itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer, parent, false);
    return new ExperienceHolder(view, actions, analytics);
  }

  @Override public void onBindViewHolder(@NonNull ExperienceHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /** Called when a row's edit control is tapped. */
  public interface ExperienceActions {
    void onExperienceEdit(ProfessionalExperienceUi item);
  }
}
