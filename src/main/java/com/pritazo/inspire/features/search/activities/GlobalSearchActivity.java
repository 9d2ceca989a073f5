package com.pritazo.inspire.features.search.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.ui.BaseActivity;
import com.pritazo.inspire.ui.search.fragments.SearchFragment;
import com.pritazo.inspire.util.FragmentUtils;
import app.mvp.BasePresenter;

/**
 * Full-screen host for SearchFragment inside container_search.
 */
public final class GlobalSearchActivity extends BaseActivity<BasePresenter> {
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_container_global_search;
	}

	@Override
	protected Class<BasePresenter> getPresenterClass() {
		// Null means the activity runs without a presenter.
		return null;
	}

	@Override
	protected void showSearchFragment(final Bundle savedInstanceState,
			@Nullable final BasePresenter presenter) {

		// A new SearchFragment is added on every call. savedInstanceState is not checked.
		FragmentUtils.showFragment(R.id.container_search,
				getSupportFragmentManager(), new SearchFragment());
	}
}
