package discover

import app.dao.RecentSearchDao
import app.mvp.BasePresenter
import com.pritazo.inspire.data.db.entities.RecentSearch

/**
 * The discover screens' recent searches in the local store, most recent first. The group screens
 * ask without people (only division, hospital and unit entries, types 1-3); global search asks for
 * everything.
 */
class DiscoverInteractor(private val recentSearchDao: RecentSearchDao) : BasePresenter<Any>() {

    fun getRecentSearches(includePeople: Boolean): ArrayList<RecentSearch> {
        val all = recentSearchDao.getAll().sorted()
        return ArrayList(if (includePeople) all else all.filter { (it.getType() ?: 0L) in 1L..3L })
    }

    fun getTopThreeRecentSearches(includePeople: Boolean): ArrayList<RecentSearch> =
        ArrayList(getRecentSearches(includePeople).take(3))

    /** The "clear" row of the recent searches: the stored searches are removed. */
    fun load() {
        recentSearchDao.deleteAll()
    }
}
