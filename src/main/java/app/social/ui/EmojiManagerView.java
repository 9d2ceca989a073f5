/*
 * Callbacks for an emoji manager screen: a title, the selected emoji, the emoji grid, an empty
 * state and server errors.
 */
package app.social.ui;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.List;

import app.base.MvpView;

/**
 * Emoji manager contract that extends MvpView.
 */
public interface EmojiManagerView extends MvpView {
    void showEmptyState();

    void showTitle(String title);

    void showEmoji(EmojiUi selectedEmojiUi);

    void showEmojiGrid(List<EmojiUi> emojiUis);

    /**
     * Loading can be set through this flag or through showLoading and hideLoading. Both forms are
     * part of the contract.
     */
    void setLoading(boolean isLoading);

    void hideEmojis();

    void showLoading();

    void hideLoading();

    void onServerError(String message);
}
