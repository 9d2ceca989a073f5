/*
 * A Realm entry that stores a sticker id with its unicode string; transformToUi turns a stored
 * entry into an EmojiUi.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.ui.appreciation.EmojiUi;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BlackListedSticker extends RealmObject {
    @PrimaryKey
    private Long id;
    private String unicode;

    public BlackListedSticker() {
    }

    public BlackListedSticker(Long id, String unicode) {
        this.id = id;
        this.unicode = unicode;
    }

    public static EmojiUi transformToUi(BlackListedSticker entity) {
        // Fills the remaining EmojiUi arguments with the fixed values -1, an empty string and
        // false. Passing a null entity throws a NullPointerException.
        return new EmojiUi(-1, entity.getUnicode(), "", entity.getId(), false);
    }

    public Long getId() {
        return id;
    }

    public String getUnicode() {
        return unicode;
    }
}
