/*
 * View contract with a single callback that receives emojis to display.
 */
package app.social.ui;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.List;

import app.base.BaseView;

public interface EmojiListView extends BaseView {
    void showEmojis(List<EmojiUi> emojiUis);
}
