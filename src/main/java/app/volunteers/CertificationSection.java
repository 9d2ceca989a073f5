/*
 * Shows CertificationUi items in a RecyclerView. Each row inflates item_volunteer into a
 * CertificationHolder that shares one actions object, and binding passes the item at that
 * position. The list is stored as given, not copied, so changes to it show only after the adapter
 * is notified.
 */
package app.volunteers;


import app.profile2.CertificationHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.profile.CertificationUi;

import java.util.List;

/**
 * Adapter for the profile's CertificationUi list; each row is a CertificationHolder that hands edits to the actions.
 */
public class CertificationSection extends RecyclerView.Adapter<CertificationHolder> {

  private final List<CertificationUi> items;
  private final CertificationActions actions;


  public CertificationSection(List<CertificationUi> items, CertificationActions actions) {
    this.items = items;
    this.actions = actions;

  }

  @NonNull @Override public CertificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView attaches the view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer, parent, false);
    return new CertificationHolder(view, actions);
  }

  @Override public void onBindViewHolder(@NonNull CertificationHolder holder, int position) {
    holder.bind(items.get(position));
  }

  @Override public int getItemCount() {
    // A null list counts as zero rows, so onBindViewHolder is never asked to read it.
    return items == null ? 0 : items.size();
  }

  /** Called when a row's edit control is tapped. */
  public interface CertificationActions {
    void onCertificationEdit(CertificationUi item);
  }
}
