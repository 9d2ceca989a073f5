package widgets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a screen's root view for the soft keyboard: after each layout it compares the root's
 * height with its visible frame, counts the keyboard as shown when more than a quarter of the
 * height is covered, and tells the listeners whenever the covered height changes.
 */
public final class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Told the new covered height (0 once the keyboard is gone). */
    public interface KeyboardListener {
        void onKeyboardHeightChanged(int diff);
    }

    private final View root;
    private final List<KeyboardListener> listeners = new ArrayList<>();
    private boolean keyboardVisible;
    private int lastDiff;

    public KeyboardHelper(View root, boolean keyboardVisible) {
        this.root = root;
        this.keyboardVisible = keyboardVisible;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(KeyboardListener listener) {
        if (listeners.isEmpty()) {
            ViewTreeObserver observer = root.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
            observer.addOnGlobalLayoutListener(this);
        }
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** The last listener to go also stops the watching. */
    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = root.getRootView().getHeight();
        int diff = Math.max(0, height - frame.bottom);
        keyboardVisible = diff > height / 4;
        if (diff != lastDiff) {
            lastDiff = diff;
            for (KeyboardListener listener : new ArrayList<>(listeners)) listener.onKeyboardHeightChanged(diff);
        }
    }
}
