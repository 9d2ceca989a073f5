package app.feeds.view;

import app.base.BaseView;

/**
 * showFilterLoading (new posts are waiting) and stopRefreshing (none) are paired calls on the
 * implementer.
 */
public interface RefreshView extends BaseView {

    void showFilterLoading();

    void stopRefreshing();
}
