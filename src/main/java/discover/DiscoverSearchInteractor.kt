package discover

import app.dao.RecentSearchDao
import app.mvp.BasePresenter
import com.pritazo.inspire.data.db.entities.RecentSearch
import com.pritazo.inspire.models.ui.search.SearchGlobal

/**
 * The user's recent searches in the local store: a picked search result is saved as a recent
 * search (viewType 2, as the screens build them), a recent entry is removed by its id.
 */
class DiscoverSearchInteractor(private val recentSearchDao: RecentSearchDao) : BasePresenter<Any>() {

    fun save(result: SearchGlobal?) {
        if (result == null) return
        recentSearchDao.save(RecentSearch.Builder()
            .id(result.id)
            .userName(result.title)
            .location(result.subTitle)
            .imageUrl(result.imageUrl)
            .type(result.typeId)
            .viewType(2)
            .build())
    }

    fun saveSearch(result: SearchGlobal?) = save(result)

    fun delete(recentSearch: RecentSearch?) {
        recentSearch?.getId()?.let { recentSearchDao.delete(it) }
    }
}
