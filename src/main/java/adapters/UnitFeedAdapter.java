/*
 * Item count, view types, holder creation and most binding are handed to an inner FeedAdapter
 * built over the same list. Only FacilityHeaderViewHolder rows are bound here, using entityType
 * and this adapter's two header listeners. The post-row setters hand their listeners straight to
 * the inner adapter, so they must be called on this object for the inner rows to report taps.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters2.FeedAdapter;
import app.ui.holder.FacilityHeaderViewHolder;

import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

/**
 * The unit feed: the rows of the hospital feed (app.adapters2.FeedAdapter), with the header's
 * heart shown for the unit's entity type.
 */
public final class UnitFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The inner adapter serves only as a delegate whose methods this adapter calls directly.
     */
    private final FeedAdapter rows;
    /**
     * onBindViewHolder treats the adapter position as an index into this list when it binds a
     * header row.
     */
    private final List<AbstractFeedItem> items;
    private final int entityType;
    private ItemClickListener<AbstractFeedItem> itemClickListener;
    private ItemClickListener<AbstractFeedItem> favoriteClickListener;

    public UnitFeedAdapter(Context context, List<AbstractFeedItem> items, int entityType) {
        // The inner adapter and this adapter share the same list instance.
        this.rows = new FeedAdapter(context, items);
        this.items = items;
        this.entityType = entityType;
    }

    /** Taps on the header's title. */
    public void setItemClickListener(ItemClickListener<AbstractFeedItem> listener) {
        this.itemClickListener = listener;
    }

    /** Taps on the header's heart. */
    public void setFavoriteClickListener(ItemClickListener<AbstractFeedItem> listener) {
        this.favoriteClickListener = listener;
    }

    public void setProfileClickListener(ItemClickListener<FeedUi> listener) {
        rows.setFeedUserInfoClickListener(listener);
    }

    /** Taps on a post's like heart. */
    public void setPostActionListener(ItemClickListener<FeedUi> listener) {
        rows.setFavouriteClickListener(listener);
    }

    /**
     * The qualified name separates this FeedListener's FeedAdapter from the imported
     * app.adapters2.FeedAdapter.
     */
    public void setFeedListener(app.feed.comments.FeedAdapter.FeedListener listener) {
        rows.setFeedItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return rows.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows are bound here instead of by the inner adapter, with the header flag set to
        // true, this unit's entityType, the heart and title listeners in that order, and null as
        // the last argument.
        if (holder instanceof FacilityHeaderViewHolder) {
            ((FacilityHeaderViewHolder) holder).bind(items.get(position), true, entityType,
                    favoriteClickListener, itemClickListener, null);
        } else {
            rows.onBindViewHolder(holder, position);
        }
    }
}
