/*
 * Backs the home feed list: it maps each item's type code to a share header, a humble-brag,
 * appreciation or badge post card, or a no-content card, and binds items to those holders. Callers
 * hand in listeners through the setters, and each holder copies them into its view when it is
 * created, so the setters must run before the list first creates holders. The header holder
 * forwards compose, events and jobs taps to HomeActions and builds one favourites filter chip per
 * FeedFilter. When a humble-brag card leaves the window, any media player in it that is playing is
 * stopped.
 */
package app.feed.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedFilter;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.feeds.FeedsHeader;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.FeedFavouriteHeaderView;
import com.pritazo.inspire.support.views.feeds.AppreciationFeedView;
import com.pritazo.inspire.support.views.feeds.BadgeFeedView;
import com.pritazo.inspire.support.views.feeds.HumbleBragFeedView;
import app.analytics2.AnalyticsTracker;
import app.view2.TitleImageViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The item list and every listener are shared by all inner holders, which read the adapter's
 * fields directly because they are inner classes.
 */
public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private final LayoutInflater inflater;
    private final AnalyticsTracker tracker;
    /**
     * The list is held by reference and not copied, and it may be null, in which case the adapter
     * reports zero items.
     */
    private List<AbstractFeedItem> items;
    
    private ItemClickListener<AbstractFeedItem> itemClickListener;
    private ItemClickListener<FeedUi> favouriteListener;
    private HomeActions homeActions;
    private FeedListener  feedListener;
    private ItemClickListener<FeedUi> userInfoListener;
    private ItemClickListener<FeedFilter> filterListener;
    
    public FeedAdapter(final Context context, final List<AbstractFeedItem> items, final AnalyticsTracker tracker) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.tracker = tracker;
    }
    
    @Nullable
    public AbstractFeedItem getItem(final int position) {
        // A position at or past the end gives null instead of throwing. A negative position still
        // goes to items.get and throws.
        if (position < getItemCount()) return items.get(position);
        return null;
    }
    
    public void setFeedListener(final FeedListener feedListener) {
        this.feedListener = feedListener;
    }
    
    public void setHomeActions(final HomeActions homeActions) {
        this.homeActions = homeActions;
    }
    
    public void setUserInfoListener(final ItemClickListener<FeedUi> onUserListener) {
        this.userInfoListener = onUserListener;
    }
    
    public void setItems(final List<AbstractFeedItem> items) {
        // Only swaps the reference and calls no notify method, so the caller must notify the
        // adapter for the list to redraw.
        this.items = items;
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a view type or a binding
        // while items is null.
        return (items != null ? items.size() : 0);
    }
    
    @Override
    public int getItemViewType(final int position) {
        // The type code comes from the item itself, so getType() decides which branch of
        // onCreateViewHolder builds the holder.
        final AbstractFeedItem feedItem = items.get(position);
        return feedItem.getType();
    }
    
    public void setItemClickListener(final ItemClickListener<AbstractFeedItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    
    public void setFavouriteListener(final ItemClickListener<FeedUi> favouriteListener) {
        this.favouriteListener = favouriteListener;
    }

    /** Told which favourites filter chip of the header was chosen. */
    public void setFilterListener(final ItemClickListener<FeedFilter> filterListener) {
        this.filterListener = filterListener;
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The casts below are a contract with getType(). Items of types 0, 1, 2, 3 and unknown
        // types must be FeedUi, and type NO_CONTENT must be FeedNoContent, or the cast throws
        // ClassCastException.
        if (holder instanceof ShareHeaderHolder) {
            final ShareHeaderHolder header = (ShareHeaderHolder) holder;
            // The header gets the raw item, and bindItem casts it to FeedsHeader itself, so a
            // HEADER-typed item of another class throws there.
            header.bindItem(items.get(position));
        } else if (holder instanceof HumbleBragHolder) {
            final HumbleBragHolder humbleBragHolder = (HumbleBragHolder) holder;
            humbleBragHolder.bindFeedUi((FeedUi) items.get(position));
        } else if (holder instanceof AppreciationHolder) {
            final AppreciationHolder appreciationHolder = (AppreciationHolder) holder;
            appreciationHolder.bindFeedUi((FeedUi) items.get(position));
        } else if (holder instanceof BadgeHolder) {
            final BadgeHolder badgeHolder = (BadgeHolder) holder;
            badgeHolder.bindFeedUi((FeedUi) items.get(position));
        } else if (holder instanceof TitleImageViewHolder) {
            // The no-content card supplies a title, a description and a drawable, all read from
            // the FeedNoContent item.
            final FeedNoContent noContent = (FeedNoContent) items.get(position);
            final TitleImageViewHolder titleImageViewHolder = (TitleImageViewHolder) holder;
            titleImageViewHolder.bind(noContent.getContent(), noContent.getDescription(), noContent.getDrawable());
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes used here: HEADER is the share header, then appreciation, badge, NO_CONTENT the no-content
        // card, and 0 or HUMBLE_BRAG humble brag. Any other code falls back to the humble brag layout, so
        // its item must still be a FeedUi.
        if (viewType == RecyclerViewType.HEADER) {
            return new ShareHeaderHolder(inflater.inflate(R.layout.item_share_compose, parent, false));
        } else if (viewType == FeedResponse.FEED_TYPE_HUMBLE_BRAG) {
            return new HumbleBragHolder(inflater.inflate(R.layout.item_more_feed, parent, false));
        } else if (viewType == FeedResponse.FEED_TYPE_APPRECIATION) {
            return new AppreciationHolder(inflater.inflate(R.layout.item_appreciation_feed_item, parent, false));
        } else if (viewType == FeedResponse.FEED_TYPE_BADGE) {
            return new BadgeHolder(inflater.inflate(R.layout.item_badge_feed_item, parent, false));
        } else if (viewType == RecyclerViewType.NO_CONTENT) {
            return new TitleImageViewHolder(inflater.inflate(R.layout.item_toptitle_image_feed, parent, false));
        } else if (viewType == 0) {
            return new HumbleBragHolder(inflater.inflate(R.layout.item_more_feed, parent, false));
        }
        return new HumbleBragHolder(inflater.inflate(R.layout.item_more_feed, parent, false));
    }
    
    /**
     * Interface for Feed events
     */
    public interface FeedListener {
        
        /**
         * Listen for comment click events
         *
         * @param feedUi   The feed object
         * @param position Position of the click
         */
        void onCommentClicked(final FeedUi feedUi, final int position);
        
        /**
         * Listen for share click events
         *
         * @param feedUi   The feed object
         * @param position Position of the click
         */
        void onShareClicked(final FeedUi feedUi, final int position);
        
        /**
         * Listen for like changes
         *
         * @param feedUi   The feed object
         * @param position Position of the feed
         */
        void onLikeChanged(final FeedUi feedUi, final int position);
        
        /**
         * Listen for reaction changes
         *
         * @param feedUi   The feed object
         * @param position Position of the feed
         */
        void onReactionChanged(final FeedUi feedUi, final int position);
        
        /**
         * Listen for hidden feed changes
         *
         * @param feedUi The feed object
         */
        void onFeedHidden(final FeedUi feedUi);
        
        /**
         * Listen for feed open
         *
         * @param feedUi The feed object
         */
        void onFeedOpened(final FeedUi feedUi);
        
        /**
         * Listen for tag click
         *
         * @param tag The tag
         */
        void onTagSelected(final String tag);
        
        /**
         * Used to notify the caller of added feed items.
         *
         * @param items added items
         */
        void onItemsAdded(final ArrayList<Object> items);
    }
    
    /**
     * Interface for home header actions
     */
    public interface HomeActions {
        
        /**
         * Open compose.
         */
        void openCompose();
        
        /**
         * Open jobs.
         */
        void openJobs();
        
        /**
         * Open events.
         */
        void openEvents();
    }
    
    /**
     * Share header view holder
     */
    final class ShareHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * Container that holds the filter chips, emptied and refilled on each bind.
         */
        private final LinearLayout favourites;
        
        ShareHeaderHolder(@NonNull final View itemView) {
            super(itemView);
    
            final ConstraintLayout compose = itemView.findViewById(R.id.layout_compose_text);
            final RelativeLayout events = itemView.findViewById(R.id.allEvents);
            final RelativeLayout jobs = itemView.findViewById(R.id.allJobs);
            final RelativeLayout docs = itemView.findViewById(R.id.allDocs);
            // Each tap is routed through a private method so that the current homeActions is read
            // at click time, not when the holder is built.
            compose.setOnClickListener(v -> onComposeClick());
            events.setOnClickListener(v -> onEventsClick());
            jobs.setOnClickListener(v -> onJobsClick());
            docs.setOnClickListener(v -> onJobsClick());
            favourites = itemView.findViewById(R.id.feed_favourites);
        }
    
        /** One chip per favourites filter of the header (FeedsHeader), in its order. */
        private void bindItem(final AbstractFeedItem header) {
            // The holder may be recycled, so old chips are removed first. Without this, every
            // rebind would add another full set of chips.
            favourites.removeAllViews();
            final List<FeedFilter> filters = ((FeedsHeader) header).getFeedFavourites();
            for (int i = 0; i < filters.size(); i++) {
                // Each chip gets its filter and its index, for example three filters give chips
                // with indexes 0, 1 and 2 in list order.
                final FeedFavouriteHeaderView chip = new FeedFavouriteHeaderView(itemView.getContext(), null);
                chip.setFilter(filters.get(i), i);
                // The chip receives filterListener as it stands at bind time, so a listener set
                // later reaches the chips only after a rebind.
                chip.setFavouriteClickListener(filterListener);
                favourites.addView(chip);
            }
        }
    
        private void onComposeClick() {
            // The screen is tracked before compose opens. homeActions must be set before any
            // header tap, or this call throws NullPointerException.
            tracker.trackScreen("Home", "_CreatePostWhatWouldYouLikeToShare");
            homeActions.openCompose();
        }
    
        private void onJobsClick() {
            homeActions.openJobs();
        }
    
        private void onEventsClick() {
            homeActions.openEvents();
        }
        
        
    }
    
    private final class HumbleBragHolder extends RecyclerView.ViewHolder {
        
        private final HumbleBragFeedView view;
        
        HumbleBragHolder(final View view) {
            super(view);
            this.view = view.findViewById(R.id.humblebrag_feed_view);
            // The listeners are read once, here, so changing them on the adapter afterwards does
            // not reach holders that already exist.
            this.view.setFeedItemClickListener(feedListener);
            this.view.setFeedUserInfoClickListener(userInfoListener);
            this.view.setOnFavouriteClickListener(favouriteListener);
            // false marks this card as a list entry and not the details screen.
            this.view.setIsDetailsView(false);
        }
        
        private void bindFeedUi(final FeedUi feedUi) {
            this.view.setFeedUi(feedUi);
            this.view.bind();
            // The position is set after bind and read from the adapter at bind time, so the view's
            // callbacks report the row that is bound now.
            this.view.setPosition(getAbsoluteAdapterPosition());
        }
        
    }
    
    private final class AppreciationHolder extends RecyclerView.ViewHolder {
        
        private final AppreciationFeedView view;
        
        AppreciationHolder(final View view) {
            super(view);
            this.view = view.findViewById(R.id.appreciation_feed_view);
            // Wired the same way as HumbleBragHolder: the listeners are captured at creation and
            // the card is marked as a list entry.
            this.view.setFeedItemClickListener(feedListener);
            this.view.setFeedUserInfoClickListener(userInfoListener);
            this.view.setOnFavouriteClickListener(favouriteListener);
            this.view.setIsDetailsView(false);
        }
        
        private void bindFeedUi(final FeedUi feedUi) {
            this.view.setFeedUi(feedUi);
            this.view.bind();
            this.view.setPosition(getAbsoluteAdapterPosition());
        }
        
    }
    
    private final class BadgeHolder extends RecyclerView.ViewHolder {
        
        private final BadgeFeedView view;
        
        BadgeHolder(final View view) {
            super(view);
            this.view = view.findViewById(R.id.badge_feed_view);
            // Same wiring as the other post holders, so the listeners must also be set before
            // these holders are built.
            this.view.setFeedItemClickListener(feedListener);
            this.view.setFeedUserInfoClickListener(userInfoListener);
            this.view.setOnFavouriteClickListener(favouriteListener);
            this.view.setIsDetailsView(false);
            
        }
        
        private void bindFeedUi(final FeedUi feedUi) {
            this.view.setFeedUi(feedUi);
            this.view.bind();
            this.view.setPosition(getAbsoluteAdapterPosition());
        }
        
    }
    
    @Override
    public void onViewDetachedFromWindow(@NonNull final RecyclerView.ViewHolder holder) {
        // Only humble-brag cards are checked here. Appreciation and badge cards hold no players in
        // this code.
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof HumbleBragHolder) {
            final HumbleBragFeedView humbleBragFeedView = ((HumbleBragHolder) holder).view;
            final ViewGroup group = humbleBragFeedView.pager;
            // The first child of the card's pager is cast to a RecyclerView of media pages. If it
            // has no child yet, the null check skips the whole loop.
            final RecyclerView recyclerView = (RecyclerView) group.getChildAt(0);
            if (recyclerView != null) {
                final int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View view = recyclerView.getChildAt(i);
                    // Each visible child is cast to MediaViewHolder, so every page in this list
                    // must use that holder type.
                    final MediaItemAdapter.MediaViewHolder mediaViewHolder = (MediaItemAdapter.MediaViewHolder) recyclerView.getChildViewHolder(view);
                    if (mediaViewHolder.getLayout().getVisibility() == View.VISIBLE) {
                        final Player exoPlayer = mediaViewHolder.getPlayerView().getPlayer();
                        // Only pages whose layout is VISIBLE and whose player exists and is
                        // playing are stopped. Paused players are left as they are.
                        if (exoPlayer != null && exoPlayer.isPlaying()) exoPlayer.stop();
                    }
                }
            }
        }
    }
}
