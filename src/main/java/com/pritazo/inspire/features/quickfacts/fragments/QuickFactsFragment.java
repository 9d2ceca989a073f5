/*
 * Shows one quick fact's title and asks QuickFactsPresenter to load that fact. newInstance stores
 * the response's title and id as arguments. initView then runs bindViews, which reads those
 * arguments into the text view and factId, before attaching the presenter and loading by that id.
 * A click on the image view is forwarded to the result handler, and onDestroyView detaches the
 * presenter.
 */
package com.pritazo.inspire.features.quickfacts.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritazo.inspire.models.api.response.quickfacts.QuickFactsResponse;

import app.feeds.base.BaseFeedView;

import mvp.ViewPresenter;

import quickfacts.QuickFactsPresenter;

public class QuickFactsFragment extends Hilt_QuickFactsFragment<QuickFactsPresenter> implements View.OnClickListener, BaseFeedView {
    /**
     * Read from the "id" argument in bindViews; it stays 0 when the fragment has no arguments.
     */
    private int factId;
    @Nullable
    private QuickFactsPresenter presenter;

    /**
     * Only getTitle and getId of the response are kept; the title goes under
     * "quick_facts_description" and the id under "id".
     */
    public static QuickFactsFragment newInstance(QuickFactsResponse quickFactsResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("quick_facts_description", quickFactsResponse.getTitle());
        bundle.putInt("id", quickFactsResponse.getId());
        QuickFactsFragment quickFactsFragment = new QuickFactsFragment();
        quickFactsFragment.setArguments(bundle);
        return quickFactsFragment;
    }

    private void bindViews(View view) {
        ((AppCompatImageView) view.findViewById(2131362391)).setOnClickListener(this);
        AppCompatTextView appCompatTextView = view.findViewById(2131363114);
        if (getArguments() != null) {
            appCompatTextView.setText(getArguments().getString("quick_facts_description"));
            this.factId = getArguments().getInt("id");
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558619;
    }

    @Override
    protected Class<QuickFactsPresenter> getPresenterClass() {
        return QuickFactsPresenter.class;
    }

    @Override
    protected void initView(View view, Bundle bundle, @Nullable QuickFactsPresenter quickFactsPresenter) {
        this.presenter = quickFactsPresenter;
        // Must run before loadQuickFacts so factId already holds the argument id; otherwise the
        // load would use 0.
        bindViews(view);
        if (quickFactsPresenter != null) {
            quickFactsPresenter.attachView(this);
            quickFactsPresenter.loadQuickFacts(this.factId);
        }
    }

    @Override
    public void showError(String str) {
    }

    @Override
    public void onClick(View view) {
        // Sends result code 1800 with no payload, but only for the view registered in bindViews
        // and only when a result handler is set.
        if (view.getId() == 2131362391 && getResultHandler() != null) {
            getResultHandler().handleResult(1800, null);
        }
    }

    @Override
    public void onDestroyView() {
        ViewPresenter basePresenter = this.presenter;
        // Detaches only if this fragment is still the presenter's attached view, and does so
        // before super.onDestroyView runs.
        if (basePresenter != null && basePresenter.isViewAttached(this)) {
            this.presenter.detachView(this);
        }
        super.onDestroyView();
    }
}
