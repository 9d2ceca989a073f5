/*
 * Renders the search result row at the given index from the fragment's searchItems.
 */
package com.pritazo.inspire.features.newpost.fragments

import androidx.compose.runtime.Composable

@Composable
internal fun CreatePostFragment.SearchResultItemsRenderer(index: Int) {
    SearchResultRow(index, searchItems)
}
