/*
 * Runs the onboarding walkthrough as a ViewPager of WalkThroughFragmentItem pages, built from the
 * walkthrough_titles string array. initView binds the views, fills the pager and wires the back,
 * next and skip controls to onClick. Page changes hide the skip button on the last page and stop
 * the selected page's player. Next clicks are reported to the injected AnalyticsTracker with the
 * current page title. Moving past the last page, or pressing skip, hands result code 206 to the
 * result handler, and pressing back on the first page pops the activity's fragment back stack.
 */
package com.pritazo.inspire.features.onboarding.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.pritazo.inspire.R;
import com.pritazo.inspire.support.views.PagerIndicator;

import onboarding.WalkThroughPagerAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventParams;
import javax.inject.Inject;
import mvp.ViewPresenter;

/**
 * @apiNote Fragment responsible for walkthrough
 */

public final class WalkThroughFragment extends Hilt_WalkThroughFragment<ViewPresenter> implements View.OnClickListener {

	private ViewPager viewPager;
	private TextView backButton;
	private TextView skipButton;
	private TextView nextButton;
	private ImageView backArrow;
	private AppCompatImageView nextArrow;
	/**
	 * Filled in setupPager and indexed by the current page in onClick, so it must stay in step
	 * with the pager's pages.
	 */
	private String[] pageTitles;

	@Inject
	AnalyticsTracker analytics;

	@Override
	protected Class getPresenterClass() {
		// No presenter class is supplied, so initView is expected to receive a null presenter.
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_walkthrough;
	}

	@Override
	protected void initView( @NonNull View root, @Nullable Bundle savedInstanceState, @Nullable ViewPresenter presenter ) {
		bindViews( root );
		setClickListeners();
	}

	/**
	 * @implNote Method to bind views
	 * @param root The root view
	 */
	private void bindViews( @NonNull View root ) {
		viewPager = root.findViewById( R.id.viewPager );
		backButton = root.findViewById( R.id.backButton );
		nextButton = root.findViewById( R.id.nextButton );
		nextArrow = root.findViewById( R.id.nextArrow );
		backArrow = root.findViewById( R.id.backArrow );
		skipButton = root.findViewById( R.id.skipButton );
		setupPager( root, viewPager );
	}

	/**
	 * @implNote Method to handle pagers
	 * @param view The view tree
	 * @param pager The pager
	 *
	 */
	private void setupPager( @NonNull View view, @NonNull ViewPager pager ) {
		PagerIndicator pagerIndicator = view.findViewById( R.id.pi_fragment_walk_through_pager_1 );
		// Without a context, none of the pager setup runs: the pager keeps no adapter and
		// pageTitles stays null.
		if ( getContext() != null ) {
			// These string resource ids are not used as text: each one, written as decimal text,
			// becomes the lottieJsonPath of a page, which WalkThroughFragmentItem puts into an
			// android.resource URI.
			int[] PAGE_TITLE_RES_IDS = { R.string.walk_through_page_1, R.string.walk_through_page_2, R.string.walk_through_page_3, R.string.walk_through_page_4 };
			pageTitles = getContext().getResources().getStringArray( R.array.walkthrough_titles );
			WalkThroughPagerAdapter adapter = new WalkThroughPagerAdapter( getChildFragmentManager() );
			// Pages are added only when the title array has exactly four entries, one per id;
			// otherwise the adapter is set with no pages.
			if ( pageTitles.length == PAGE_TITLE_RES_IDS.length ) {
				for ( int i = 0; i < pageTitles.length; i++ ) {
					adapter.addItem( WalkThroughFragmentItem.newInstance( pageTitles[i], "" + PAGE_TITLE_RES_IDS[i], i ) );
				}
			}
			pager.setAdapter( adapter );
			// A limit of 5 on each side exceeds the four pages, so the pager keeps every page
			// fragment alive once created.
			pager.setOffscreenPageLimit( 5 );
			pagerIndicator.setViewPager( pager );
			pager.setCurrentItem( 0, true );
			pager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
					// Skip is hidden on the last page
					if ( pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1 )
						skipButton.setVisibility( View.INVISIBLE );
					else
						skipButton.setVisibility( View.VISIBLE );
				}
				@Override
				public void onPageSelected( int i ) {
					// Stops the player of the page just selected, index i, not the page that was
					// left.
					adapter.getItem( i ).stopPlayer();
				}
				@Override
				public void onPageScrollStateChanged( int i ) {}
			});
		}
	}

	/**
	 * @implNote Method to set click listeners
	 */
	private void setClickListeners() {
		backButton.setOnClickListener( this );
		backArrow.setOnClickListener( this );
		nextArrow.setOnClickListener( this );
		nextButton.setOnClickListener( this );
		skipButton.setOnClickListener( this );
	}

	@Override
	public void onClick( @NonNull View view ) {
		switch ( view.getId() ) {
			case R.id.backButton:
			case R.id.backArrow:
				// For example, on page 2 back moves to page 1; on page 0, or with no adapter, the
				// fragment back stack is popped instead.
				if ( viewPager.getAdapter() != null && viewPager.getCurrentItem() != 0 )
					viewPager.setCurrentItem( viewPager.getCurrentItem() - 1 );
				else requireActivity().getSupportFragmentManager().popBackStack();
				break;
			case R.id.nextButton:
			case R.id.nextArrow:
				int currentPage = viewPager.getCurrentItem();
				// The title of the page being left is what the analytics event records.
				String pageName = pageTitles[currentPage];
				analytics.trackScreenWithProperties( "Onboarding", "_Arrow_Click", EventParams.of( "Page Name", pageName ) );
				// With four pages, next on index 0 to 2 advances one page; on index 3 it falls
				// through to the result handler with code 206.
				if ( viewPager.getAdapter() != null && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1 ) viewPager.setCurrentItem( viewPager.getCurrentItem() + 1 );
				else if ( viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 ) getResultHandler().handleResult( 206, null );
				break;
			case R.id.skipButton:
				// Skip ends the walkthrough immediately with the same result code as finishing the
				// last page.
				getResultHandler().handleResult( 206, null );
				break;
		}
	}
}
