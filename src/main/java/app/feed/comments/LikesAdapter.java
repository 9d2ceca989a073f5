/*
 * Shows the people who liked a post. Each Likes row gets a title, a subtitle, an avatar loaded
 * from an image URL with the title's initials as a fallback, and a divider that is hidden on the
 * last row. A tap on the row container goes to likesListener with the Likes item and its adapter
 * position.
 */
package app.feed.comments;

import app.json.StringHelper;

import app.json.UiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.feeds.Likes;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;

import java.util.List;

public final class LikesAdapter extends RecyclerView.Adapter<LikesAdapter.LikeHolder> {
    
    private final LayoutInflater inflater;
    /**
     * The list is kept by reference and may be null, which getItemCount treats as empty.
     */
    private final List<Likes> likes;
    
    private ItemClickListener<Likes> likesListener;
    
    public LikesAdapter(final Context context, final List<Likes> likes) {
        this.inflater = LayoutInflater.from(context);
        this.likes = likes;
    }
    
    @Override
    public void onBindViewHolder(@NonNull final LikeHolder holder, final int position) {
        holder.bindLike(likes.get(position));
    }
    
    @NonNull
    @Override
    public LikeHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new LikeHolder(inflater.inflate(R.layout.item_like, parent, false));
    }
    
    public void setLikesListener(final ItemClickListener<Likes> likesListener) {
        this.likesListener = likesListener;
    }
    
    @Override
    public int getItemCount() {
        return (likes != null ? likes.size() : 0);
    }
    
    final class LikeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        /**
         * The currently bound Likes item, read by onClick, so a tap always reports the item this
         * recycled holder shows now.
         */
        private Likes like;
        
        private final AppCompatTextView titleView;
        private final AppCompatTextView subtitleView;
        
        private final View divider;
        private final UserInitialView avatarView;
        private final LinearLayout container;
        
        LikeHolder(final View view) {
            super(view);
            
            this.titleView = view.findViewById(R.id.like_title);
            this.subtitleView = view.findViewById(R.id.like_subtitle);
            this.avatarView = view.findViewById(R.id.thumbnail);
            this.divider = view.findViewById(R.id.label_divider);
            this.container = view.findViewById(R.id.like_container);
            // Only the container listens for taps, which is why onClick checks for its id.
            this.container.setOnClickListener(this);
        }
        
        private void bindLike(final Likes like) {
            this.like = like;
            // The subtitle is made visible again on every bind, because a recycled holder may have
            // had it hidden before.
            subtitleView.setVisibility(View.VISIBLE);
            UiUtils.setTextIfPresent(titleView, like.getTitle());
            UiUtils.setTextIfPresent(subtitleView, like.getSubTitle());
            // The initials come from the title, so the avatar still shows something when the image
            // URL gives nothing.
            avatarView.loadImage(like.getImageUrl(), StringHelper.getInitials(like.getTitle()));
            // The Likes item flags itself as last, and only that row hides its divider.
            divider.setVisibility(like.isLastItem() ? View.GONE : View.VISIBLE);
        }
        
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.like_container) {
                // likesListener must be set before rows can be tapped, or this call throws
                // NullPointerException.
                likesListener.onItemClick(like, view, getAbsoluteAdapterPosition());
            }
        }
    }
}
