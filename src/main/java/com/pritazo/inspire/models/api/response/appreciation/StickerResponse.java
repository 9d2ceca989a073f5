/*
 * Sticker record parsed from JSON (unicode, id, title, type) with two static converters into
 * database entities. One builds a Sticker carrying all four values, the other a BlackListedSticker
 * carrying only id and unicode. getStickerUnicode is private, so outside this class the unicode
 * value is reachable only through those converters or toString.
 */
package com.pritazo.inspire.models.api.response.appreciation;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.BlackListedSticker;
import com.pritazo.inspire.data.db.entities.Sticker;

public final class StickerResponse {
    public static final int TYPE_USER = 2;
    public static final int TYPE_DEFAULT = 1;

    public static BlackListedSticker transformBlackListedStickerToDbEntity(StickerResponse stickerResponse) {
        return new BlackListedSticker(stickerResponse.getId(), stickerResponse.getStickerUnicode());
    }

    public static Sticker transformToDbEntity(StickerResponse stickerResponse) {
        return new Sticker(stickerResponse.getId(), stickerResponse.getStickerUnicode(), stickerResponse.getTitle(), stickerResponse.getType());
    }

    @SerializedName("stickerUnicode")
    private final String stickerUnicode;
    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private final String title;

    @SerializedName("type")
    private int type;

    /**
     * Sets only unicode and title; id stays null and type stays 0 unless a deserializer fills
     * them.
     */
    public StickerResponse(String stickerUnicode, String title) {
        this.stickerUnicode = stickerUnicode;
        this.title = title;
    }

    private String getStickerUnicode() {
        return stickerUnicode;
    }

    public Long getId() {
        return id;
    }


    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Includes every field, so it shows the sticker unicode even though that getter is private.
     */
    @Override
    public String toString() {
        return "StickerResponse{" +
                "stickerUnicode='" + stickerUnicode + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
