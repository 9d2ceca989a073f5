/*
 * Abstract feed card that inflates a layout chosen by the subclass, looks up its child views once,
 * and draws a FeedUi into them on each bind() call. Subclasses supply the layout id and the
 * FeedUi; callers set the details flag, the position and the listeners, then call bind(). bind()
 * shows either a flagged placeholder or the name, time, groups, like and comment counts, and the
 * avatar. One shared OnClickListener sends taps, chosen by view id, to whichever of three listener
 * slots is set, passing the current FeedUi and position.
 */
package com.pritazo.inspire.support.views.feeds;

import app.feed.comments.CommentAdapter;
import app.feed.comments.FeedAdapter;
import app.json.StringHelper;
import app.json.UiUtils;
import app.json.CollectionUtils;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.ItemClickListener;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.pritazo.inspire.data.db.entities.FeedGroup;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.support.views.UserInitialView;

import io.realm.RealmList;

import java.util.Locale;

public abstract class FeedItemView extends FrameLayout {
  private View bottomDivider;
  private AppCompatTextView commentsText;
  /**
   * Chooses between the compact group summary (false) and the clickable "Posted in" line (true),
   * and forces an avatar reload when true; it must be set before bind() to take effect.
   */
  public boolean detailsView;
  private AppCompatTextView detailText;
  private FeedAdapter.FeedListener feedItemClickListener;
  private ItemClickListener<FeedUi> feedUserInfoClickListener;
  private ItemClickListener<FeedUi> onFavouriteClickListener;
  private LinearLayout commentsContainer;
  private LinearLayout favouriteContainer;
  private LinearLayout likeContainer;
  private AppCompatImageView likeIcon;
  private AppCompatImageView likesIcon;
  private AppCompatTextView likesText;
  private AppCompatTextView jobTitleText;
  private AppCompatTextView likeLabel;
  private AppCompatTextView groupsText;
  private TextView postedInText;
  private AppCompatTextView nameText;
  private UserInitialView userInitialView;
  private AppCompatTextView timeText;
  private AppCompatImageView avatarImage;
  private FeedUi feedUi;
  private View contentView;
  private View flaggedView;
  private View shareButton;
  /**
   * Adapter position passed back to listeners with each click; it is only stored, never derived
   * here.
   */
  private int position;
  private CommentAdapter.CommentActionListener feedClickListener;

  /**
   * initViews runs here, so it calls the subclass's getFeedLayoutId() before the subclass
   * constructor body has run. clickListener is already set at that point, because field
   * initializers run right after super().
   */
  public FeedItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * Routes each tap by view id. Every branch checks its listener for null, so a tap on a view
   * whose listener is unset does nothing. feedUi is the value captured by the last bind().
   */
  protected final OnClickListener clickListener = new OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.f_feed_item_favouriteContainer:

          // The favourite listener wins and receives likeIcon as the view; only without it does
          // the comment-action listener get a generic item click.
          if (onFavouriteClickListener != null) {
            onFavouriteClickListener.onItemClick(feedUi, likeIcon, position);
          } else {
            if (feedClickListener != null) {
              feedClickListener.onFeedItemClicked(feedUi);
            }
          }

          break;
        case R.id.f_feed_item_likesContainer:

          // The likes summary reacts only when there is at least one like.
          if (feedUi.getLikeCount() > 0 && feedItemClickListener != null) {
            feedItemClickListener.onFeedHidden(feedUi);
          }

          break;
        // Both ids toggle the like through the same callback.
        case R.id.f_feed_item_like_info:
        case R.id.f_feed_item_like_text:

          if (feedItemClickListener != null) {
            feedItemClickListener.onLikeChanged(feedUi, position);
          }

          break;

        case R.id.f_feed_item_commentsText:

          if (feedItemClickListener != null) {
            feedItemClickListener.onCommentClicked(feedUi, position);
          }

          break;
        // Both info ids (list and details layouts) report the tapped view itself to the user-info
        // listener.
        case R.id.f_feed_details_view_info:
        case R.id.f_feed_item_details_view_info:

          if (feedUserInfoClickListener != null) {
            feedUserInfoClickListener.onItemClick(feedUi, view, position);
          }
          break;
        case R.id.f_feed_item_shareButton:

          if (feedItemClickListener != null)
            feedItemClickListener.onShareClicked(feedUi, position);

          break;
        case R.id.f_feed_item_commentsContainer:

          if (feedItemClickListener != null)
            feedItemClickListener.onCommentClicked(feedUi, position);

          break;
      }
    }
  };

  /**
   * Binds only the four containers; the details info view is wired in initViews, and commentsText
   * is wired in bind() only when it has comments.
   */
  private void bindClickListeners() {
    favouriteContainer.setOnClickListener(clickListener);
    likeContainer.setOnClickListener(clickListener);
    shareButton.setOnClickListener(clickListener);
    commentsContainer.setOnClickListener(clickListener);
  }

  private void initViews() {

    // attachToRoot is true, so the inflated views become children of this FrameLayout and the
    // findViewById calls below can find them; this must come first.
    LayoutInflater.from(getContext()).inflate(getFeedLayoutId(), this, true);

    userInitialView = findViewById(R.id.f_feed_item_image);
    nameText = findViewById(R.id.f_feed_item_name);
    timeText = findViewById(R.id.f_feed_item_time);
    jobTitleText = findViewById(R.id.f_feed_item_job_title);
    likeIcon = findViewById(R.id.f_feed_item_likeIcon);
    likeLabel = findViewById(R.id.f_feed_item_likeIcon_label);
    detailText = findViewById(R.id.f_feed_item_detailText);

    avatarImage = findViewById(R.id.f_feed_item_Avatar);

    shareButton = findViewById(R.id.f_feed_item_shareButton);
    contentView = findViewById(R.id.f_feed_item_contentView);
    flaggedView = findViewById(R.id.f_feed_item_flaggedView);
    bottomDivider = findViewById(R.id.f_feed_item_bottomDivider);

    // Hidden by default; setBottomDividerVisibility is the only way to show it.
    bottomDivider.setVisibility(View.GONE);

    findViewById(R.id.f_feed_item_details_view_info).setOnClickListener(clickListener);

    favouriteContainer = findViewById(R.id.f_feed_item_favouriteContainer);
    likeContainer = findViewById(R.id.f_feed_item_likesContainer);

    likesIcon = findViewById(R.id.f_feed_item_likesIcon);
    likesText = findViewById(R.id.f_feed_item_likesText);
    commentsText = findViewById(R.id.f_feed_item_commentsText);

    commentsContainer = findViewById(R.id.f_feed_item_commentsContainer);
    groupsText = findViewById(R.id.f_feed_item_groupText);
    postedInText = findViewById(R.id.f_feed_item_postedInText);

    bindClickListeners();
  }

  /**
   * In list mode it shows the first group's name, adds a count of the others when there are more,
   * and hides the text when there are none. In details mode it hides the text and shifts timeText,
   * because postedInText carries the groups instead.
   */
  private void bindGroups() {

    if (!detailsView) {
      RealmList<FeedGroup> feedGroups = feedUi.getFeedGroups();

      if (!CollectionUtils.isNullOrEmpty(feedGroups)) {
        groupsText.setVisibility(VISIBLE);
        int groupsCount = feedGroups.size();

        if (groupsCount == 1) {
          groupsText.setText(feedGroups.get(0).getName());
        } else {
          // With 3 groups named A, B and C this gives "A ... and " followed by the plural text for
          // 2.
          groupsText.setText(String.format(Locale.US, "%s %s and %s", feedGroups.get(0).getName(), "...", UiUtils.getQuantityText(groupsText.getContext(), groupsCount - 1, R.plurals.feed_groups_count)));
        }
      } else {
        groupsText.setVisibility(GONE);
      }
    } else {
      groupsText.setVisibility(GONE);
      setMargin(timeText);
    }

  }

  /**
   * Liked with 1 like shows just the "you" string; liked with 4 shows "you and" plus the plural
   * text for 3; not liked with 4 shows "4".
   */
  private void bindLikes() {
    if (feedUi.isLiked()) {
      if (feedUi.getLikeCount() == 1) {
        likesText.setText(likesText.getContext().getString(R.string.you));
      } else {
        likesText.setText(String.format(Locale.US, "%s and %s", likesText.getContext().getString(R.string.you), UiUtils.getQuantityText(likesText.getContext(), feedUi.getLikeCount() - 1, R.plurals.feed_likes_others_count)));
      }
    } else {
      likesText.setText(String.valueOf(feedUi.getLikeCount()));
    }
  }

  /**
   * Only works when the view's parent is a RelativeLayout, since the params are cast to that type;
   * it sets the left margin to the size_56px dimension.
   */
  private void setMargin(View view) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
    layoutParams.setMargins(view.getContext().getResources().getDimensionPixelSize(R.dimen.size_56px), -1, 0, 0);
    view.setLayoutParams(layoutParams);
  }

  /**
   * In details mode it writes "Posted in <first group>", plus " and <plural for the rest>" when
   * there are several groups, then makes the group part clickable. The line is hidden in list mode
   * or when there are no groups.
   */
  private void bindPostedIn() {
    if (detailsView) {
      RealmList<FeedGroup> feedGroups = feedUi.getFeedGroups();

      if (!CollectionUtils.isNullOrEmpty(feedGroups)) {
        postedInText.setVisibility(VISIBLE);
        int groupsCount = feedGroups.size();

        if (groupsCount == 1) {
          postedInText.setText(String.format(Locale.US, "%s %s", "Posted in", feedGroups.get(0).getName()));
        } else {
          postedInText.setText(String.format(Locale.US, "%s %s and %s", "Posted in", feedGroups.get(0).getName(), UiUtils.getQuantityText(postedInText.getContext(), groupsCount - 1, R.plurals.feed_groups_count)));
        }

        // Appending, even an empty string, switches the TextView buffer to an editable one, so the
        // Spannable cast in bindGroupLinks succeeds.
        postedInText.append("");

        bindGroupLinks();

      } else {
        postedInText.setVisibility(GONE);
      }
    } else {
      postedInText.setVisibility(GONE);
    }
  }

  /**
   * Spans the text from index 10 to the end with a link that reports a user-info click to the
   * comment-action listener.
   */
  private void bindGroupLinks() {
    Spannable spans = (Spannable) postedInText.getText();
    // Without LinkMovementMethod, taps never reach the clickable span.
    postedInText.setMovementMethod(LinkMovementMethod.getInstance());

    // Skips the "Posted in " prefix so only the group part is clickable
    int WORD_LENGTH = 10;
    spans.setSpan(new LinkClickableSpan() {

      @Override
      public void onClick(View widget) {

        if (feedClickListener != null) {
          feedClickListener.onFeedUserInfoClicked(feedUi);
        }
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Draws the link bold in the secondary text colour with no underline.
        ds.setFakeBoldText(true);
        ds.setColor(postedInText.getContext().getResources().getColor(R.color.colorTextSecondary));
        ds.setUnderlineText(false);
      }
    }, WORD_LENGTH, postedInText.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  public FeedAdapter.FeedListener getFeedItemClickListener() {
    return feedItemClickListener;
  }

  public ItemClickListener<FeedUi> getFeedUserInfoClickListener() {
    return feedUserInfoClickListener;
  }

  /**
   * Called from the constructor, so it must not depend on subclass fields set in the subclass
   * constructor.
   */
  protected abstract int getFeedLayoutId();

  /**
   * Read again on every bind(), so the card always reflects the subclass's current item.
   */
  protected abstract FeedUi getFeedUi();


  public ItemClickListener<FeedUi> getOnFavouriteClickListener() {
    return onFavouriteClickListener;
  }

  public final int getPosition() {
    return position;
  }

  public void bind() {

    // Cached so click handlers and span callbacks act on the item last drawn.
    this.feedUi = getFeedUi();

    // Flagged items show only the placeholder and return early; the content views keep whatever
    // the previous bind left in them.
    if (feedUi.isFlag()) {
      contentView.setVisibility(GONE);
      flaggedView.setVisibility(VISIBLE);
      return;
    }

    contentView.setVisibility(VISIBLE);
    flaggedView.setVisibility(GONE);

    nameText.setText(feedUi.getName());

    bindGroups();

    bindPostedIn();


    // A relative time of exactly "0s" is shown as "Just Now"; getTime() must not be null here.
    if (feedUi.getTime().equals("0s")) {
      timeText.setText("Just Now");
    } else {
      timeText.setText(feedUi.getTime());
    }

    jobTitleText.setText(feedUi.getJobTitle());

    // The like icon and label colours follow the current user's like state.
    if (feedUi.isLiked()) {
      likeIcon.setImageResource(R.drawable.ic_like_icon_selected);
      likeLabel.setTextColor(ContextCompat.getColorStateList(likeLabel.getContext(), R.color.selector_text_like_icon));
    } else {
      likeIcon.setImageResource(R.drawable.ic_like_icon_default);
      likeLabel.setTextColor(ContextCompat.getColorStateList(likeLabel.getContext(), R.color.selector_text_like_icon_onclick));
    }

    // With zero likes the whole likes summary is hidden, so bindLikes runs only for counts of 1 or
    // more.
    if (feedUi.getLikeCount() == 0) {
      likeContainer.setVisibility(GONE);
    } else {
      likeContainer.setVisibility(VISIBLE);
      likesIcon.setImageResource(feedUi.isLiked() ? R.drawable.ic_like_icon_selected : R.drawable.ic_like_icon_default);
      bindLikes();
    }

    // With zero comments the count is hidden and gets no click listener; otherwise the plural
    // text, for example for 2 comments, is shown and made tappable.
    if (feedUi.getCommentCount() == 0) {
      commentsText.setVisibility(GONE);
    } else {
      commentsText.setVisibility(VISIBLE);
      commentsText.setText(UiUtils.getQuantityText(commentsText.getContext(), feedUi.getCommentCount(), R.plurals.feed_comments_count));
      commentsText.setOnClickListener(clickListener);
    }

    // Skips reloading the avatar when the item reports it is already loaded, except in details
    // mode, where it always reloads.
    if (!feedUi.isLoaded() || detailsView)
      userInitialView.loadImage(feedUi.getUserImageUrl(), StringHelper.getInitials(feedUi.getName()));
  }

  /**
   * Takes View visibility constants such as VISIBLE or GONE.
   */
  public void setBottomDividerVisibility(int visibility) {
    this.bottomDivider.setVisibility(visibility);
  }

  public void setFeedItemClickListener(FeedAdapter.FeedListener feedItemClickListener) {
    this.feedItemClickListener = feedItemClickListener;
  }

  public void setFeedUserInfoClickListener(ItemClickListener<FeedUi> feedUserInfoClickListener) {
    this.feedUserInfoClickListener = feedUserInfoClickListener;
  }

  /**
   * Affects only the next bind().
   */
  public void setIsDetailsView(boolean detailsView) {
    this.detailsView = detailsView;
  }

  public void setOnFavouriteClickListener(ItemClickListener<FeedUi> onFavouriteClickListener) {
    this.onFavouriteClickListener = onFavouriteClickListener;
  }

  public final void setPosition(int position) {
    this.position = position;
  }

  /**
   * This overload is chosen by argument type and fills a separate slot, used by the favourite
   * fallback and the "Posted in" link.
   */
  public void setFeedItemClickListener(CommentAdapter.CommentActionListener commentActionListener) {
    feedClickListener = commentActionListener;
  }
}
