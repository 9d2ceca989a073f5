package app.dao;

import com.pritazo.inspire.data.db.entities.BlackListedSticker;

import base.HospitalLookup;

/**
 * Adds nothing to HospitalLookup beyond the BlackListedSticker entity class.
 */
public final class BlackListedStickerDao extends HospitalLookup<BlackListedSticker> {

    BlackListedStickerDao() {}

    @Override
    protected Class<BlackListedSticker> getEntityClass() {
        return BlackListedSticker.class;
    }

}
