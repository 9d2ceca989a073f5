/*
 * Runs ExternalProfilePresenter against a ReplacementServer, with an inline ExternalProfileView
 * that copies whatever the presenter pushes into two fields. Each test builds an HcaResourceApi
 * client on the server's address and gives the presenter trampoline schedulers, so loadProfile has
 * reported to the view before the assertions run. The server starts before each test and stops
 * after it.
 */
package presenters

import androidx.test.core.app.ApplicationProvider
import app.dao.UserProfileDaoFactory
import app.rx.RxTransformer
import com.pritazo.inspire.api.HcaResourceApi
import com.pritazo.inspire.models.ui.externalprofile.AbstractExternalProfileItem
import errors.ErrorResolver
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import profilecontract.ExternalProfileView
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.ReplacementServer

/**
 * Another user's profile (ExternalProfileActivity's presenter) against the replacement server: a
 * user the server does not know shows the server's error (the screen itself: ExternalProfileTest).
 */
@RunWith(RobolectricTestRunner::class)
class ExternalProfilePresenterTest {
    private lateinit var server: ReplacementServer
    /**
     * Stays null unless showItems is called, which the unknown-user test relies on.
     */
    private var items: List<AbstractExternalProfileItem>? = null
    private var error: String? = null

    private val view = object : ExternalProfileView {
        override fun showItems(items: List<AbstractExternalProfileItem>) { this@ExternalProfilePresenterTest.items = items }
        override fun showProgress() {}
        override fun showError(error: String) { this@ExternalProfilePresenterTest.error = error }
    }

    @Before
    fun start() {
        // Port 0 lets the server take a free port, so its address is only ever read back through
        // baseUrl().
        server = ReplacementServer.start(0)
    }

    @After
    fun stop() = server.stop()

    private fun presenter(): ExternalProfilePresenter {
        // Retrofit as the app builds its HcaResourceApi client (drametec/FsAvailabilityLoader).
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
            .client(OkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(HcaResourceApi::class.java)
        // Both schedulers are trampoline, so subscription and delivery run on the calling thread
        // and loadProfile finishes its request before returning.
        return ExternalProfilePresenter(ApplicationProvider.getApplicationContext(), api,
            UserProfileDaoFactory.newInstance(), RxTransformer(Schedulers.trampoline(), Schedulers.trampoline()),
            ErrorResolver())
    }

    @Test
    fun anUnknownUserShowsTheError() {
        val presenter = presenter()
        // The view is attached before loadProfile so the result has somewhere to go.
        presenter.attachView(view)
        presenter.loadProfile(999999)

        assertNull(items)
        // Any non-empty message passes; the server's exact wording is not fixed here.
        assertEquals(false, error.isNullOrEmpty())
    }
}
