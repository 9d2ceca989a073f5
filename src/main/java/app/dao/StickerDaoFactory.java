package app.dao;

import javax.inject.Provider;
public final class StickerDaoFactory implements Provider {
    /**
     * Only way to build a StickerDao from outside app.dao.
     */
    public static StickerDao newInstance() {
        return new StickerDao();
    }
}
