/*
 * Tests RecentSearchDao on a plain Application, with Realm initialised directly rather than
 * through the app's graph. The DAO comes from RecentSearchDaoFactory. Each test begins by deleting
 * every stored search, so ids and counts never carry over from one test to the next.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.pritazo.inspire.data.db.entities.RecentSearch;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Recent searches as the manage-groups and search screens keep them, through RecentSearchDao. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentSearchDaoTest {

    private RecentSearchDao dao;

    @Before
    public void setUp() {
        Realm.init(ApplicationProvider.getApplicationContext());
        dao = RecentSearchDaoFactory.newInstance();
        dao.deleteAll();
    }

    /**
     * Builds an unsaved search with the given id, name and search time.
     */
    private static RecentSearch search(long id, String name, long time) {
        RecentSearch search = new RecentSearch();
        search.setId(id);
        search.setUserName(name);
        search.setSearchTime(time);
        return search;
    }

    @Test
    public void searchesAreListedNewestFirstAndASearchRepeatedMovesUp() {
        dao.save(search(1, "Unit 4B", 1000)).blockingGet();
        dao.save(search(2, "Jane Doe", 2000)).blockingGet();
        dao.save(search(3, "North Division", 3000)).blockingGet();
        // Searching Unit 4B again stores it under the same id with a newer time.
        dao.save(search(1, "Unit 4B", 4000)).blockingGet();

        // loadAll's result is copied and sorted by RecentSearch's natural order. The test expects
        // the times newest first: 4000, 3000, 2000. Saving id 1 again replaced its earlier row, so
        // only three searches remain.
        List<RecentSearch> stored = new ArrayList<>(dao.loadAll().blockingGet());
        Collections.sort(stored);

        assertEquals(3, stored.size());
        assertEquals("Unit 4B", stored.get(0).getUserName());
        assertEquals("North Division", stored.get(1).getUserName());
        assertEquals("Jane Doe", stored.get(2).getUserName());
    }

    @Test
    public void clearingRemovesEverySearch() {
        dao.save(search(1, "Unit 4B", 1000)).blockingGet();
        dao.save(search(2, "Jane Doe", 2000)).blockingGet();

        // deleteAll is called without blockingGet, both here and in setUp, and getAll is expected
        // to be empty immediately afterwards.
        dao.deleteAll();

        assertTrue(dao.getAll().isEmpty());
    }
}
