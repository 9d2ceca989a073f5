/*
 * Relays emoji loading between a stickers interactor and an EmojiSelectionView: onStart binds this
 * presenter to the interactor, refreshEmojis requests a load, and the EmojiListView overrides pass
 * emojis or resolved errors to the view.
 */
package app.mitetra.presenter

import mvp.ViewPresenter
import com.pritazo.inspire.models.ui.appreciation.EmojiUi
import errors.ErrorResolver
import app.social.ui.EmojiListView
import app.social.ui.EmojiSelectionView
import app.presenter.DefaultStickersPresenter

class MiteTraPresenter(
    private val errorResolver: ErrorResolver,
    private val miteTraInteractor: DefaultStickersPresenter
) : ViewPresenter<EmojiSelectionView>(), EmojiListView {

    override fun onStart() {
        bindInteractor(miteTraInteractor, this)
    }

    fun refreshEmojis() {
        miteTraInteractor.loadStickers()
    }

    override fun showEmojis(emojiList: List<EmojiUi>) {
        // With no view attached, the safe call drops the list; the error path below behaves the
        // same way.
        getView()?.showEmojiList(emojiList)
    }

    override fun onError(throwable: Throwable) {
        getView()?.onError(errorResolver.resolve(throwable))
    }

}
