/*
 * Creates a fresh BlackListedStickerDao per call; its constructor is package-private.
 */
package app.dao;


public final class BlackListedStickerDaoFactory {
    public static BlackListedStickerDao newInstance() {
        return new BlackListedStickerDao();
    }
}
