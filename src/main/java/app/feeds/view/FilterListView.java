/*
 * Declares callbacks to show all filters, update the selected ones, and hide the list.
 */
package app.feeds.view;

import app.base.BaseView;

import com.pritazo.inspire.models.ui.feeds.FeedFilter;

import java.util.List;

public interface FilterListView extends BaseView {

    void showFilters(List<FeedFilter> feedFilters);

    void updateFilters(List<FeedFilter> selectedFilters);

    void hideFilters();
}
