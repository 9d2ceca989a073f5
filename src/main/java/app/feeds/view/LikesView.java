/*
 * Declares one callback that receives a list of likes to show.
 */
package app.feeds.view;

import app.base.BaseView;

import com.pritazo.inspire.models.ui.feeds.Likes;

import java.util.List;

public interface LikesView extends BaseView {

    void showLikes(List<Likes> likes);
}
