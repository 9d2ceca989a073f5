/*
 * A vertical layout built in code, with a centred message line above a result list; showEmpty
 * makes exactly one of the two visible. init creates the adapter and attaches the click listener,
 * and it must run before setQueryText or setResults, which forward to that adapter. setResults
 * also hides the message, so a screen with nothing to show calls showEmpty(true, query).
 */
package com.pritazo.inspire.support.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ui.SearchResultsAdapter;

import com.pritazo.inspire.models.ui.search.AbstractSearchItem;
import com.pritazo.inspire.models.ui.search.SearchGlobal;
import com.pritazo.inspire.support.ItemClickListener;

import java.util.List;

/**
 * A page of search results: the rows (SearchResultsAdapter, matches highlighted for the query) or,
 * when there are none, a line naming the query.
 */
public class SearchResultsView extends LinearLayout {

    private final RecyclerView list;
    private final TextView emptyText;
    private SearchResultsAdapter adapter;

    public SearchResultsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setVisibility(GONE);
        // The message is added first, so it sits above the list when both are laid out.
        addView(emptyText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Until this runs, adapter is null and setQueryText or setResults would throw a
     * NullPointerException.
     */
    public void init(List<SearchGlobal> results, ItemClickListener<AbstractSearchItem> listener) {
        adapter = new SearchResultsAdapter(getContext(), results);
        adapter.setListener(listener);
        list.setAdapter(adapter);
    }

    public void setQueryText(String query) {
        adapter.setQuery(query);
    }

    public void setResults(List<SearchGlobal> results) {
        showEmpty(false, null);
        adapter.setItems(results);
    }

    public void showEmpty(boolean empty, String query) {
        // The no-results text is a formatted string resource with the query filled in; passing
        // false clears it.
        emptyText.setText(empty ? getContext().getString(com.pritazo.inspire.R.string.search_no_results, query) : null);
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        list.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
