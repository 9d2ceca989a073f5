package app.dao;

import javax.inject.Provider;
public final class LikeDaoFactory implements Provider {
    /**
     * Only way to build a LikeDao from outside app.dao.
     */
    public static LikeDao newInstance() {
        return new LikeDao();
    }
}
