/*
 * Shows an appreciation post in a feed: an optional sticker, an optional picture fetched with the
 * signed-in user's access token, the post text, and an optional target name whose trailing part is
 * a tappable link. The caller sets the item with setFeedUi and then calls bind, which fills every
 * child view from it. Taps on the sticker and text go to the feed listener's reaction callback,
 * taps on the picture to its like callback, and taps on the linked name to its open callback, each
 * with the current item.
 */
package com.pritazo.inspire.support.views.feeds;

import oauth.AuthStateManager;

import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.feeds.FeedUi;
import com.pritazo.inspire.support.views.SquareImageView;

import org.apache.commons.text.StringEscapeUtils;

public final class AppreciationFeedView extends AppreciationFeedBase {

    private AppCompatTextView textView;
    private AppCompatTextView targetTextView;
    private SquareImageView imageView;
    private View stickerContainer;
    private AppCompatTextView stickerUnicodeText;
    private AppCompatTextView stickerTitleText;
    private FeedUi feedUi;
    @javax.inject.Inject
    AuthStateManager authSession;

    public AppreciationFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bindViews looks up children with findViewById, so it runs only after the superclass
        // constructor has finished.
        bindViews();
    }

    /**
     * The sticker and the text both report through notifyFeedClicked, while the picture uses its
     * own imageClickListener field.
     */
    private void bindViews() {
        imageView = findViewById(R.id.feed_item_imageView);
        imageView.setOnClickListener(imageClickListener);
        textView = findViewById(R.id.feed_item_textView);
        targetTextView = findViewById(R.id.feed_item_target_name_textView);
        stickerContainer = findViewById(R.id.feed_item_sticker_container);
        stickerUnicodeText = findViewById(R.id.feed_item_sticker_unicode_textView);
        stickerTitleText = findViewById(R.id.feed_item_sticker_title_textView);

        // Manual Click listeners
        stickerContainer.setOnClickListener(v -> notifyFeedClicked());
        textView.setOnClickListener(v -> notifyFeedClicked());
    }

    /** A tap on the post's picture opens it full screen. */
    private final OnClickListener imageClickListener = v -> getFeedItemClickListener().onLikeChanged(feedUi, getPosition());

    /**
     * feedUi is read when the tap happens, so the callback always gets the item most recently set,
     * not the one present when listeners were attached.
     */
    private void notifyFeedClicked() {
        getFeedItemClickListener().onReactionChanged(feedUi, getPosition());
    }

    @Override
    protected int getFeedLayoutId() {
        return R.layout.feed_appreciation_view;
    }

    @Override
    public FeedUi getFeedUi() {
        return feedUi;
    }

    @Override
    public void bind() {
        // setFeedUi must have been called first; every branch below dereferences feedUi.
        super.bind();

        // The sticker is held with Java escape sequences, so unescapeJava turns a backslash-u code
        // into the real character before it is shown.
        if (!TextUtils.isEmpty(feedUi.getStickerUnicode())) {
            stickerContainer.setVisibility(View.VISIBLE);
            stickerUnicodeText.setText(StringEscapeUtils.unescapeJava(feedUi.getStickerUnicode()));
            stickerTitleText.setText(feedUi.getStickerTitle());
        } else {
            stickerContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(feedUi.getImageUrl())) {
            imageView.setVisibility(View.VISIBLE);
            // An item already marked as loaded skips the request, leaving whatever the image view
            // currently holds.
            if (!feedUi.isImageLoaded()) {
                final String imageUrl = feedUi.getImageUrl();
                // The request carries a bearer Authorization header built from the current auth
                // state, so authSession must be injected before bind reaches this branch.
                com.bumptech.glide.load.model.GlideUrl glideUrl =
                        new com.bumptech.glide.load.model.GlideUrl(imageUrl, new com.bumptech.glide.load.model.LazyHeaders.Builder()
                                .addHeader("Authorization", "Bearer " + authSession.getCurrent().getAccessToken())
                                .build());

                Glide.with(imageView.getContext())
                        .load(glideUrl)
                        .centerCrop()
                        .into(imageView);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The post text is unescaped the same way as the sticker.
        textView.setText(StringEscapeUtils.unescapeJava(feedUi.getText()));

        // Builds the label as the string resource, a space, then the target name, and makes part
        // of it clickable.
        if (!TextUtils.isEmpty(feedUi.getTargetName())) {
            targetTextView.setText(R.string.feed_appreciation_for);
            targetTextView.append(" " + feedUi.getTargetName());

            // append switches the TextView to an editable buffer, so the returned text can be cast
            // to Spannable and styled in place.
            Spannable spans = (Spannable) targetTextView.getText();
            // Without LinkMovementMethod the span's onClick would never fire.
            targetTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // The span runs from character offset 17 to the end of the label.
            spans.setSpan(new LinkClickableSpan() {
                @Override
                public void onClick(View view) {
                   // The listener may be unset, so the open callback is only invoked when one
                   // exists.
                   if (getFeedItemClickListener() != null) {
                       getFeedItemClickListener().onFeedOpened(feedUi);
                   }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The linked part is drawn bold and without the default link underline.
                    ds.setTypeface(ResourcesCompat.getFont(targetTextView.getContext(), R.font.poppins_bold));
                    ds.setUnderlineText(false);
                }
            }, 17, targetTextView.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Must be called before bind for this view to show the item.
     */
    public void setFeedUi(FeedUi feedUi) {
        this.feedUi = feedUi;
    }
}
