/*
 * Shows one walkthrough page, with a title, a media player and a Lottie animation. newInstance
 * stores the page's title, path and position in the fragment arguments, and initView reads them
 * back before binding the views. The parent pager calls stopPlayer, and setUserVisibleHint starts
 * the animation while the page is visible and cancels it when the page is hidden.
 */
package com.pritazo.inspire.features.onboarding.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pritazo.inspire.R;
import com.pritazo.inspire.support.AppMediaPlayer;

import mvp.ViewPresenter;

/**
 * @apiNote Fragment responsible for walkthrough
 */
public final class WalkThroughFragmentItem extends Hilt_WalkThroughFragmentItem<ViewPresenter> {

	private String lottieJsonPath;
	private String title;
	private LottieAnimationView lottieView;
	private AppMediaPlayer mediaPlayer;
	/**
	 * Read from the "imagePos" argument and handed to the media player in bindViews.
	 */
	private int position;

	@Override
	protected Class getPresenterClass() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.item_walk_through;
	}

	@Override
	protected void initView( @NonNull View view, @Nullable Bundle savedInstanceState, @Nullable ViewPresenter presenter ) {
		readArguments();
		bindViews( view );
	}

	/**
	 * @implNote Method to read arguments
	 */
	private void readArguments() {
		Bundle bundle = getArguments();
		// With no arguments, title and lottieJsonPath stay null and position stays 0.
		if ( bundle != null ) {
			title = bundle.getString( "title" );
			lottieJsonPath = bundle.getString( "lottieJsonPath" );
			position = bundle.getInt( "imagePos" );
		}
	}

	/**
	 * @implNote Method to bind views
	 * @param view The view tree
	 */
	private void bindViews( View view ) {
		mediaPlayer = view.findViewById( R.id.audioView );
		AppCompatTextView tvTitle = view.findViewById( R.id.titleText );
		lottieView = view.findViewById( R.id.lottieView );
		tvTitle.setText( title );
		mediaPlayer.setUri( Uri.parse( "android.resource://" + getContext().getPackageName() + "/" + lottieJsonPath ) );
		mediaPlayer.setPos( position );
	}

	/**
	 * @implNote Method to initialize a new instance of {@link WalkThroughFragmentItem}
	 * @param title  The title
	 * @param lottieJsonPath The lottie json path
	 * @param position The position
	 */
	public static WalkThroughFragmentItem newInstance( @NonNull final String title,
													   @NonNull final String lottieJsonPath,
													   final int position ) {
		// Values go into the arguments Bundle rather than fields, so they survive when the
		// framework recreates the fragment.
		WalkThroughFragmentItem fragment = new WalkThroughFragmentItem();
		Bundle args = new Bundle();
		args.putString( "title", title );
		args.putString( "lottieJsonPath", lottieJsonPath );
		args.putInt( "imagePos", position );
		fragment.setArguments( args );
		return fragment;
	}

	/**
	 * @implNote Method to stop player
	 */
	public void stopPlayer() {
		// Safe to call before the views are bound, when the player is still null; it then does
		// nothing.
		if ( mediaPlayer != null ) mediaPlayer.stop();
	}

	@Override
	public void setUserVisibleHint( boolean isVisibleToUser ) {
		super.setUserVisibleHint( isVisibleToUser );
		// A hint arriving before the view is bound is ignored, since lottieView is still null.
		if ( lottieView != null ) {
			// Restarts playback only if the animation is not already running, so a repeated
			// visible hint does not restart it midway.
			if ( isVisibleToUser ) { if ( !lottieView.isAnimating() ) lottieView.playAnimation(); }
			else lottieView.cancelAnimation();
		}
	}
}
