/*
 * Callbacks a presenter uses to update an appreciation screen: user details, original and updated
 * posts, search results, emojis, a user profile, groups, and the empty and error states.
 */
package app.social.ui;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;
import com.pritazo.inspire.models.ui.appreciation.UserInformation;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.ArrayList;
import java.util.List;

import app.base.MvpView;

public interface AppreciationView extends MvpView {
    /**
     * Loading and progress each have their own show and hide pair. The interface does not link the
     * two pairs.
     */
    void showLoading();

    void showUserDetails(UserInformation userInformation);

    void hideLoading();

    void showPost(PostResponse postResponse);

    void showSearchResults(List<SearchGlobal> searchGlobalList);

    void showEmojiList(List<EmojiUi> emojiUis);

    void showUserProfile(UserProfile userProfile);

    void showGroups(ArrayList<GroupResponse> groupList);

    void showUpdatedPost(PostResponse postResponse);

    void showEmpty();

    void showProgress();

    void hideProgress();

    void showError(String message);
}
