package com.pritazo.inspire.models.api.response.appreciation;

import P2.c_2;

import com.pritazo.inspire.data.db.entities.BlackListedSticker;

public class BlackListedStickerResponse {

    /**
     * Keeps only id and unicode. isActive and title are dropped, so inactive entries are converted
     * too. A null argument throws NullPointerException.
     */
    public static BlackListedSticker transformBlackListedStickerToDbEntity(BlackListedStickerResponse blackListedStickerResponse) {
        return new BlackListedSticker(blackListedStickerResponse.getId(), blackListedStickerResponse.getStickerUnicode());
    }

    @c_2("id")
    private Long id;

    @c_2("isActive")
    private boolean isActive;

    @c_2("unicode")
    private String stickerUnicode;

    @c_2("title")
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
