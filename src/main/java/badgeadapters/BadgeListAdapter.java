/*
 * Shows a row of badges in a RecyclerView, each drawn by a BadgeViewHolder from item_badge. Unlike
 * CategoryBadgeAdapter, the colour comes from each badge itself, so badges of different categories
 * can sit side by side. Clicks and image loading go to the shared listener and loader.
 */
package badgeadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

import app.badges.ui.BadgeViewHolder;
import loaders.BadgeImageLoader;

/** A strip of badges (the "New Badges" row), each drawn in its own category colour. */
public final class BadgeListAdapter extends RecyclerView.Adapter<BadgeViewHolder> {

    private final Context context;
    private final List<BadgeUi> badges;
    private final ItemClickListener itemClickListener;
    private final BadgeImageLoader imageLoader;

    public BadgeListAdapter(Context context, List<BadgeUi> badges, ItemClickListener itemClickListener, BadgeImageLoader imageLoader) {
        this.context = context;
        this.badges = badges;
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BadgeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, so that
        // context's theme styles the row.
        return new BadgeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BadgeViewHolder holder, int position) {
        BadgeUi badge = badges.get(position);
        holder.bind(badge, badge.getColor(), itemClickListener, imageLoader);
    }

    @Override
    public long getItemId(int position) {
        // The badge's id becomes the row id, which RecyclerView uses only when stable ids are
        // turned on for the adapter.
        return badges.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return badges == null ? 0 : badges.size();
    }
}
