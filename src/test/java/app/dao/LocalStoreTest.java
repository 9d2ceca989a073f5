/*
 * Tests the app's DAOs and main API client as they come from the application's graph, against a
 * replacement server started once for the class. Each test saves data through the DAOs and reads
 * it back, calling blockingGet so every write finishes before its assertions. checkRealmAccess
 * runs before each test; the last test expects that call to empty the stored tables, so each test
 * starts from an empty store.
 */
package app.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.pritazo.inspire.HcaInspire;
import com.pritazo.inspire.api.HcaResourceApi;
import com.pritazo.inspire.data.db.entities.Division;
import com.pritazo.inspire.data.db.entities.Favourite;
import com.pritazo.inspire.data.db.entities.Feed;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.models.api.response.feeds.FeedResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowLooper;

import callbacks.ListChangeCallback;
import realm.RealmInitializer;
import stubserver.ReplacementServer;

/**
 * The local store as the app sets it up (HcaInspire runs the Realm set-up) and as the presenters
 * get it (DAOs and the main API client from the app's graph), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private static ReplacementServer server;
    private HcaInspire app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server pick any free port. Its base URL is set as the app.server.url
        // property before any test runs.
        server = ReplacementServer.start(0);
        System.setProperty("app.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Runs the same call that the last test expects to clear every table, so data from earlier
        // tests is gone.
        app.getGraph().get(RealmInitializer.class).checkRealmAccess();
    }

    /**
     * Shorthand for taking an object from the application's graph.
     */
    private <T> T get(Class<T> type) {
        return app.getGraph().get(type);
    }

    @Test
    public void theSignedInUsersProfileIsStoredAndReadBack() {
        // The profile is fetched from the server and saved. It is then read back three ways: by
        // fetchProfile, by comparing id and first name, and by findByUserId with the stored id.
        UserProfile profile = UserProfile.getUserProfileRealmObject(
                get(HcaResourceApi.class).getUserProfile(true).blockingGet());
        get(UserProfileDao.class).save(profile).blockingGet();

        UserProfile stored = get(UserProfileDao.class).fetchProfile().blockingGet();
        assertEquals(profile.getId(), stored.getId());
        assertEquals(profile.getFirstName(), stored.getFirstName());
        assertEquals(stored.getId(), get(UserProfileDao.class).findByUserId(stored.getId()).blockingGet().getId());
    }

    @Test
    public void aFavouriteIsFoundByItsTypeAndGoneOnceRemoved() {
        FavouriteDao dao = get(FavouriteDao.class);
        // Type 2 with typeId 21 is found by findHospitalFavourite but not by findUnitFavourite, so
        // the type decides which lookup matches. Deleting by the favourite's own id, 7, removes
        // it.
        dao.save(new Favourite.Builder().id(7L).title("Riverside Medical Center").type(2).typeId(21L).build()).blockingGet();

        assertNotNull(dao.findHospitalFavourite(21L));
        assertNull(dao.findUnitFavourite(21L));

        dao.delete(7L).blockingGet();
        assertNull(dao.findHospitalFavourite(21L));
    }

    @Test
    public void aRefreshedFeedPageReplacesTheStoredItems() {
        FeedDao dao = get(FeedDao.class);
        List<FeedResponse> page = get(HcaResourceApi.class).getFeeds(null, 0, 5).blockingGet().getEmbedded().getResources();
        List<Feed> first = new ArrayList<>();
        for (FeedResponse response : page) {
            first.add(FeedResponse.toDbModel(app, response, null));
        }
        dao.saveAll(first).blockingGet();

        // The same page fetched again, with one item changed on the server in between.
        Feed changed = first.get(0);
        changed.setLikeCount(changed.getLikeCount() + 3);
        // The changed item is saved again under an id that is already stored, so it replaces the
        // old row. The count stays at the page size, and the stored like count is the raised one,
        // for example 4 likes becoming 7.
        dao.saveAll(Collections.singletonList(changed)).blockingGet();

        assertEquals(first.size(), dao.getAll().size());
        assertEquals(changed.getLikeCount(), dao.getFeed(changed.getId()).blockingGet().getLikeCount());
    }

    @Test
    public void aListListenerHearsEveryStoredChange() {
        List<List<Division>> heard = new ArrayList<>();
        ListChangeCallback<List<Division>> listener = heard::add;
        DivisionDao dao = get(DivisionDao.class);
        dao.addListener(listener);
        // Idling the main looper delivers the listener's first call, which has the empty list. The
        // save is heard as a second list holding North Division. The delete after removeListener
        // is not heard, so exactly two lists arrive.
        ShadowLooper.idleMainLooper();

        dao.save(new Division.Builder().id(3L).name("North Division").build()).blockingGet();
        ShadowLooper.idleMainLooper();
        dao.removeListener(listener);
        dao.delete(3L).blockingGet();
        ShadowLooper.idleMainLooper();

        assertEquals(2, heard.size());
        assertTrue(heard.get(0).isEmpty());
        assertEquals("North Division", heard.get(1).get(0).getName());
    }

    @Test
    public void wipingTheStoreClearsEveryTable() {
        get(FavouriteDao.class).save(new Favourite.Builder().id(1L).type(1).typeId(3L).build()).blockingGet();
        get(UserProfileDao.class).save(UserProfile.getUserProfileRealmObject(
                get(HcaResourceApi.class).getUserProfile(true).blockingGet())).blockingGet();

        // Each table had a row saved just before, yet after checkRealmAccess returns true both are
        // expected to be empty.
        assertTrue(get(RealmInitializer.class).checkRealmAccess());

        assertTrue(get(FavouriteDao.class).getAll().isEmpty());
        assertTrue(get(UserProfileDao.class).getAll().isEmpty());
    }
}
