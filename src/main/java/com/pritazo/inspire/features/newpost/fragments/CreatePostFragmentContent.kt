/*
 * Shows the presenter's attachments as a horizontal lazy row of media items, each drawn by
 * MediaItemContent.
 */
package com.pritazo.inspire.features.newpost.fragments

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mitetra.presenter.PostComposerPresenter
import app.media.GalleryMediaItem

@Composable
internal fun CreatePostFragment.PostComposerContent(presenter: PostComposerPresenter?) {

    // The attachments reference is taken once and kept across recompositions, so a later presenter
    // argument does not replace it.
    val attachments = remember {
        presenter?.attachments
    }

    LazyRow(modifier = Modifier.fillMaxHeight()
        .padding(bottom = 1.dp, top = 1.dp),
        content = { exMediaScrollableItems(this, attachments) })
}



private fun CreatePostFragment.exMediaScrollableItems(
        scope: LazyListScope,
        list: MutableList<GalleryMediaItem>?
) {
    // The row receives a copy of the list, and a null list gives an empty row instead of failing.
    val items = list?.toList() ?: emptyList()
    scope.items(
        items = items,
            itemContent = { item ->
                MediaItemContent(item)
            }
        )
}
