/*
 * Picker callbacks that show the selected emoji, a recent-emoji list and the full emoji list
 * separately.
 */
package app.social.ui;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.List;

import app.base.BaseView;

public interface EmojiPickerView extends BaseView {
    void showSelectedEmoji(EmojiUi selectedEmojiUi);

    void showRecentEmojis(List<EmojiUi> recentEmojiUis);

    void showAllEmojis(List<EmojiUi> emojiUis);
}
