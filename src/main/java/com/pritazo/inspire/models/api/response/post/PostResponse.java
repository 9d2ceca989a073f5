/*
 * Read-only Gson holder for a post, with an id, optional image and sticker ids, a target id and
 * type, and text. Having no setters, its fields get values only through reflection-based
 * deserialization.
 */
package com.pritazo.inspire.models.api.response.post;

import com.google.gson.annotations.SerializedName;
public class PostResponse {

    /**
     * All numeric fields are boxed Longs, so a key missing from the JSON leaves null, and unboxing
     * it in a caller would throw NullPointerException.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("imageUrlId")
    private Long imageUrlId;

    @SerializedName("stickerUnicodeId")
    private Long stickerUnicodeId;

    @SerializedName("targetId")
    private Long targetId;

    @SerializedName("targetType")
    private Long targetType;

    @SerializedName("text")
    private String text;

    public Long getId() {
        return id;
    }

    public Long getImageUrlId() {
        return imageUrlId;
    }

    public Long getStickerUnicodeId() {
        return stickerUnicodeId;
    }

    public Long getTargetId() {
        return targetId;
    }

    public Long getTargetType() {
        return targetType;
    }

    public String getText() {
        return text;
    }

}
