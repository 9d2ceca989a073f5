package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of POST api/feed/{id}/comment, built through Builder.
 */
class CommentRequest private constructor(builder: Builder) {

    @SerializedName("text")
    var text: String? = builder.text

    class Builder {
        var text: String? = null

        fun text(text: String?) = apply { this.text = text }

        fun build(): CommentRequest = CommentRequest(this)
    }
}
