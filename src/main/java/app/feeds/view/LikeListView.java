/*
 * Declares callbacks for showing a list of likes, an error text, and a loading indicator.
 */
package app.feeds.view;

import app.base.MvpView;

import com.pritazo.inspire.models.ui.feeds.Likes;

import java.util.List;

/**
 * Interface to show list of likes.
 *
 */
public interface LikeListView extends MvpView {

    void showLikeList(List<Likes> items);

    void onError(String error);

    void showLoading();

    void hideLoading();

}
