package responders;

import app.listener.SlideUpListener;

/**
 * The screen behind a SlideUpCardFragment: hears the chosen row (through the card's adapter) and
 * the card's dismissal.
 */
public interface SlideUpResponder extends SlideUpListener {
    void onCardDismissed();
}
