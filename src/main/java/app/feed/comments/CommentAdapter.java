/*
 * Shows a comment thread as a list whose rows are either a header with the feed post being
 * commented on or a single comment. getItemViewType reads each item's type, onCreateViewHolder
 * turns that type into a header or comment holder, and onBindViewHolder fills the holder from the
 * same list position. Click listeners are stored on the adapter and read by the holders. The
 * header holder copies the listeners into its feed views when it is built, so the setters should
 * be called before the list creates its rows.
 */
package app.feed.comments;

import app.json.StringHelper;
import app.json.UiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pritazo.inspire.R;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;
import com.pritazo.inspire.models.ui.feeds.AbstractCommentItem;
import com.pritazo.inspire.models.ui.feeds.CommentHeader;
import com.pritazo.inspire.models.ui.feeds.CommentUi;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.views.UserInitialView;
import com.pritazo.inspire.support.views.feeds.AppreciationFeedView;
import com.pritazo.inspire.support.views.feeds.BadgeFeedView;
import com.pritazo.inspire.support.views.feeds.FeedItemView;
import com.pritazo.inspire.support.views.feeds.HumbleBragFeedView;

import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final LayoutInflater inflater;
  /**
   * The caller's list itself is kept, not a copy, so changes to it appear once the adapter is
   * notified.
   */
  private final List<AbstractCommentItem> comments;
  private ItemClickListener<FeedUi> userInfoListener;
  private CommentActionListener commentActionListener;
  private FeedAdapter.FeedListener feedClickListener;

  public CommentAdapter(Context context, List<AbstractCommentItem> comments) {
    this.inflater = LayoutInflater.from(context);
    this.comments = comments;
  }


  public void setUserInfoListener(ItemClickListener<FeedUi> listener) {
    this.userInfoListener = listener;
  }

  public void setCommentActionListener(CommentActionListener listener) {
    this.commentActionListener = listener;
  }

  public void setFeedClickListener(FeedAdapter.FeedListener listener) {
    this.feedClickListener = listener;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the list never asks for a type or binding from it.
    return comments != null ? comments.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // Type HEADER must be a CommentHeader and type COMMENT a CommentUi, because onCreateViewHolder and
    // onBindViewHolder rely on that pairing.
    return comments.get(position)
        .getType();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The holder class comes from the view type of this position, so each cast below matches the
    // item it reads.
    if (holder instanceof CommentItemHolder) {
      ((CommentItemHolder) holder).bindItem(comments.get(position));
    } else if (holder instanceof CommentHeaderHolder) {
      ((CommentHeaderHolder) holder).bindFeed(
          ((CommentHeader) comments.get(position)).getFeedUi());
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Each type gets its own layout and holder class, which onBindViewHolder later tells apart
    // with instanceof.
    if (viewType == AbstractCommentItem.Type.HEADER) {
      return new CommentHeaderHolder(
          inflater.inflate(R.layout.feed_comment_header, parent, false));
    } else if (viewType == AbstractCommentItem.Type.COMMENT) {
      return new CommentItemHolder(inflater.inflate(R.layout.comments_item_list, parent, false));
    } else {
      // Any type other than HEADER or COMMENT fails here rather than producing an empty row.
      throw new IllegalStateException("Invalid ViewType CommentUi");
    }
  }

  /**
   * ViewHolder for a single comment
   */
  final class CommentItemHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {

    private final AppCompatTextView titleView;
    private final AppCompatTextView timeView;
    private final AppCompatTextView subtitleView;
    private final AppCompatTextView textView;
    private final AppCompatTextView extraTextView;
    private final LinearLayout actionsLayout;
    private final RelativeLayout reactionsLayout;
    private final AppCompatImageView imageView;
    private final UserInitialView avatarView;
    private final AppCompatTextView footerTextView;
    /**
     * The comment most recently bound to this row. onClick passes it to the listener, and it stays
     * null until a CommentUi is bound.
     */
    private CommentUi comment;

    CommentItemHolder(View itemView) {
      super(itemView);
      this.titleView = itemView.findViewById(R.id.title);
      this.timeView = itemView.findViewById(R.id.time);
      this.subtitleView = itemView.findViewById(R.id.subtitle);
      this.textView = itemView.findViewById(R.id.text);
      this.avatarView = itemView.findViewById(R.id.avatar_view);
      this.actionsLayout = itemView.findViewById(R.id.action_layout);
      this.imageView = itemView.findViewById(R.id.imageview);
      // Taps on the action layout and the icon layout both go to onClick, which tells them apart
      // by view id.
      this.actionsLayout.setOnClickListener(this);
      this.reactionsLayout = itemView.findViewById(R.id.icon_layout);
      this.reactionsLayout.setOnClickListener(this);
      this.extraTextView = itemView.findViewById(R.id.extra_text);
      this.footerTextView = itemView.findViewById(R.id.footer_text);
    }

    /**
     * Items that are not a CommentUi leave the row unchanged, including any content from its
     * previous use.
     */
    private void bindItem(AbstractCommentItem item) {
      if (item instanceof CommentUi) {
        this.comment = (CommentUi) item;
        // These views are hidden again on every bind because a recycled row may have shown them
        // for an earlier comment.
        extraTextView.setVisibility(View.GONE);
        footerTextView.setVisibility(View.GONE);

        // The margin is reapplied on each bind, using the same dimension resource every time.
        applyMargin(timeView);

        UiUtils.setTextIfPresent(titleView, this.comment.getTitle());
        UiUtils.setTextIfPresent(subtitleView, this.comment.getSubTitle());
        // unescapeJava turns escape sequences in the stored text, such as a backslash followed by
        // n, into the characters they stand for. Emoji processing runs only once EmojiCompat has
        // finished loading. Otherwise the unescaped text is shown as it is.
        if (this.comment.getText() != null
            && EmojiCompat.get()
            .getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
          textView.setText(EmojiCompat.get()
              .process(StringEscapeUtils.unescapeJava(this.comment.getText())));
        } else if (this.comment.getText() != null) {
          textView.setText(StringEscapeUtils.unescapeJava(this.comment.getText()));
        } else {
          // A missing text is cleared so a recycled row does not keep the previous comment's text.
          textView.setText("");
        }
        timeView.setText(this.comment.getTime());
        // The avatar gets both the image URL and initials taken from the title.
        avatarView.loadImage(this.comment.getImageUrl(),
            StringHelper.getInitials(this.comment.getTitle()));
      }
    }

    /**
     * Sets the left margin of the time view from a dimension resource
     *
     * @param timeView the time view of the comment
     */
    private void applyMargin(View timeView) {
      // The cast assumes the time view's parent is a RelativeLayout. With any other parent it
      // throws ClassCastException.
      ViewGroup.MarginLayoutParams layoutParams =
          (RelativeLayout.LayoutParams) timeView.getLayoutParams();
      // Only the left margin is taken from the resource. The other three margins are passed as the
      // literal values shown.
      layoutParams.setMargins(
          timeView.getContext()
              .getResources()
              .getDimensionPixelSize(R.dimen.margin_dp40),
          -1,
          0,
          0);
      timeView.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
      // The listener is read at click time, so a listener set after the row was built still
      // receives clicks. With no listener, clicks are ignored.
      if (commentActionListener != null) {
        if (v.getId() == R.id.action_layout) {
          commentActionListener.onCommentClicked(this.comment);
        } else if (v.getId() == R.id.icon_layout) {
          commentActionListener.onCommentUserClicked(this.comment);
        }
      }
    }
  }

  /**
   * Common ViewHolder which is used for both HumbleBrag ,Badge and appreciation
   */
  final class CommentHeaderHolder extends RecyclerView.ViewHolder {

    private final HumbleBragFeedView humbleBragView;
    private final AppreciationFeedView appreciationView;
    private final BadgeFeedView badgeView;

    CommentHeaderHolder(View itemView) {
      super(itemView);
      // The header layout holds all three feed views at once, and bindFeed shows one of them and
      // hides the rest.
      this.humbleBragView = itemView.findViewById(R.id.humblebrag_container);
      this.appreciationView = itemView.findViewById(R.id.appreciation_container);
      this.badgeView = itemView.findViewById(R.id.badge_container);
      this.humbleBragView.setBottomDividerVisibility(View.VISIBLE);
      this.appreciationView.setBottomDividerVisibility(View.VISIBLE);
      this.badgeView.setBottomDividerVisibility(View.VISIBLE);

      // Listener fields are read here, when the holder is created, so a listener set after this
      // point does not reach these views through this call.
      attachListeners(this.humbleBragView);
      attachListeners(this.appreciationView);
      attachListeners(this.badgeView);
    }

    private void bindFeed(FeedUi feedUi) {
      // A badge shows the badge view, an appreciation the appreciation view, and any other type the humble
      // brag view.
      if (feedUi.getType() == FeedResponse.FEED_TYPE_BADGE) {
        this.badgeView.setVisibility(View.VISIBLE);
        this.badgeView.setFeedUi(feedUi);
        this.badgeView.bind();
        this.badgeView.setIsDetailsView(true);
        appreciationView.setVisibility(View.GONE);
        this.humbleBragView.setVisibility(View.GONE);
      } else if (feedUi.getType() == FeedResponse.FEED_TYPE_APPRECIATION) {
        this.appreciationView.setVisibility(View.VISIBLE);
        this.appreciationView.setFeedUi(feedUi);
        this.appreciationView.bind();
        this.appreciationView.setIsDetailsView(true);
        this.badgeView.setVisibility(View.GONE);
        this.humbleBragView.setVisibility(View.GONE);
      } else {
        // Truncation is turned off before bind so the full post is shown in this detail header.
        this.humbleBragView.truncationDisabled = true;
        this.humbleBragView.setVisibility(View.VISIBLE);
        this.humbleBragView.setFeedUi(feedUi);
        this.humbleBragView.bind();
        this.humbleBragView.setIsDetailsView(true);
        this.badgeView.setVisibility(View.GONE);
        this.appreciationView.setVisibility(View.GONE);
      }
    }

    /**
     * attach the click listener of the item views
     *
     * @param feedItemView the corrisponding view been displayed
     */
    private void attachListeners(FeedItemView feedItemView) {
      feedItemView.setFeedItemClickListener(commentActionListener);
      feedItemView.setFeedItemClickListener(feedClickListener);
      feedItemView.setFeedUserInfoClickListener(userInfoListener);
    }
  }

  /**
   * The adapter gives an implementation to the header's feed views through
   * setFeedItemClickListener, so the feed callbacks come from those views. onClick calls the
   * comment callbacks, onCommentClicked for the action layout and onCommentUserClicked for the
   * icon layout.
   */
  public interface CommentActionListener {
    void onCommentClicked(CommentUi v);

    void onCommentUserClicked(CommentUi v);

    void onFeedItemClicked(FeedUi feedUi);

    void onFeedUserInfoClicked(FeedUi feedUi);
  }
}
