package app.dao;

import com.pritazo.inspire.data.db.entities.Sticker;

import base.HospitalLookup;

/**
 * Fixes HospitalLookup to Sticker; getEntityClass is its only member.
 */
public final class StickerDao extends HospitalLookup<Sticker> {

    StickerDao() {}

    @Override
    protected Class<Sticker> getEntityClass() {
        return Sticker.class;
    }

}
