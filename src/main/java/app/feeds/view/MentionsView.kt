package app.feeds.view

import com.pritazo.inspire.models.api.response.user.SimpleUserProfileResponse

/** The mentions list (MentionsChoiceFragment) as MentionsPresenter drives it. */
interface MentionsView {
    fun setMentions(mentions: ArrayList<SimpleUserProfileResponse>)
}
