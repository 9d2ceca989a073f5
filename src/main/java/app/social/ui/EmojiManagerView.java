package app.social.ui;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.List;

import app.base.BaseProfileListener;

/**
 * Emoji manager contract that extends BaseProfileListener.
 */
public interface EmojiManagerView extends BaseProfileListener {
    void showEmptyState();

    void showTitle(String title);

    void showEmoji(EmojiUi selectedEmojiUi);

    void showEmojiGrid(List<EmojiUi> emojiUis);

    /**
     * A single flag both shows and hides the loading state.
     */
    void setLoading(boolean isLoading);

    void hideEmojis();

    void showLoading();

    void hideLoading();

    void onServerError(String message);
}
