/*
 * Checks each API family against the replacement server with plain JUnit, no Robolectric runner.
 * Each test starts the server and publishes its address in app.server.url, which is where
 * ServerSettings.baseUrl comes from. Main and FS calls go through Gson Retrofit clients, Rx Single
 * or Call, with the FS base URL read from the main API first. Timpani and status calls go through
 * a kotlinx JSON client inside runBlocking, while analytics and sign-in use a raw OkHttpClient
 * that does not follow redirects. Several tests write through one call and read the result back
 * through another.
 */
package stubserver

import app.config.ServerSettings
import com.google.gson.JsonObject
import com.pritazo.inspire.features.systemstatus.remote.InspireStatusApi
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.security.MessageDigest
import java.util.Base64

/**
 * One check per API family against the replacement server, with Retrofit built the way the app
 * builds its clients and the base URL taken from ServerSettings. The app's own interfaces for the
 * main, FS and Timpani APIs do not compile yet, so the paths they declare are restated here.
 */
class ReplacementServerApiTest {
    private lateinit var server: ReplacementServer
    /**
     * Without redirect following, the authorize response itself comes back, Location header
     * included.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** Paths as in HcaResourceApi (Single + Gson, as drametec/FsAvailabilityLoader builds it). */
    interface MainApi {
        @GET("api/feed") fun getFeeds(@Query("page") page: Int, @Query("size") size: Int): Single<JsonObject>
        @POST("api/feed/") fun createPost(@Body body: JsonObject): Single<JsonObject>
        @POST("api/feed/{id}/like") fun likeFeed(@Path("id") id: Long): Single<JsonObject>
        @GET("api/feed/{id}") fun getFeedDetail(@Path("id") id: Long): Single<JsonObject>
        @GET("api/schedule/base-url") fun getScheduleUrl(): Single<JsonObject>
    }

    /** Paths as in FsApi (Call, Gson). */
    interface FsApi {
        /**
         * The date and the partials flag are path segments, not query parameters.
         */
        @GET("v1/Schedules/OpenNeeds/{date}/{includePartials}") fun getOpenNeeds(@Path("date") date: String, @Path("includePartials") partials: Boolean): Call<List<JsonObject>>
        @POST("v1/Schedules/OpenNeedRequest") fun requestOpenNeed(@Body body: JsonObject): Call<Unit>
        @GET("v1/schedules/day/{date}") fun getSchedulesForDay(@Path("date") date: String): Call<JsonObject>
    }

    /** Paths as in TimpaniApi (suspend, kotlinx JSON as in app/di/NetworkModule). */
    interface TimpaniApi {
        /**
         * The leading slash makes the path absolute, so Retrofit resolves it against the host root
         * whatever path the base URL has; api-version defaults to 1.3.
         */
        @GET("/timpani/api/attendance") suspend fun attendance(@Query("api-version") v: String = "1.3"): kotlinx.serialization.json.JsonObject
        @POST("/timpani/api/attendanceEdit/signdcaf") suspend fun submitDcaf(@Body body: kotlinx.serialization.json.JsonObject, @Query("api-version") v: String = "1.3"): kotlinx.serialization.json.JsonObject
        @GET("/timpani/api/attendance/dcaf/{id}") suspend fun dcafById(@Path("id") id: String, @Query("api-version") v: String = "1.3"): kotlinx.serialization.json.JsonObject
    }

    /**
     * Used both by the converter and to parse the hand-written DCAF body.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    @Before
    fun start() {
        server = ReplacementServer.start(0)
        System.setProperty("app.server.url", server.baseUrl())
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * The base is a parameter because FS calls use the base URL the main API returns; callers add
     * any trailing slash.
     */
    private fun gsonRetrofit(base: String) = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()

    private fun kotlinxRetrofit() = Retrofit.Builder().baseUrl(ServerSettings.baseUrl)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()

    /**
     * Reads _embedded.resources[*].id: a page of
     * {"_embedded":{"resources":[{"id":701},{"id":702}]}} gives [701, 702].
     */
    private fun feedIds(page: JsonObject) = page.getAsJsonObject("_embedded").getAsJsonArray("resources").map { it.asJsonObject["id"].asLong }

    @Test
    fun mainApi_readsSeededFeed_andSeesNewPostAndLike() {
        val api = gsonRetrofit(ServerSettings.baseUrl + "/").create(MainApi::class.java)
        // 701 is a seeded post.
        assertTrue(701L in feedIds(api.getFeeds(0, 20).blockingGet()))

        val post = api.createPost(JsonObject().apply { addProperty("text", "Great teamwork"); addProperty("targetId", 31); addProperty("targetType", 3) }).blockingGet()
        // The new post's id must be the first one on the first page.
        assertEquals(post["id"].asLong, feedIds(api.getFeeds(0, 20).blockingGet()).first())

        // The like reply counts under likesCount and the detail under likeCount; both must read 1
        // after one like.
        assertEquals(1, api.likeFeed(post["id"].asLong).blockingGet()["likesCount"].asInt)
        val detail = api.getFeedDetail(post["id"].asLong).blockingGet()
        assertEquals(1, detail["likeCount"].asInt)
        assertTrue(detail["isLiked"].asBoolean)
    }

    @Test
    fun fsApi_pickupOfOpenNeed_putsRequestedShiftOnTheDay() {
        // The FS base URL is read from the main API first, as the app learns it.
        val fsBase = gsonRetrofit(ServerSettings.baseUrl + "/").create(MainApi::class.java).getScheduleUrl().blockingGet()["baseUrl"].asString
        val fs = gsonRetrofit(fsBase).create(FsApi::class.java)
        // single() fails unless exactly one open need is listed for that day.
        val need = fs.getOpenNeeds("2025-02-07", false).execute().body()!!.single()

        // The request names the listed need's id and department 41.
        assertTrue(fs.requestOpenNeed(JsonObject().apply { addProperty("needId", need["id"].asString); addProperty("deptId", 41) }).execute().isSuccessful)

        val day = fs.getSchedulesForDay("2025-02-07").execute().body()!!
        // The day must now hold exactly one assignment.
        val assignment = day.getAsJsonArray("assignments").single().asJsonObject
        assertEquals("Booked", assignment["status"].asString)
        // The assignment is linked back to the need that was requested.
        assertEquals(need["id"].asString, assignment["needId"].asString)
    }

    @Test
    fun timpaniApi_signedDcaf_leavesOpenList() = runBlocking {
        val api = kotlinxRetrofit().create(TimpaniApi::class.java)
        // Reads resource.facility[0] of the attendance reply.
        val facility = api.attendance()["resource"]!!.jsonObject["facility"]!!.jsonArray[0].jsonObject
        assertTrue(facility["hasDcaf"]!!.jsonPrimitive.boolean)
        // content gives the id as a plain string, without JSON quotes.
        val dcafId = facility["dcaf"]!!.jsonObject["id"]!!.jsonPrimitive.content

        // The signed body carries the DCAF id read above.
        api.submitDcaf(json.parseToJsonElement("""{"id":"$dcafId","employeeSignatureDate":"2025-02-01","employeeSignature":"D. Reyes","employeeElectedToNotSignForm":false}""").jsonObject)

        // After signing, the facility no longer reports a DCAF, and the DCAF itself is no longer
        // actionable.
        assertFalse(api.attendance()["resource"]!!.jsonObject["facility"]!!.jsonArray[0].jsonObject["hasDcaf"]!!.jsonPrimitive.boolean)
        assertFalse(api.dcafById(dcafId)["resource"]!!.jsonObject["actionable"]!!.jsonPrimitive.boolean)
    }

    @Test
    fun statusApi_appInterface_readsUnlockedStatus() = runBlocking {
        // Uses the app's own InspireStatusApi interface, unlike the restated ones above.
        val status = kotlinxRetrofit().create(InspireStatusApi::class.java).getInspireStatus("com.example.app:android")
        assertEquals("Unlocked", status.globalLock)
    }

    @Test
    fun analytics_postedEventsAreHeld() {
        // as analytics/remote/AnalyticsApiImpl: POST {Config.baseUrl}/api/Events with X-API-KEY and a JSON array
        val body = """[{"sessionId":"s1","screen":"Home","eventName":"open"}]""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(ServerSettings.baseUrl + "/api/Events?api-version=1.1&api-version=1.1").header("X-API-KEY", "key").post(body).build()
        // The server must accept the posted array and keep its first event.
        assertEquals(200, http.newCall(request).execute().code)
        assertEquals("open", server.state("analyticsEvents").asJsonArray[0].asJsonObject["eventName"].asString)
    }

    @Test
    fun signIn_codeWithPkce_thenRefresh_demoPinAndImpersonationChecked() {
        val verifier = "verifier-0123456789-0123456789-0123456789-abc"
        // The S256 challenge is the unpadded URL-safe Base64 of the verifier's SHA-256, as PKCE
        // defines it; the verifier is 45 characters, within PKCE's 43 to 128.
        val challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        // redirect_uri is app%3A%2Fcb, which decodes to app:/cb.
        val authorize = http.newCall(Request.Builder().url(ServerSettings.baseUrl + "/oauth/authorize?response_type=code&client_id=app&redirect_uri=app%3A%2Fcb&state=s1&code_challenge=$challenge&code_challenge_method=S256").build()).execute()
        val location = authorize.header("Location")!!
        assertTrue(location.startsWith("app:/cb?code=") && location.endsWith("&state=s1"))
        // The code is what lies between "code=" and the next "&".
        val code = location.substringAfter("code=").substringBefore("&")

        fun token(vararg form: Pair<String, String>) = http.newCall(Request.Builder().url(ServerSettings.baseUrl + "/oauth/token")
            .post(FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()).build()).execute()
        // Exchanging the code with a verifier that does not match the challenge must get 400.
        val wrongVerifier = token("grant_type" to "authorization_code", "code" to code, "redirect_uri" to "app:/cb", "client_id" to "app", "code_verifier" to "other")
        assertEquals(400, wrongVerifier.code)

        val authorize2 = http.newCall(Request.Builder().url(ServerSettings.baseUrl + "/oauth/authorize?response_type=code&client_id=app&redirect_uri=app%3A%2Fcb&code_challenge=$challenge&code_challenge_method=S256").build()).execute()
        // This authorization sends no state, so the code runs to the end of the Location and needs
        // no substringBefore.
        val code2 = authorize2.header("Location")!!.substringAfter("code=")
        val tokens = com.google.gson.JsonParser.parseString(token("grant_type" to "authorization_code", "code" to code2, "redirect_uri" to "app:/cb", "client_id" to "app", "code_verifier" to verifier).body!!.string()).asJsonObject
        assertEquals("Bearer", tokens["token_type"].asString)
        // A refresh naming client_id succeeds; the same refresh token without client_id gets 400.
        val refreshed = token("grant_type" to "refresh_token", "refresh_token" to tokens["refresh_token"].asString, "client_id" to "app")
        assertEquals(200, refreshed.code)
        assertEquals(400, token("grant_type" to "refresh_token", "refresh_token" to tokens["refresh_token"].asString).code)

        fun get(path: String) = http.newCall(Request.Builder().url(ServerSettings.baseUrl + path).build()).execute()
        // A wrong demo pin gets 401, and the accepted one returns a body holding demoAccessToken.
        assertEquals(401, get("/api/token/demo?pin=0000").code)
        assertTrue(get("/api/token/demo?pin=2468").body!!.string().contains("demoAccessToken"))
        // An unknown emp34 gets 404, and a known one returns a body containing "secret".
        assertEquals(404, get("/api/Token/impersonate?emp34=ZZZ0000").code)
        assertTrue(get("/api/Token/impersonate?emp34=DEF5678").body!!.string().contains("secret"))
    }
}
