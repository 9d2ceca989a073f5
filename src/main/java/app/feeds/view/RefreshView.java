package app.feeds.view;

import app.base.BaseView;

/**
 * startRefreshing and stopRefreshing are paired calls on the implementer.
 */
public interface RefreshView extends BaseView {

    void startRefreshing();

    void stopRefreshing();
}
