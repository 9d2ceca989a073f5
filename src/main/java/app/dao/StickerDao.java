package app.dao;

import com.pritazo.inspire.data.db.entities.Sticker;

import base.BaseDao;

/**
 * Fixes BaseDao to Sticker; getEntityClass is its only member.
 */
public final class StickerDao extends BaseDao<Sticker> {

    StickerDao() {}

    @Override
    protected Class<Sticker> getEntityClass() {
        return Sticker.class;
    }

}
