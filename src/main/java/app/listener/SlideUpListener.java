package app.listener;

import java.util.HashMap;

/**
 * Told by SlideUpAdapter which row of a slide-up card was chosen. displayMode is the card's row
 * mode (the last SlideUpCardFragment argument), so one screen can tell its cards apart.
 */
public interface SlideUpListener {
    void onItemSelected(HashMap<String, Object> row, int displayMode);
}
