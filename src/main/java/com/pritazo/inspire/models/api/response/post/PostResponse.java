package com.pritazo.inspire.models.api.response.post;

import P2.c_2;

/**
 * Read-only, with no setters. Every field is boxed, so any getter may return null, and unboxing
 * that to a primitive throws NullPointerException.
 */
public class PostResponse {

    @c_2("id")
    private Long id;

    @c_2("imageUrlId")
    private Long imageUrlId;

    @c_2("stickerUnicodeId")
    private Long stickerUnicodeId;

    @c_2("targetId")
    private Long targetId;

    @c_2("targetType")
    private Long targetType;

    @c_2("text")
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
