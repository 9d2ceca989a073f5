/*
 * Drives a post and appreciation composer: request methods forward to an appreciation helper, a
 * universal search helper and a sticker helper, and the callbacks those helpers are bound to pass
 * results on to the view. The presenter also owns an observable list of media attachments that the
 * UI adds to and removes from. onItemSelected tallies the upload state of those attachments to
 * decide when to change the loading indicator. Errors go through showError, which hides progress
 * before showing the mapped message.
 */
package app.mitetra.presenter;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.request.CreatePostRequest;
import com.pritazo.inspire.models.api.request.EditPostRequest;
import com.pritazo.inspire.models.api.response.appreciation.Appreciation;
import com.pritazo.inspire.models.api.response.groups.GroupResponse;
import com.pritazo.inspire.models.api.response.post.PostResponse;
import com.pritazo.inspire.models.ui.appreciation.EmojiUi;
import com.pritazo.inspire.models.ui.appreciation.UserInformation;
import com.pritazo.inspire.models.ui.search.SearchFilter;
import com.pritazo.inspire.models.ui.search.SearchGlobal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.json.AppPreferences;
import logging.Logger;
import app.media.GalleryMediaItem;
import mvp.ViewPresenter;
import app.presenter.AppreciationPresenter;
import app.presenter.DefaultStickersPresenter;
import app.search.UniversalSearchPresenter;
import app.search.SearchFilterListener;
import app.social.ui.AppreciationView;
import app.social.ui.EmojiListView;
import app.social.ui.PostDetailView;
import errors.ErrorResolver;

public class PostComposerPresenter extends ViewPresenter<AppreciationView> implements PostDetailView,
        EmojiListView, SearchFilterListener {

    private final ErrorResolver errorMapper;
    private final AppreciationPresenter postRepository;
    private final UniversalSearchPresenter universalSearch;
    private final DefaultStickersPresenter emojiRepository;
    private final AppPreferences preferences;

    /**
     * This is a Compose snapshot list, so composition that reads it is recomposed when attachments
     * change; getAttachments hands out this same instance.
     */
    private final SnapshotStateList<GalleryMediaItem> attachments = new SnapshotStateList<GalleryMediaItem>();

    PostComposerPresenter(ErrorResolver errorMapper, AppreciationPresenter postRepository, UniversalSearchPresenter universalSearch,
                          DefaultStickersPresenter emojiRepository, AppPreferences preferences) {
        this.errorMapper = errorMapper;
        this.postRepository = postRepository;
        this.universalSearch = universalSearch;

        this.emojiRepository = emojiRepository;
        this.preferences = preferences;
    }

    /**
     * Progress is hidden first so that a failed submission does not leave the indicator started by
     * submitAppreciation running.
     */
    private void showError(Throwable error) {
        if(getView() != null) {
            getView().hideProgress();
            getView().showError(errorMapper.resolve(error));
        }
    }

    @Override
    public void bindDependencies() {
        bindPresenter(postRepository, this);
        bindPresenter(universalSearch, this);
        bindPresenter(emojiRepository, this);
    }

    @Override
    public void showPost(PostResponse post) {
        if(getView() != null) {
            getView().showPost(post);
        }
    }

    public void addAttachment(GalleryMediaItem item) {
        attachments.add(item);
    }

    public void clearAttachments() {
        attachments.clear();
    }

    @Override
    public void showUserInformation(UserInformation info) {
        if (getView() != null){

            getView().showUserDetails(info);
        }
    }

    public void createPost(CreatePostRequest post) {
        postRepository.createPost(post);
    }

    public void removeAttachment(GalleryMediaItem deletedItem) {
        attachments.remove(deletedItem);
    }

    /**
     * Progress is shown before the request is sent; showAppreciation or showError hides it again.
     */
    public void submitAppreciation(Appreciation rm) {
        Logger.d("do post");
        if (getView() != null){
            getView().showProgress();
        }
        postRepository.submitAppreciation(rm);
    }

    /**
     * Runs a universal search with the given hospital, division, text and optional group id;
     * nothing about a draft is stored here.
     */
    public void submitDraft(int currentHospital, int currentDivision, String text, Integer groupId) {
        universalSearch.search(currentHospital, currentDivision, text, groupId);
    }

    @Override
    public void showAppreciation(Appreciation response) {
        Logger.d("onpost successful");
        if (getView() != null){
            getView().hideProgress();
            getView().showEmpty();
        }
    }

    public void refreshEmojis() {
        emojiRepository.loadStickers();
    }

    public void loadUserProfile() {
        postRepository.loadMyGroups();
    }

    @Override
    public void onSearchResults(List<SearchGlobal> filters) {
        if(getView() != null) {
            getView().showSearchResults(filters);
        }
    }

    public void loadUserId() {
        // The user id is read from preferences under "UserId" and defaults to 0L when absent.
        postRepository.loadUserInformation(preferences.getLong("UserId", 0L));
    }
    @Override
    public void onFiltersLoaded(List<SearchFilter> filters) {

    }


    public void loadPosts() {
        postRepository.loadUserProfile();
    }

    public void editPost(EditPostRequest post) {
        postRepository.editPost(post);
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes also changes the presenter's
     * state.
     */
    public List<GalleryMediaItem> getAttachments() {
        return attachments;
    }

    public void updateStatus(Long id, String status) {
        postRepository.updateFeedText(id, status);
    }
    public void uploadMedia(int currentGroup, String text, File file, boolean is_repost_to_feed) {
        postRepository.uploadFeedMedia(currentGroup, text, file, is_repost_to_feed);
    }

    @Override
    public void showEmojis(List<EmojiUi> emojis) {
        if (getView() != null){
            getView().showEmojiList(emojis);
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfie) {
        if (getView() != null) {
            getView().showUserProfile(userProfie);
        }

    }

    @Override
    public void showGroups(ArrayList<GroupResponse> groups) {
        if (getView() != null){
            getView().showGroups(groups);
        }
    }

    @Override
    public void onError(Throwable error) {
        showError(error);
    }

    /**
     * Writes checksum into the dateAdded field of each attachment whose id matches, then counts
     * items: above zero as done, exactly -1 as failed, and anything else as pending. The view is
     * touched only when nothing is pending: all done hides loading, while any failure shows it.
     * Example: three attachments at 5, -1 and 0 give 1 done and 1 failed, a total of 2 of 3, so no
     * call is made; once the last becomes 7 the total is 3 and showLoading runs. An empty list
     * gives 0 of 0 and hides loading.
     */
    @Override
    public void onItemSelected(int id, long checksum) {
        if(getView() != null) {
            int itemsCompleted = 0;
            int itemsFailed = 0;
            for(GalleryMediaItem item : attachments) {
                // Every attachment with a matching id is updated, not only the first one.
                if(id == item.getId()) {
                    item.setDateAdded(checksum);
                }
                if(item.getDateAdded() > 0) {
                    itemsCompleted += 1;
                } else if(item.getDateAdded() == -1) {
                    itemsFailed += 1;
                }
            }
            if(itemsCompleted + itemsFailed == attachments.size()) {
                if(itemsFailed == 0) {
                    getView().hideLoading();
                } else {
                    getView().showLoading();
                }
            }
        }
    }

    @Override
    public void showUpdatedPost(PostResponse post) {
        if (getView() != null){
            getView().showUpdatedPost(post);
        }
    }
}
