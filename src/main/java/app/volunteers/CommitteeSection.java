/*
 * Shows CommitteeUi items in a RecyclerView. Each row inflates item_volunteer into a
 * CommitteeHolder that shares one actions object and one AnalyticsTracker, and binding passes the
 * item at that position. The list is stored as given, not copied, so changes to it show only after
 * the adapter is notified.
 */
package app.volunteers;

import app.analytics2.AnalyticsTracker;
import app.profile2.CommitteeHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.CommitteeUi;

import java.util.List;

/**
 * Adapter for the profile's CommitteeUi list; each row is a CommitteeHolder that hands edits to the actions.
 */
public class CommitteeSection extends RecyclerView.Adapter<CommitteeHolder> {

  private final List<CommitteeUi> items;
  private final CommitteeActions actions;
  private final AnalyticsTracker analytics;

  public CommitteeSection(List<CommitteeUi> items, CommitteeActions actions, AnalyticsTracker analytics) {
    this.items = items;
    this.actions = actions;
    this.analytics = analytics;
  }

  @NonNull @Override public CommitteeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer, parent, false);
    // Every holder receives the same actions and analytics instances.
    return new CommitteeHolder(view, actions, analytics);
  }

  @Override public void onBindViewHolder(@NonNull CommitteeHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never asked to read it.
    return items == null ? 0 : items.size();
  }

  /** Called when a row's edit control is tapped. */
  public interface CommitteeActions {
    void onCommitteeEdit(CommitteeUi item);
  }
}
