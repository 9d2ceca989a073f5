/*
 * Holds the JSON body for creating a post, with keys set by the SerializedName annotations.
 * Callers chain the nested Builder's setters, then call build(), which passes the Builder to the
 * constructor, where each property reads its Builder counterpart once. Any value never set stays
 * null, and reassigning a Builder field after build() does not change that request.
 */
package com.pritazo.inspire.models.api.request

import com.google.gson.annotations.SerializedName
import com.pritazo.inspire.models.api.request.mentormatch.PostMediaRequest

/**
 * The private constructor means build() is the only way to get an instance.
 */
class CreatePostRequest private constructor(builder: Builder) {

    @SerializedName("text")
    var text: String? = builder.text

    @SerializedName("imageUrlId")
    var imageUrlId: Long? = builder.imageUrlId

    @SerializedName("targetId")
    var targetId: Int? = builder.targetId

    @SerializedName("targetType")
    var targetType: Long? = builder.targetType

    @SerializedName("stickerUnicodeId")
    var stickerUnicodeId: Long? = builder.stickerUnicodeId

    /**
     * This holds the same list reference the Builder held, not a copy.
     */
    @SerializedName("media")
    var media: List<PostMediaRequest>? = builder.media

    @SerializedName("groupIds")
    var groupIds: List<Int>? = builder.groupIds

    class Builder {
        var text: String? = null
        var imageUrlId: Long? = null
        var targetId: Int? = null
        var targetType: Long? = null
        var stickerUnicodeId: Long? = null
        var media: List<PostMediaRequest>? = null
        var groupIds: List<Int>? = null

        /**
         * Each setter uses apply so it returns this Builder, letting calls chain.
         */
        fun text(text: String?) = apply { this.text = text }
        fun imageUrlId(imageUrlId: Long?) = apply { this.imageUrlId = imageUrlId }
        fun targetId(targetId: Int?) = apply { this.targetId = targetId }
        fun targetType(targetType: Long?) = apply { this.targetType = targetType }
        fun stickerUnicodeId(stickerUnicodeId: Long?) =
            apply { this.stickerUnicodeId = stickerUnicodeId }

        fun media(media: List<PostMediaRequest>?) = apply { this.media = media }
        fun groupIds(groupIds: List<Int>?) = apply { this.groupIds = groupIds }
        fun build(): CreatePostRequest {
            return CreatePostRequest(this)
        }
    }
}
