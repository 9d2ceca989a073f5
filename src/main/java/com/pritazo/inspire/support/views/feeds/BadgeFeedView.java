/*
 * Shows a badge entry in a feed: its name as text and its picture parsed from an SVG file on local
 * storage. The caller sets the item with setFeedUi and then calls bind. Parsed pictures are kept
 * in a cache shared by every instance, keyed by file path, so a path is read from disk only while
 * it is not cached. File reading and parsing run on an IO thread and the result is applied on the
 * main thread, and pending loads are cancelled when the view leaves the window.
 */
package com.pritazo.inspire.support.views.feeds;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.reactivex.schedulers.Schedulers;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGImageView;
import com.caverock.androidsvg.SVGParseException;
import com.pritazo.inspire.R;
import com.pritazo.inspire.models.ui.feeds.FeedUi;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

import io.reactivex.Single;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BadgeFeedView extends FeedItemView {

    /**
     * Static, so the cache outlives any one view; Hashtable is synchronized, which matters because
     * entries are added from the IO thread.
     */
    private static final Map<String, SVG> svgCache = new Hashtable<>();
    private SVGImageView svgImageView;
    private AppCompatTextView badgeNameText;
    private FeedUi feedUi;
    private CompositeDisposable disposables;

    public BadgeFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBadgeViews();
    }

    private void initBadgeViews() {
        disposables = new CompositeDisposable();
        svgImageView = findViewById(R.id.feed_item_svg);
        badgeNameText = findViewById(R.id.feed_item_badge_name_textView);
    }

    private void loadBadgeSvg(String path) {
        // A cache hit is applied at once on the calling thread, with no background work.
        if (svgCache.containsKey(path)) {
            setSvgImageView(svgCache.get(path));
            return;
        }

        disposables.add(Single.just(path)
                .map(this::loadSvgFromPath)
                .map(svg -> {
                    svgCache.put(path, svg);
                    return svg;
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(svg -> {
                    // The view may have been detached while the file was parsing, so the result is
                    // dropped in that case.
                    if (isAttachedToWindow()) setSvgImageView(svg);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A missing file or parse error is logged and the view keeps its previous
                        // picture.
                        Logger.log(new Exception(throwable));
                    }
                }));
    }

    private void setSvgImageView(SVG svg) {
        try {
            // Any exception from setSVG is logged instead of propagating to the caller.
            if (svgImageView != null) {
                svgImageView.setSVG(svg);
            }
        } catch (Exception e) {
            Logger.log(e);
        }

    }

    /**
     * path is treated as a local file path, not a URL.
     */
    private SVG loadSvgFromPath(String path) throws IOException, SVGParseException {
        final FileInputStream inputStream = new FileInputStream(path);
        return SVG.getFromInputStream(inputStream);
    }


    @Override
    protected int getFeedLayoutId() {
        return R.layout.feed_badge_view;
    }

    @Override
    public FeedUi getFeedUi() {
        return feedUi;
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear disposes pending loads but leaves the composite usable, so a later bind after
        // re-attaching can add new ones.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public void bind() {
        // feedUi must have been set before this call.
        super.bind();

        badgeNameText.setText(feedUi.getBadgeName());
        loadBadgeSvg(feedUi.getBadgePath());
    }

    public void setFeedUi(FeedUi feedUi) {
        this.feedUi = feedUi;
    }
}
