package app.social.ui;

import java.util.List;

import app.media.MediaItem2;
import app.base.BaseView;

/**
 * Receives the child media items of a group page to display.
 */
public interface GroupItemsView extends BaseView {
    void showGroupItems(List<MediaItem2> groupPageChildren);
}
