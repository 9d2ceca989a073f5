package app.social.ui;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.List;

import app.base.MvpView;

/**
 * Extends MvpView rather than BaseView. It receives the emoji list.
 */
public interface EmojiSelectionView extends MvpView {
    void showEmojiList(List<EmojiUi> emojiUis);

    void dismissLoading();

    void onError(String message);
}
