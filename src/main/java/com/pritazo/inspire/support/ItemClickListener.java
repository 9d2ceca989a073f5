package com.pritazo.inspire.support;

import android.view.View;

/** Told which item of a list was tapped, with its view and adapter position. */
public interface ItemClickListener<T> {
    void onItemClick(T item, View view, int position);
}
