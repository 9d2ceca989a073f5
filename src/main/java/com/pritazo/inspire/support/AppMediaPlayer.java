package com.pritazo.inspire.support;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The walkthrough page's media view: plays the clip at the given URI; stop() ends it when the
 * pager moves to another page. pos is the page the view belongs to.
 */
public class AppMediaPlayer extends VideoView {
    private int pos;

    public AppMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUri(Uri uri) {
        setVideoURI(uri);
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void stop() {
        stopPlayback();
    }
}
