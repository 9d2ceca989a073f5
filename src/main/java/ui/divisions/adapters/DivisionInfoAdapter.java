/*
 * Shows a flat list of DivisionInfoItem rows, each with a title, an image and a favorite icon
 * whose drawable reflects the item's liked flag. Each holder sends both row taps and favorite-icon
 * taps to one onClick, which tells them apart by view id. Favorite taps go to the favorite
 * listener, while other taps log an analytics event and go to the item listener. Images are loaded
 * through Glide with a bearer Authorization header built from the token given at construction, and
 * a holder skips reloading when it is rebound to the URL it already requested.
 */
package ui.divisions.adapters;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

public final class DivisionInfoAdapter extends RecyclerView.Adapter<DivisionInfoAdapter.DivisionInfoItemViewHolder>
{
    private final LayoutInflater inflater;
    /**
     * Compared with each item's name to decide whether that row's favorite icon is hidden.
     */
    private final String searchQuery;
    private final List<DivisionInfoItem> items;
    private final RequestOptions imageOptions;
    private final AnalyticsTracker analyticsTracker;
    private final String authToken;
    /**
     * Receives taps on the favorite icon. When it is unset, such taps are handled as row taps in
     * onClick.
     */
    private ItemClickListener<DivisionInfoItem> favoriteClickListener;
    private ItemClickListener<DivisionInfoItem> itemClickListener;

    public DivisionInfoAdapter(Context context, List<DivisionInfoItem> items,
                               String searchQuery, AnalyticsTracker analyticsTracker,
                               String authToken)
    {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.searchQuery = searchQuery;
        this.analyticsTracker = analyticsTracker;
        this.authToken = authToken;
        imageOptions = new RequestOptions().placeholder(R.drawable.placeholder_zoom);
    }

    @Override
    public void onBindViewHolder(@NonNull DivisionInfoItemViewHolder holder, int position)
    {
        // The item at the position is passed through as is. A null entry leaves the holder's views
        // unchanged.
        holder.bindItem(items.get(position));
    }

    @Override
    @NonNull
    public DivisionInfoItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new DivisionInfoItemViewHolder(inflater.inflate(R.layout.search_units_contents_item, parent, false));
    }

    public void setFavoriteClickListener(ItemClickListener<DivisionInfoItem> favoriteClickListener)
    {
        this.favoriteClickListener = favoriteClickListener;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    public void setItemClickListener(ItemClickListener<DivisionInfoItem> itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    final class DivisionInfoItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        private final AppCompatImageView image;
        private final AppCompatImageView favoriteButton;
        private final AppCompatTextView titleText;
        /**
         * Set after the first image request. Rebinding this holder to the same image URL does not start another load.
         */
        private boolean imageLoaded = false;
        private String loadedImageUrl;

        DivisionInfoItemViewHolder(View itemView)
        {
            super(itemView);
            // The row and the favorite icon share this holder as their listener, and onClick
            // separates them by view id.
            itemView.setOnClickListener(this);
            image = itemView.findViewById(R.id.search_units_image);
            favoriteButton = itemView.findViewById(R.id.search_units_favorite);
            favoriteButton.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.search_units_title);
        }

        private void bindItem(DivisionInfoItem item)
        {
            if (item == null) {
                return;
            }

            // With a null or empty query the name is compared against an empty string, and an
            // exact name match hides the favorite icon.
            String search = TextUtils.isEmpty(searchQuery) ? "" : searchQuery;
            if (item.getName().equals(search)) {
                favoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
            }

            // An empty name clears the previous title.
            if (!TextUtils.isEmpty(item.getName())) {
                titleText.setText(item.getName());
            } else {
                titleText.setText("");
            }

            // Liked items show the remove icon, and all others show the add icon.
            favoriteButton.setImageResource(item.isLiked() ? R.drawable.favorite_remove_icon : R.drawable.favorite_add_icon);

            if (!imageLoaded || !TextUtils.equals(item.getImageUrl(), loadedImageUrl)) {
                String url = item.getImageUrl();
                // The header is attached to this one request and carries the token captured at
                // construction.
                GlideUrl urlWithHeader = new GlideUrl(url, new LazyHeaders.Builder()
                        .addHeader("Authorization", "Bearer " + authToken)
                        .build());

                Glide.with(image.getContext())
                        .load(urlWithHeader)
                        .apply(imageOptions)
                        .into(image);

                imageLoaded = true;
                loadedImageUrl = url;
            }
        }

        @Override
        public void onClick(View view)
        {
            // When the favorite icon is tapped but no favorite listener is set, the tap falls
            // through to the else branch and is treated as a row tap.
            if (view.getId() == R.id.search_units_favorite && favoriteClickListener != null) {
                // getAdapterPosition is used as the list index, so the item reported is the one
                // currently at this row's position.
                favoriteClickListener.onItemClick(items.get(getAdapterPosition()), view, getAdapterPosition());
            } else {
                if (itemClickListener != null) {
                    // The event is logged only when an item listener is set, and it records the
                    // title as it is displayed in the row.
                    analyticsTracker.trackScreenWithProperties("Explore_Feeds", "_Tab Click", EventParams.of("Division", titleText.getText().toString()));
                    itemClickListener.onItemClick(items.get(getAdapterPosition()), view, getAdapterPosition());
                }
            }
        }
    }
}
