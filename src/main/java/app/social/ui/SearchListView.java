/*
 * Search results arrive split by kind (people, groups, posts and tags), each through its own
 * callback, plus callbacks for the query, a profile, server errors and progress.
 */
package app.social.ui;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.List;

import app.base.MvpView;

public interface SearchListView extends MvpView {
    void showPeople(List<SearchGlobal> people);

    void showGroups(List<SearchGlobal> groups);

    void showPosts(List<SearchGlobal> posts);

    void showTags(List<SearchGlobal> tags);

    void showUserProfile(UserProfile result);

    void showQuery(String s);

    void onServerError(String message);

    void showProgress();

    void hideProgress();
}
