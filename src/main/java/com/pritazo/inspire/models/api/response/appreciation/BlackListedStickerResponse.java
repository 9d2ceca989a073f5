/*
 * Parses one blacklisted sticker record and converts it into the BlackListedSticker database
 * entity.
 */
package com.pritazo.inspire.models.api.response.appreciation;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.BlackListedSticker;

public class BlackListedStickerResponse {

    /**
     * Passes only id and the unicode value to the entity; title and isActive are read from JSON
     * but dropped here, so an inactive record converts exactly like an active one.
     */
    public static BlackListedSticker transformBlackListedStickerToDbEntity(BlackListedStickerResponse blackListedStickerResponse) {
        return new BlackListedSticker(blackListedStickerResponse.getId(), blackListedStickerResponse.getStickerUnicode());
    }

    @SerializedName("id")
    private Long id;

    @SerializedName("isActive")
    private boolean isActive;

    /**
     * JSON key unicode maps to stickerUnicode.
     */
    @SerializedName("unicode")
    private String stickerUnicode;

    @SerializedName("title")
    private String title;

    public Long getId() {
        return id;
    }

    public String getStickerUnicode() {
        return stickerUnicode;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return isActive;
    }
}
