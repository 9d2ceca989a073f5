/*
 * Manages a sticker list screen: showAllEmojis fills a local sticker cache, which addSticker
 * checks for a name clash before asking the sticker helper to create a new sticker. The other
 * callbacks pass selected emojis, recent emojis, save state and mapped errors on to the view when
 * one is attached.
 */
package app.mitetra.presenter;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvp.ViewPresenter;
import app.presenter.BlackListPresenter;
import app.social.ui.EmojiManagerView;
import app.social.ui.EmojiPickerView;
import errors.ErrorResolver;

public class StickerPresenter extends ViewPresenter<EmojiManagerView> implements EmojiPickerView {

    private final ErrorResolver errorMapper;
    private final BlackListPresenter stickerRepository;

    private final List<EmojiUi> stickers;

    StickerPresenter(ErrorResolver errorMapper, BlackListPresenter stickerRepository) {
        this.errorMapper = errorMapper;
        this.stickerRepository = stickerRepository;

        // UI cache
        stickers = new ArrayList<EmojiUi>();
    }

    @Override
    public void bindDependencies() {
        bindPresenter(stickerRepository, this);
    }

    public void addSticker(String stickerName, String unicode) {
        if(getView() != null) {
            // binarySearch gives a correct answer only when the cache is sorted by
            // EmojiUi.NameComparator, and showAllEmojis keeps the incoming order as is. A
            // non-negative index means a match; an empty cache returns -1, so the sticker is
            // created.
            int index = Collections.binarySearch(stickers, new EmojiUi(-1, stickerName, unicode, -1L, false), new EmojiUi.NameComparator());
            if(index > -1) {
                getView().showTitle("Sticker by this title already exists");
            } else {
                // New stickers use -1 and -1L for their id fields, and nothing is created while no
                // view is attached.
                stickerRepository.createSticker(new EmojiUi(-1, stickerName, unicode, -1L, false));
            }
        }
    }

    public void refreshStickers() {
        stickerRepository.loadBlackListedStickers();
        stickerRepository.loadStickers();
    }

    public void showLoading() {
        if(getView() != null) {
            getView().showEmptyState();
        }
    }

    /**
     * A finished save hides the emoji view; otherwise the saving flag sets the loading state.
     */
    public void onStickerSaved(boolean saved, boolean saving) {
        if(getView() != null) {
            if(saved) {
                getView().hideEmojis();
            } else {
                getView().setLoading(saving);
            }
        }
    }

    @Override
    public void showSelectedEmoji(EmojiUi selectedEmoji) {
        if(getView() != null) {
            getView().showEmoji(selectedEmoji);
        }
    }

    @Override
    public void showRecentEmojis(List<EmojiUi> emojis) {
        if(getView() != null) {
            getView().showEmojiGrid(emojis);
        }
    }

    @Override
    public void onError(Throwable error) {
        if(getView() != null) {
            getView().onServerError(errorMapper.resolve(error));
        }
    }

    @Override
    public void showAllEmojis(List<EmojiUi> emojis) {
        // The cache is replaced, not merged, on each delivery.
        stickers.clear();
        stickers.addAll(emojis);
    }
}
