/*
 * Fetches one page of a feed's likes, replaces the likes stored on the local feed with that page,
 * and shows the page to a LikesView as a list of UI rows. The api response is kept in a field
 * between flatMap steps, so attachLikes and the final map can both read it. The last row of a
 * non-empty page is flagged as the last item.
 */
package app.feed;

import app.mvp.BasePresenter;
import base.ResultCallback;

import app.json.CollectionUtils;

import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.Like;
import com.pritazo.inspire.models.api.response.collections.CollectionResource;
import com.pritazo.inspire.models.api.response.feeds.LikeResponse;
import com.pritazo.inspire.models.ui.feeds.Likes;

import app.dao.FeedDao;

import app.feeds.view.LikesView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxTransformer;

public class FeedLikesPresenter extends BasePresenter implements ResultCallback<List<Likes>> {

    /**
     * Latest page fetched by loadLikes; attachLikes and the row-building map read it after the
     * feed lookup.
     */
    private CollectionResource<LikeResponse> likesResponse;

    private final HcaResourceApi api;

    private final FeedDao feedDao;

    private final RxTransformer schedulers;

    /**
     * constructor
     *
     * @param api
     * @param feedDao
     * @param schedulers
     */
    FeedLikesPresenter(HcaResourceApi api, FeedDao feedDao, RxTransformer schedulers) {
        this.api = api;
        this.feedDao = feedDao;
        this.schedulers = schedulers;
    }

    /**
     * @return view
     */
    private LikesView getView() {
        return (LikesView) getAttachedView();
    }

    /**
     * Replaces the likes of the given feed with the likes fetched from the server
     *
     * @param feed
     * @return
     */
    private Feed attachLikes(Feed feed) {
        // An absent or empty page leaves the stored likes as they were. Otherwise the stored list
        // is replaced, not merged, with one like per response, each tied to this feed's id. A null
        // feed is returned unchanged.
        if (likesResponse != null && likesResponse.getEmbedded() != null
                && likesResponse.getEmbedded().getResources() != null
                && !CollectionUtils.isNullOrEmpty(likesResponse.getEmbedded().getResources())) {
            List<LikeResponse> likeResponses = likesResponse.getEmbedded().getResources();
            if (feed != null) {
                RealmList<Like> feedLikes = new RealmList<>();
                for (LikeResponse likeResponse : likeResponses) {
                    feedLikes.add(new Like.Builder()
                            .id(likeResponse.getId())
                            .createdOn(likeResponse.getCreatedOn())
                            .imageUrl(likeResponse.getImageUrl())
                            .userId(likeResponse.getUserId())
                            .userName(likeResponse.getUserName())
                            .feedId(feed.getId())
                            .build());
                }
                feed.setFeedLikes(feedLikes);
            }
        }
        return feed;
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().onError(throwable);
        }
    }

    /**
     * Fetches the likes of the given feed, stores them locally and shows them
     *
     * @param feedId
     * @param page
     * @param size
     */
    public void loadLikes(final Long feedId, final int page, final int size) {
        api.getAllLikes(feedId, page, size)
                .flatMap(likeResponse -> {
                    // Stored before the feed lookup because the following steps take the page from
                    // the field rather than from the stream.
                    likesResponse = likeResponse;
                    return feedDao.findById(feedId);
                })
                .flatMap(feed -> feedDao.update(attachLikes(feed)))
                .map(aBoolean -> {
                    // Rows are built whether or not the feed update changed anything. Each row
                    // takes the user's id, name, image and current role.
                    List<Likes> likeList = new ArrayList<>();
                    if (likesResponse != null && likesResponse.getEmbedded() != null &&
                            likesResponse.getEmbedded().getResources() != null) {
                        List<LikeResponse> likeResponses = likesResponse.getEmbedded().getResources();


                        for (LikeResponse likeResponse : likeResponses) {
                            Likes likeUi = new Likes.Builder()
                                    .userId(likeResponse.getUserId())
                                    .title(likeResponse.getUserName())
                                    .imageUrl(likeResponse.getImageUrl())
                                    .subTitle(likeResponse.getCurrentRole())
                                    .build();
                            likeList.add(likeUi);
                        }
                        // For example, a page of three likes marks only the row at index 2. An
                        // empty page returns an empty list with nothing marked.
                        if (!likeList.isEmpty()) {
                            likeList.get(likeList.size() - 1).setLastItem(true);
                        }
                    }

                    return likeList;
                })
                .compose(schedulers.applySchedulers())
                .subscribe(createObserver(this));
    }

    @Override
    public void onSuccess(List<Likes> likes) {
        // Receives the rows from loadLikes, possibly none.
        if (getView() != null) {
            getView().showLikes(likes);
        }
    }
}
