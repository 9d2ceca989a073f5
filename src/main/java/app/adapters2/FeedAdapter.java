/*
 * Shows a mixed feed in a RecyclerView, picking a holder kind from each item's getType().
 * onCreateViewHolder inflates one layout per type, and onBindViewHolder chooses what to do by the
 * holder's class and pushes the item's data into it. The three feed holders copy the adapter's
 * listener fields into their views when they are constructed, so those setters must be called
 * before the RecyclerView first creates holders. Later changes reach only holders created
 * afterward. The header holder instead reads itemListener and detailsListener each time it is
 * bound. The list is held by reference, so changes made outside appear once the caller notifies
 * the adapter.
 */
package app.adapters2;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.feeds.FeedNoContent;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.feeds.AppreciationFeedView;
import com.pritazo.inspire.support.views.feeds.BadgeFeedView;
import com.pritazo.inspire.support.views.feeds.HumbleBragFeedView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.view2.TitleImageViewHolder;
import app.ui.holder.FacilityHeaderViewHolder;

public final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * getItemCount treats a null list as empty, but getItemViewType and onBindViewHolder index
     * into it directly, so it must be non-null whenever the count is above zero.
     */
    private final List<AbstractFeedItem> feeds;
    /**
     * Handed to each feed view when its holder is built; replacing it later does not update
     * holders that already exist.
     */
    private app.feed.comments.FeedAdapter.FeedListener feedItemClickListener;
    private ItemClickListener<FeedUi> feedUserInfoClickListener;
    private ItemClickListener<FeedUi> favouriteClickListener;
    /**
     * Read at bind time by the header holder, so a new value takes effect on the next bind.
     */
    private ItemClickListener<AbstractFeedItem> detailsListener;
    private String title;
    /**
     * Read at bind time by the header holder, like detailsListener.
     */
    private ItemClickListener<AbstractFeedItem> itemListener;

    public FeedAdapter(Context context, List<AbstractFeedItem> feeds) {
        this.feeds = feeds;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Applies to header rows from their next bind, even if holders already exist.
     */
    public void setDetailsListener(ItemClickListener<AbstractFeedItem> detailsListener) {
        this.detailsListener = detailsListener;
    }

    /**
     * Set this before the list is first laid out; feed holders read the field only in their
     * constructors.
     */
    public void setFeedItemClickListener(app.feed.comments.FeedAdapter.FeedListener feedItemClickListener) {
        this.feedItemClickListener = feedItemClickListener;
    }

    public void setFeedUserInfoClickListener(ItemClickListener<FeedUi> feedUserInfoClickListener) {
        this.feedUserInfoClickListener = feedUserInfoClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemListener(ItemClickListener<AbstractFeedItem> itemListener) {
        this.itemListener = itemListener;
    }

    public void setFavouriteClickListener(ItemClickListener<FeedUi> favouriteClickListener) {
        this.favouriteClickListener = favouriteClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so no other method is called for a null list.
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type is returned as the view type, so it must be a value that
        // onCreateViewHolder maps to the right holder. An unrecognised type still yields a humble
        // brag holder, which onBindViewHolder then feeds with a FeedUi cast.
        return feeds.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by item type. Each branch casts the item to what that
        // holder expects: FeedUi for the three feed holders and FeedNoContent for the title image
        // holder. A holder of any other class is left unbound.
        if (holder instanceof FacilityHeaderViewHolder) {
            ((FacilityHeaderViewHolder) holder).bind(feeds.get(position), false, 2, itemListener, detailsListener, null);
        }else if(holder instanceof HumbleBragViewHolder){
            HumbleBragViewHolder.bind((HumbleBragViewHolder) holder, (FeedUi) feeds.get(position));
        }else if(holder instanceof AppreciationViewHolder){
            AppreciationViewHolder.bind((AppreciationViewHolder) holder, (FeedUi) feeds.get(position));
        }else if(holder instanceof BadgeViewHolder) {
            BadgeViewHolder.bind((BadgeViewHolder) holder, (FeedUi) feeds.get(position));
        }else if(holder instanceof TitleImageViewHolder){
            // The no-content item supplies the text pair and drawable shown by the title image
            // holder.
            FeedNoContent item= (FeedNoContent) feeds.get(position);
            ((TitleImageViewHolder) holder).bind(item.getContent(), item.getDescription(), item.getDrawable());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type HEADER gives the single-title holder, then appreciation, badge, NO_CONTENT title image. Type
        // HUMBLE_BRAG, type 0 and any other value give the humble brag holder.
        if(viewType== RecyclerViewType.HEADER){
            // Header rows are bound with the fixed arguments false, 2 and null, plus the two
            // listeners read at bind time.
            return new FacilityHeaderViewHolder(inflater.inflate(R.layout.item_feed_single_title, parent, false));
        }
        else if (viewType == FeedResponse.FEED_TYPE_HUMBLE_BRAG) {
            return new HumbleBragViewHolder(inflater.inflate(R.layout.recycler_feed_humble_brag_layout, parent, false));
        }else if(viewType == FeedResponse.FEED_TYPE_APPRECIATION){
            return new AppreciationViewHolder(inflater.inflate(R.layout.recycler_feed_appreciation_layout, parent, false));
        }else if(viewType == FeedResponse.FEED_TYPE_BADGE){
            return new BadgeViewHolder(inflater.inflate(R.layout.recycler_feed_badge_layout, parent, false));
        }else if(viewType== RecyclerViewType.NO_CONTENT){
            return new TitleImageViewHolder(inflater.inflate(R.layout.item_feed_title_image, parent, false));
        }
        else if (viewType == 0) {
            return new HumbleBragViewHolder(inflater.inflate(R.layout.recycler_feed_humble_brag_layout, parent, false));
        }else
            return new HumbleBragViewHolder(inflater.inflate(R.layout.recycler_feed_humble_brag_layout, parent, false));
    }

    /**
     * This is an inner, non-static class, so its constructor can read the adapter's listener
     * fields as they stand at that moment. The view is also flagged as not being a details view.
     */
    private final class HumbleBragViewHolder extends RecyclerView.ViewHolder{

        private final HumbleBragFeedView humbleBragView;

        HumbleBragViewHolder(View view) {
            super(view);
            // The inflated layout must contain view_humble_brag, or the listener calls below fail.
            humbleBragView= view.findViewById(R.id.view_humble_brag);
            humbleBragView.setFeedItemClickListener(feedItemClickListener);
            humbleBragView.setFeedUserInfoClickListener(feedUserInfoClickListener);
            humbleBragView.setOnFavouriteClickListener(favouriteClickListener);
            humbleBragView.setIsDetailsView(false);
        }

        /**
         * A static entry point that forwards to the instance method, so the adapter only needs a
         * cast and one call.
         */
        static void bind(HumbleBragViewHolder holder, FeedUi feed){
            holder.bindFeed(feed);
        }

        /**
         * The steps run in order: set the data, then call bind(), then store the position. The
         * position comes from getAdapterPosition(), not from the position argument of
         * onBindViewHolder.
         */
        private void bindFeed(FeedUi feed){
            humbleBragView.setFeedUi(feed);
            humbleBragView.bind();
            humbleBragView.setPosition(getAdapterPosition());
        }
    }

    /**
     * Built the same way as the humble brag holder, but around the appreciation view; it gets the
     * same three listeners and the same non-details flag.
     */
    private final class AppreciationViewHolder extends RecyclerView.ViewHolder{

        private final AppreciationFeedView appreciationView;

        AppreciationViewHolder(View view) {
            super(view);
            appreciationView= view.findViewById(R.id.view_appreciation);
            appreciationView.setFeedItemClickListener(feedItemClickListener);
            appreciationView.setFeedUserInfoClickListener(feedUserInfoClickListener);
            appreciationView.setOnFavouriteClickListener(favouriteClickListener);
            appreciationView.setIsDetailsView(false);
        }

        static void bind(AppreciationViewHolder holder, FeedUi feed){
            holder.bindFeed(feed);
        }

        /**
         * Data is set first, then bind(), then the adapter position, as in the humble brag holder.
         */
        private void bindFeed(FeedUi feed){
            appreciationView.setFeedUi(feed);
            appreciationView.bind();
            appreciationView.setPosition(getAdapterPosition());
        }
    }

    /**
     * Built the same way as the other feed holders, but around the badge view from
     * recycler_feed_badge_layout.
     */
    private final class BadgeViewHolder extends RecyclerView.ViewHolder{

        private final BadgeFeedView badgeView;

        BadgeViewHolder(View view) {
            super(view);
            badgeView= view.findViewById(R.id.view_badge);
            badgeView.setFeedItemClickListener(feedItemClickListener);
            badgeView.setFeedUserInfoClickListener(feedUserInfoClickListener);
            badgeView.setOnFavouriteClickListener(favouriteClickListener);
            badgeView.setIsDetailsView(false);
        }

        static void bind(BadgeViewHolder holder, FeedUi feed){
            holder.bindFeed(feed);
        }

        /**
         * Data is set first, then bind(), then the adapter position.
         */
        private void bindFeed(FeedUi feed){
            badgeView.setFeedUi(feed);
            badgeView.bind();
            badgeView.setPosition(getAdapterPosition());
        }
    }

    /**
     * Declares four callbacks. The feed and favourite callbacks identify the feed by a String id,
     * the user-info callback passes a profile picture URL, and the badge callback passes a Long
     * id.
     */
    public interface FeedActionListener {

        void onFeedItemClick(final String feedId);

        void onUserInfoClick(final String profilePicUrl);

        void onFavouriteClick(final String feedId);

        void onBadgeClick(final Long badgeId);
    }
}
