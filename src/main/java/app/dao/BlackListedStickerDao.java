package app.dao;

import com.pritazo.inspire.data.db.entities.BlackListedSticker;

import base.BaseDao;

/**
 * Adds nothing to BaseDao beyond the BlackListedSticker entity class.
 */
public final class BlackListedStickerDao extends BaseDao<BlackListedSticker> {

    BlackListedStickerDao() {}

    @Override
    protected Class<BlackListedSticker> getEntityClass() {
        return BlackListedSticker.class;
    }

}
