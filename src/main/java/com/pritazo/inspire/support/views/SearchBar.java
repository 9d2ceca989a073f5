/*
 * Search input widget that inflates its own layout, watches its edit text and reports to a
 * SearchListener. Each edit stores currentText and toggles the clear button, and emptying the text
 * reports onTextCleared. The keyboard's search action reports the current text. When auto search
 * is enabled before the view attaches, a debounced Rx stream also reports queries. The clear
 * button empties the field, and detaching drops the stream's subscription.
 */
package com.pritazo.inspire.support.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import app.json.KeyboardUtils;

import com.pritazo.inspire.R;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

public final class SearchBar extends RelativeLayout implements TextWatcher, View.OnClickListener {

    private AppCompatEditText searchEditText;
    private RelativeLayout searchContainer;
    private AppCompatImageView clearButton;
    private SearchListener listener;

    /**
     * Read only in onAttachedToWindow, so setAutoSearchEnabled takes effect only if it is called
     * before the view attaches.
     */
    private boolean autoSearchEnabled;
    /**
     * Last text seen by afterTextChanged. It is null until the first edit, and in that case a
     * search action sends an empty string.
     */
    private String currentText;
    /**
     * Holds the auto-search subscription. clear() disposes it but keeps the container usable, so a
     * later attach can add a new one.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_bar, this, true);

        searchEditText = findViewById(R.id.edit_text_view_search_bar);
        searchContainer = findViewById(R.id.relative_layout_view_search_bar);

        searchEditText.addTextChangedListener(this);

        // Only the search action is consumed. Returning false for other actions lets the edit text
        // apply its default handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(getContext(), searchEditText);
                if (listener != null)
                    listener.onSearchQuery(currentText != null ? currentText : "");
                return true;
            }
            return false;
        });

        clearButton = findViewById(R.id.image_view_clear_button_view_search_bar);
        clearButton.setOnClickListener(this);
    }

    private void setupAutoSearch() {
        // Emits only after typing pauses for 500 ms and the raw text has at least 3 chars. The
        // length check runs before trimming, so "  a" passes and is sent as "a". debounce delivers
        // on a background scheduler, so results are moved to the main thread before they reach the
        // keyboard and the listener.
        subscriptions.add(RxTextView.textChanges(searchEditText)
            .debounce(500, TimeUnit.MILLISECONDS)
            .filter(text -> text.length() >= 3)
            .map(text -> text.toString().trim())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(query -> {
                // While no listener is set, queries are dropped rather than queued.
                if (listener != null) {
                    KeyboardUtils.dismissKeyboard(getContext(), searchEditText);
                    listener.onSearchQuery(query);
                }
            })
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentText = s.toString();
        // Any empty result reports onTextCleared, whether the text was typed away, set by the
        // clear button or set in code. A clear-button tap therefore reports onTextCleared first
        // and onClearClicked after it.
        if (!TextUtils.isEmpty(s)) {
            setClearVisible(true);
        } else {
            setClearVisible(false);
            if (listener != null)
                listener.onTextCleared();
        }
    }

    public void setClearVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
        clearButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Each attach with the flag set adds a fresh subscription; the previous one was cleared on
        // detach.
        if (autoSearchEnabled)
            setupAutoSearch();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_view_clear_button_view_search_bar) {
            searchEditText.setText("");
            setClearVisible(false);

            if (listener != null)
                listener.onClearClicked();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!subscriptions.isDisposed())
            subscriptions.clear();

        super.onDetachedFromWindow();
    }

    public void setAutoSearchEnabled(boolean autoSearchEnabled) {
        this.autoSearchEnabled = autoSearchEnabled;
    }

    public void setHintText(String hint) {
        // Null or empty values leave the current hint, or text for setText, unchanged, so neither
        // setter can blank the field.
        if (!TextUtils.isEmpty(hint))
            searchEditText.setHint(hint);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text))
            searchEditText.setText(text);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback comes on the main thread, from the text watcher, the editor action, the click
     * handler or the stream observed on the main thread.
     */
    public interface SearchListener {
        void onSearchQuery(String query);
        void onTextCleared();
        void onClearClicked();
    }
}
