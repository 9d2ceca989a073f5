/*
 * Carries the body for editing a post's text, identified by feedItemId; only Builder.build() can
 * construct it, copying both Builder values at that moment, nulls included.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

class EditPostRequest private constructor(builder: Builder) {

    @SerializedName("feedItemId")
    var feedItemId: Long? = builder.feedItemId

    @SerializedName("text")
    var text: String? = builder.text


    class Builder {
        var text: String? = null
        var feedItemId: Long? = null

        fun text(text: String?) = apply { this.text = text }
        fun feedItemId(feedItemId: Long?) = apply { this.feedItemId = feedItemId }
        fun build(): EditPostRequest {
            return EditPostRequest(this)
        }
    }
}
