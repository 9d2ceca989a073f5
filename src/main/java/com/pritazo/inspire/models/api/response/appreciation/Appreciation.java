/*
 * Immutable appreciation payload pointing at a target (id and type) with optional text, image id,
 * sticker id and a selected feed id and type. All values arrive through the single nine-argument
 * constructor, whose parameter order (id, targetId, targetType, ...) differs from the field
 * declaration order, so callers must follow the signature. An attached File is marked transient,
 * which Gson skips on both serialization and deserialization.
 */
package com.pritazo.inspire.models.api.response.appreciation;

import com.google.gson.annotations.SerializedName;
import java.io.File;

public final class Appreciation {
    @SerializedName("targetType")
    private final Long targetType;

    @SerializedName("id")
    private final Long id;
    @SerializedName("targetId")
    private final Long targetId;
    @SerializedName("text")
    private final String text;

    @SerializedName("imageUrlId")
    private final Long imageUrlId;

    @SerializedName("stickerUnicodeId")
    private final Long stickerUnicodeId;

    @SerializedName("selFeedId")
    private final Integer selFeedId;

    @SerializedName("selFeedType")
    private final Integer selFeedType;

    /**
     * Being transient, this is present only on instances built through the constructor, never on
     * parsed ones.
     */
    private final transient File file;


    public Appreciation(Long id, Long targetId, Long targetType, String text, Long imageUrlId, Long stickerUnicodeId, Integer selFeedId, Integer selFeedType, File file) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.text = text;
        this.imageUrlId = imageUrlId;
        this.stickerUnicodeId = stickerUnicodeId;
        this.selFeedId = selFeedId;
        this.selFeedType = selFeedType;
        this.file = file;
    }

    /**
     * Returns the field serialized under the JSON key text.
     */
    public String getAppreciationText() {
        return text;
    }

    public File getFile() {
        return file;
    }

    public Long getId() {
        return id;
    }

    public Long getImageUrlId() {
        return imageUrlId;
    }

    public Integer getSelFeedId() {
        return selFeedId;
    }

    public Integer getSelFeedType() {
        return selFeedType;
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

}
