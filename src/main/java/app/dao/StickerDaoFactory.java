/*
 * Creates a fresh StickerDao per call; its constructor is package-private.
 */
package app.dao;


public final class StickerDaoFactory {
    public static StickerDao newInstance() {
        return new StickerDao();
    }
}
