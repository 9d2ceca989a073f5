package app.feeds.view;

import ui.BaseView;

/**
 * startRefreshing and stopRefreshing are paired calls on the implementer.
 */
public interface RefreshView extends BaseView {

    void startRefreshing();

    void stopRefreshing();
}
