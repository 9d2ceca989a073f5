/*
 * Keeps one sticker as a Realm record keyed by id, holding its unicode text, title and an int
 * type, and turns it into an EmojiUi for display.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Sticker extends RealmObject {

    @PrimaryKey
    private Long id;

    private String unicode;

    private String title;

    private int type;

    public Sticker() {
    }

    public Sticker(Long id, String unicode, String title, int type) {
        this.id = id;
        this.unicode = unicode;
        this.title = title;
        this.type = type;
    }

    /**
     * Always tags the result as EmojiUi.TYPE_UNICODE, and the stored type field is not passed on.
     * The selection state comes from the caller rather than from the record.
     */
    public static EmojiUi transformToUi(Sticker databaseModel, boolean isSelected) {

        return new EmojiUi(
                EmojiUi.TYPE_UNICODE,
                databaseModel.getUnicode(),
                databaseModel.getTitle(),
                databaseModel.getId(),
                isSelected
        );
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

    public String getUnicode() {
        return unicode;
    }
}
