/*
 * Global search callbacks: matching results, an empty state when nothing matches, and a chosen
 * user's profile.
 */
package app.social.ui;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.util.List;

import app.base.BaseView;

public interface GlobalSearchView extends BaseView {
    void showEmpty();

    void showSearchResults(List<SearchGlobal> searchGlobalList);

    void showUserProfile(UserProfile userProfile);
}
