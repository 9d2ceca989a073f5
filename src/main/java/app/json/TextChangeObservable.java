/*
 * Bridges a TextView to an Observable. Each subscription creates one listener that is both the
 * observer's Disposable and the view's TextWatcher, and the inherited subscribe step emits the
 * current text right after the listener is attached. Disposing detaches the watcher on the main
 * thread.
 */
package app.json;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observer;

public class TextChangeObservable extends InitialValueObservable<CharSequence> {

    private final TextView view;

    TextChangeObservable(TextView view) {
        this.view = view;
    }

    @Override
    protected void subscribeTo(Observer<? super CharSequence> observer) {
        TextChangeListener listener = new TextChangeListener(view, observer);
        // The observer receives its Disposable before any text event can arrive.
        observer.onSubscribe(listener);
        view.addTextChangedListener(listener);
    }

    @Override
    protected CharSequence initialValue() {
        return view.getText();
    }

    static final class TextChangeListener extends MainThreadDisposable
            implements TextWatcher {

        private final TextView view;
        private final Observer<? super CharSequence> observer;
        private boolean emitting;

        TextChangeListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            view.removeTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            // No op OK
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // A change made inside onNext produces a nested call that is dropped, not queued. A
            // listener that has been disposed emits nothing, even while it is still attached.
            if (!isDisposed() && !emitting) {
                // Ignore re-entrant calls while emitting.
                emitting = true;
                observer.onNext(text);
                emitting = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // No op OK
        }
    }
}
