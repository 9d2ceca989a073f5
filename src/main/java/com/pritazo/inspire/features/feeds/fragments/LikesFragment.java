/*
 * Shows a paged list of the users who liked one feed item, fetched 20 at a time through a
 * LikesPresenter. newInstance packs the like count and feed id into the arguments. onViewReady
 * reads the id, builds the header, the recycler and the endless-scroll listener, attaches the
 * presenter and requests the first page. Each page that arrives through showLikeList is appended
 * to one list shared with the adapter, while onError rolls the page counter back so the next
 * scroll asks for the same page again. Tapping a row opens that user's external profile.
 */
package com.pritazo.inspire.features.feeds.fragments;

import scroll.EndlessScrollListener;

import app.json.CollectionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pritazo.inspire.R;
import com.pritazo.inspire.features.externalprofile.activity.ExternalProfileActivity;
import com.pritazo.inspire.models.ui.feeds.Likes;
import com.pritazo.inspire.support.ItemClickListener;
import com.pritazo.inspire.support.dialogs.LoadingDialog;

import app.feed.comments.LikesAdapter;
import app.feed.presenter.LikesPresenter;
import app.feeds.view.LikeListView;
import app.json.FragmentTransactions;
import app.json.UiUtils;

import java.util.ArrayList;
import java.util.List;

public final class LikesFragment extends Hilt_LikesFragment<LikesPresenter> implements LikeListView, ItemClickListener<Likes> {

    /**
     * Holds the next page index to request. loadNextPage post-increments it, so the first request
     * uses 0 and leaves it at 1.
     */
    private int page = 0;
    private Long feedId;
    private AppCompatTextView countView;
    private LoadingDialog loadingDialog;
    private LikesAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;

    private LikesPresenter presenter;
    /**
     * Owned here and handed to the adapter by reference, so appending to it and calling
     * notifyDataSetChanged is how new rows appear.
     */
    private final List<Likes> likes = new ArrayList<>();

    /**
     * feedId must be non-null, because putLong unboxes it and a null Long throws
     * NullPointerException. likesCount only seeds the header text until the first page arrives.
     */
    public static LikesFragment newInstance(int likesCount, Long feedId) {
        Bundle args = new Bundle();
        args.putInt("likesCount", likesCount);
        args.putLong("feedId", feedId);
        LikesFragment fragment = new LikesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        setupHeader(view);
        // The loading dialog is created only if a context exists at this point; showLoading and
        // hideLoading skip it while it is null.
        if (getContext() != null) loadingDialog = new LoadingDialog(getContext());
        recyclerView = view.findViewById(R.id.fragment_likes_recycler);
        adapter = new LikesAdapter(getContext(), likes);
        adapter.setLikesListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
    }

    /**
     * Requests page `page` with size 20 and then advances the counter. For example, with page at 2
     * it asks for page 2 and leaves page at 3. With no presenter nothing is sent and the counter
     * is unchanged.
     */
    private void loadNextPage() {
        if (presenter != null)
            presenter.updateLikes(feedId, page++, 20);
    }

    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setLoadMoreListener(() -> {
            // This loading flag is cleared in showLikeList when a non-empty page arrives, and in
            // onError.
            scrollListener.setLoading(true);
            loadNextPage();
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupHeader(View view) {
        AppBarLayout appBarLayout = view.findViewById(R.id.fragment_feed_details_app_bar_layout);
        appBarLayout.bringToFront();

        countView = view.findViewById(R.id.layout_external_profile_followers_here);
        // The header starts with the count passed to newInstance; updateLikesCount later replaces
        // it with the number of loaded rows.
        if (getArguments() != null)
            countView.setText(UiUtils.getQuantityText(countView.getContext(), getArguments().getInt("likesCount"), R.plurals.plurals_likes));

        AppCompatImageView button = view.findViewById(R.id.layout_feed_details_back);
        button.setOnClickListener(v -> {
            if (getActivity() != null)
                getActivity().onBackPressed();
        });
    }

    /**
     * Shows how many rows are loaded so far, not the total from the arguments; after two full
     * pages it reads 40.
     */
    private void updateLikesCount() {
        countView.setText(UiUtils.getQuantityText(countView.getContext(), likes.size(), R.plurals.plurals_likes));
    }

    @Override
    public void onItemClick(Likes object, View view, int position) {
        // Passes the liker's user id to ExternalProfileActivity as the "id" extra.
        Intent i = new Intent(getContext(), ExternalProfileActivity.class);
        i.putExtra("id", object.getUserId());
        startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes;
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState, @Nullable LikesPresenter presenter) {
        // The presenter may be null; in that case the views are still built, but no page is ever
        // requested.
        this.presenter = presenter;
        // feedId is read before the first request so that page 0 carries it; without arguments it
        // stays null.
        if (getArguments() != null)
            feedId = getArguments().getLong("feedId");
        initViews(view);
        if (presenter != null) {
            presenter.attachView(this);
            showLoading();
            loadNextPage();
        }
    }

    @Override
    protected Class<LikesPresenter> getPresenterClass() {
        return LikesPresenter.class;
    }

    @Override
    public void showLikeList(List<Likes> likes) {
        hideLoading();
        // A null or empty page only dismisses the dialog; the list, the count and the scroll flags
        // are left as they were.
        if (CollectionUtils.isNullOrEmpty(likes)) return;
        scrollListener.setHasMore(likes.size() < 20);
        scrollListener.setLoading(false);
        // Appends rather than replaces, so pages accumulate in the order they arrive.
        this.likes.addAll(likes);
        updateLikesCount();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Cancels only a dialog that exists and is showing, so the repeated calls from
        // showLikeList and onError do nothing extra.
        if (isFragmentReady() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void onError(String error) {
        hideLoading();
        // Undoes the post-increment from loadNextPage so the failed page is requested again: a
        // failure on page 2 moves the counter back from 3 to 2. Clearing the loading flag lets the
        // scroll listener trigger that retry.
        if (page > 0) page--;
        scrollListener.setLoading(false);
        // The error dialog appears only while the fragment is ready and has a context.
        if (isFragmentReady() && getContext() != null) {
            FragmentTransactions.showDialog(getContext(), error);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches only if this fragment is still the attached view, then unhooks the scroll
        // listener before the superclass tears down the view.
        if (presenter != null && presenter.isViewAttached(this))
            presenter.detachView(this);
        recyclerView.removeOnScrollListener(scrollListener);
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it was created and is not already visible.
        if (isFragmentReady() && loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }
}
