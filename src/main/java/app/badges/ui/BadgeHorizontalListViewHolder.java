/*
 * Shows a horizontal, scrollable row of badges and scrolls it to the last item on every bind. Each
 * bind builds a new adapter over the given list.
 */
package app.badges.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.badges.BadgeUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

import app.json.CollectionUtils;
import badgeadapters.BadgeListAdapter;
import loaders.BadgeImageLoader;

public final class BadgeHorizontalListViewHolder extends RecyclerView.ViewHolder {
    private final RecyclerView badgeRecycler;

    public BadgeHorizontalListViewHolder(View itemView) {
        super(itemView);
        badgeRecycler = itemView.findViewById(R.id.badge_recycler);
        // The final false keeps the normal start-to-end order rather than a reversed layout.
        badgeRecycler.setLayoutManager(new LinearLayoutManager(badgeRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void bind(@NonNull List<BadgeUi> badgeList, ItemClickListener itemClickListener, BadgeImageLoader badgeImageLoader) {
        BadgeListAdapter badgeListAdapter = new BadgeListAdapter(badgeRecycler.getContext(),
                badgeList, itemClickListener, badgeImageLoader);
        badgeRecycler.setAdapter(badgeListAdapter);
        // The guard avoids scrolling to position -1 on an empty list. Five badges scroll to
        // position 4, so the newest end of the list is in view when the row appears.
        if (!CollectionUtils.isNullOrEmpty(badgeList)) {
            badgeRecycler.getLayoutManager().scrollToPosition(badgeList.size() - 1);
        }
    }
}
