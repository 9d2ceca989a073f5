package app.feed

import app.mvp.BasePresenter
import base.ResultCallback
import app.feeds.view.MentionsView
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.api.response.user.SimpleUserProfileResponse
import app.rx.RxTransformer

class MentionsPresenter(
    private val api: HcaResourceApi,
    private val transformer: RxTransformer
) : BasePresenter<Any>() {

    private fun view() : MentionsView {
        // Throws unless the attached view is a MentionsView.
        return (attachedView() as MentionsView)
    }

    fun loadMentions(userId: Long) {
        // If getMentionsInfo returns null, the safe-call chain stops and nothing is loaded.
        api.getMentionsInfo(userId)?.e(transformer.applySchedulers())?.a(
            bindObserver(object : ResultCallback<ArrayList<SimpleUserProfileResponse>> {
                override fun onResult(list: ArrayList<SimpleUserProfileResponse>?) {
                    // A null list leaves the current mentions shown.
                    if (list != null) {
                        view().showMentions(list)
                    }
                }

                // Errors are ignored on purpose; the mentions list simply stays unchanged.
                override fun onError(e: Throwable?) {
                }
            })
        )
    }
}
