/*
 * Post detail callbacks: the post and its updated version, author information, an appreciation, a
 * user profile and a group list.
 */
package app.social.ui;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.appreciation.Appreciation;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.ui.appreciation.UserInformation;

import java.util.ArrayList;

import app.base.BaseView;

public interface PostDetailView extends BaseView {
    void showPost(PostResponse postResponse);
    void showUserInformation(UserInformation userInformation);
    void showAppreciation(Appreciation appreciation);

    void showUserProfile(UserProfile userProfile);

    void showGroups(ArrayList<GroupResponse> groups);

    /**
     * Reports a chosen group together with the appreciation it applies to. The group id is an int
     * and the appreciation id is a long.
     */
    void onItemSelected(int groupId, long appreciationId);

    void showUpdatedPost(PostResponse postResponse);
}
