/*
 * Fetches mentioned user profiles from the API on the schedulers RxTransformer applies and hands a
 * non-null list to the attached MentionsView. setView must run before a result arrives, because
 * view() casts the attached view without a check.
 */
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
        return (attachedView() as MentionsView)
    }

    fun setView(view: MentionsView) = attachView(view)

    /**
     * The feed id goes unchanged to loadMentions as the id sent to the API.
     */
    fun setFeedId(feedId: Long) = loadMentions(feedId)

    fun loadMentions(userId: Long) {
        // If getMentionsInfo returns null, the safe calls skip subscribing and nothing is
        // delivered.
        api.getMentionsInfo(userId)?.compose(transformer.applySchedulers())?.subscribe(
            bindObserver(object : ResultCallback<List<SimpleUserProfileResponse>> {
                override fun onSuccess(list: List<SimpleUserProfileResponse>?) {
                    if (list != null) {
                        view().setMentions(ArrayList(list))
                    }
                }

                // Errors are ignored on purpose; the mentions list simply stays unchanged.
                override fun onError(e: Throwable?) {
                }
            })
        )
    }
}
