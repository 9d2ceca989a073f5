/*
 * Holds the dialog texts for a moderation action together with its ModerationAction; only title
 * may be null.
 */
package com.pritazo.inspire.data.db.entities

import moderation.ModerationAction

class PostActionStrings(
    val title: String?,
    val description: String,
    val negativeText: String,
    val positiveText: String,
    val postActionChoice: ModerationAction
)
