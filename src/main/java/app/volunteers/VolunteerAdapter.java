/*
 * Lists VolunteerUi entries in a RecyclerView using the item_volunteer layout. Every row is a
 * VolunteerHolder built with the adapter's select listener and analytics tracker, and binding
 * hands the holder the entry at its position.
 */
package app.volunteers;

import app.analytics2.AnalyticsTracker;
import app.profile2.VolunteerHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.VolunteerUi;

import java.util.List;

public class VolunteerAdapter extends RecyclerView.Adapter<VolunteerHolder> {

  /**
   * Held by reference; a null list is reported as zero rows.
   */
  private final List<VolunteerUi> volunteers;
  private final VolunteerSelectListener listener;
  private final AnalyticsTracker analytics;

  public VolunteerAdapter(List<VolunteerUi> volunteers, VolunteerSelectListener listener, AnalyticsTracker analytics) {
    this.volunteers = volunteers;
    this.listener = listener;
    this.analytics = analytics;
  }

  @Override public void onBindViewHolder(@NonNull VolunteerHolder holder, int position) {
    holder.bind(volunteers.get(position));
  }

  @NonNull @Override public VolunteerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer, parent, false);
    // Every holder gets the same listener and tracker instances.
    return new VolunteerHolder(view, listener, analytics);
  }

  @Override public int getItemCount() {
    return volunteers == null ? 0 : volunteers.size();
  }

  /**
   * Callback handed to each holder, taking the chosen VolunteerUi.
   */
  public interface VolunteerSelectListener {
    void onVolunteerSelected(VolunteerUi volunteer);
  }
}
