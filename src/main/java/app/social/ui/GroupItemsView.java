/*
 * View contract that receives the gallery media items belonging to a group.
 */
package app.social.ui;

import java.util.List;

import app.media.GalleryMediaItem;
import app.base.BaseView;

public interface GroupItemsView extends BaseView {
    void showGroupItems(List<GalleryMediaItem> groupPageChildren);
}
