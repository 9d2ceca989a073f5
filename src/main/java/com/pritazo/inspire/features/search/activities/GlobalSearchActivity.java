/*
 * Hosts the global search screen: it inflates a layout holding a search container and, only on
 * first creation, adds a SearchFragment into it. No presenter class is supplied, and the presenter
 * argument is not used.
 */
package com.pritazo.inspire.features.search.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pritazo.inspire.R;
import com.pritazo.inspire.features.PresenterActivity;
import com.pritazo.inspire.features.discover.fragment.SearchFragment;
import app.json.FragmentTransactions;
import app.mvp.BasePresenter;

public final class GlobalSearchActivity extends PresenterActivity<BasePresenter<?>> {
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_container_global_search;
	}

	@Override
	protected Class<BasePresenter<?>> getPresenterClass() {
		return null;
	}

	@Override
	protected void onPresenterCreated(final Bundle savedInstanceState,
			@Nullable final BasePresenter<?> presenter) {

		// A new SearchFragment is added only on first creation; a restored one is kept.
		if (savedInstanceState == null) {
			FragmentTransactions.addFragment(R.id.container_search,
					getSupportFragmentManager(), new SearchFragment());
		}
	}
}
