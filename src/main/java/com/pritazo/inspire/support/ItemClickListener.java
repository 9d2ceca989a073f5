package com.pritazo.inspire.support;

import android.view.View;

/**
 * Told which list item was tapped, with the tapped view and the item's adapter position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item, View view, int position);
}
