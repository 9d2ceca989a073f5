package app.json;

import android.widget.TextView;

import androidx.annotation.CheckResult;

/**
 * Each call returns a new observable bound to the given view; nothing is shared between calls.
 */
public final class RxTextView {

    /**
     * Creates an observable of the text of {@code view}, emitting the current text on
     * subscription and every change afterwards. The observable holds a reference to
     * {@code view} until it is disposed.
     */
    @CheckResult
    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        return new TextChangeObservable(view);
    }
}
