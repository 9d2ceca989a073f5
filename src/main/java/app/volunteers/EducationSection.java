/*
 * Shows education entries in a RecyclerView. Each row is inflated from item_education and handed
 * to an EducationHolder with the shared actions, then bound to the entry at its position, so
 * tapping a row's edit control reaches onEducationEdit with that entry.
 */
package app.volunteers;


import app.profile2.EducationHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.EducationUi;

import java.util.List;

/**
 * Adapter for the profile's EducationUi list; each row is a EducationHolder that hands edits to the actions.
 */
public class EducationSection extends RecyclerView.Adapter<EducationHolder> {

  /**
   * Kept as passed in and read at bind and count time.
   */
  private final List<EducationUi> items;
  private final EducationActions actions;


  public EducationSection(List<EducationUi> items, EducationActions actions) {
    this.items = items;
    this.actions = actions;

  }

  @NonNull @Override public EducationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education, parent, false);
    // Every holder gets the same actions object.
    return new EducationHolder(view, actions);
  }

  @Override public void onBindViewHolder(@NonNull EducationHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows, so no row is bound.
    return items == null ? 0 : items.size();
  }

  /** Called when a row's edit control is tapped. */
  public interface EducationActions {
    void onEducationEdit(EducationUi item);
  }
}
