package app.dao;

import javax.inject.Provider;
public final class BlackListedStickerDaoFactory implements Provider {
    /**
     * BlackListedStickerDao's constructor is package-private, so outside callers come here.
     */
    public static BlackListedStickerDao newInstance() {
        return new BlackListedStickerDao();
    }
}
