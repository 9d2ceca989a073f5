/*
 * Assembles the Retrofit client for TimpaniApi. Each request runs through an OkHttp chain that
 * sets JSON headers, runs two AuthStateInterceptors bound to different header names, then the
 * impersonation, error-reporting, body-logging and logout interceptors. Responses are decoded by
 * one kotlinx Json instance held in the companion object, so every NetworkModule shares it and the
 * java.time serializers it registers. The Timpani authenticator from the second provider supplies
 * the second interceptor's auth state and service.
 */
package app.di

import android.content.Context
import app.impersonation.ImpersonationInterceptor
import app.impersonation.LogoutInterceptor
import app.json.AppPreferences
import app.timpani.remote.InstantSerializer
import app.timpani.remote.LocalDateSerializer
import app.timpani.remote.LocalDateTimeSerializer
import app.timpani.remote.LocalTimeSerializer
import auth.AuthStateInterceptor
import auth.TimpaniAuthenticator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.pritazo.inspire.HcaInspire
import com.pritazo.inspire.features.timpani.data.remote.TimpaniApi
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import oauth.AuthServiceProvider
import oauth.AuthStateManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class NetworkModule {

    companion object {
        /**
         * Both values are built on first use and then reused; building the Json pulls in the
         * serializers module through configureJson.
         */
        private val serializersModuleLazy = lazy { createSerializersModule() }
        private val jsonLazy = lazy { createJson() }

        private fun createJson() = Json {
            configureJson(this)
        }

        private fun configureJson(builder: JsonBuilder) {
            builder.apply {
                // Unknown JSON fields are skipped instead of failing decoding, and lenient parsing
                // accepts loosely formatted input such as unquoted strings.
                ignoreUnknownKeys = true
                isLenient = true
                serializersModule = getSerializersModule()
            }
        }

        private fun getJson() = jsonLazy.value
        private fun getSerializersModule() = serializersModuleLazy.value

        private fun createSerializersModule() =
            SerializersModule {
                // Properties marked @Contextual with these java.time types are encoded and decoded
                // by the matching app serializers.
                contextual(LocalDate::class, LocalDateSerializer)
                contextual(Instant::class, InstantSerializer)
                contextual(LocalTime::class, LocalTimeSerializer)
                contextual(LocalDateTime::class, LocalDateTimeSerializer)
            }
    }

    fun provideTimpaniApi(
        timpaniAuthenticator: TimpaniAuthenticator,
        authStateManager: AuthStateManager,
        authorizationServiceProvider: AuthServiceProvider,
        impersonationInterceptor: ImpersonationInterceptor,
        logoutInterceptor: LogoutInterceptor,
    ): TimpaniApi {
        val contentType = "application/json".toMediaType()

        // header() replaces any existing Content-Type or Accept value, and the rebuilt request
        // keeps its original method and body.
        val setJsonHeaders = Interceptor { chain ->
            val originalRequest = chain.request()
            chain.run {
                val newRequest = originalRequest.newBuilder()
                    .header("Content-Type", "application/json")
                    .header("Accept", "application/json")
                    .method(originalRequest.method, originalRequest.body)
                    .build()
                proceed(newRequest)
            }
        }

        // Any non-2xx response, such as a 401 or 500, is reported to Crashlytics as a non-fatal
        // exception with its URL and status code, and is still returned unchanged.
        val logApiErrors = Interceptor { chain ->
            val originalRequest = chain.request()
            val response = chain.proceed(originalRequest)
            if (!response.isSuccessful) {
                FirebaseCrashlytics.getInstance().recordException(RuntimeException("API Error: ${response.request.url} response returned: ${response.code}"))
            }
            response
        }

        // BODY level logs the headers and bodies of every call, with the two credential headers
        // masked in that output.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
            redactHeader("Timpani-Identity")
        }

        val authInterceptor = AuthStateInterceptor(
            authStateManager = authStateManager,
            authorizationService = authorizationServiceProvider.service,
            headerName = "Authorization"
        )

        // Same interceptor type as above, but driven by the Timpani authenticator's own auth state
        // and service and bound to the Timpani-Identity header.
        val timpaniAuthInterceptor = AuthStateInterceptor(
            authStateManager = timpaniAuthenticator.authStateManager,
            authorizationService = timpaniAuthenticator.authService,
            headerName = "Timpani-Identity"
        )

        // Application interceptors handle requests in the order they are added and responses in
        // reverse order. So the logger sees the headers set by earlier interceptors, and the
        // logout interceptor is the first to see each response.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(setJsonHeaders)
            .addInterceptor(authInterceptor)
            .addInterceptor(timpaniAuthInterceptor)
            .addInterceptor(impersonationInterceptor)
            .addInterceptor(logApiErrors)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(logoutInterceptor)
            .build()

        val retrofit = Retrofit.Builder()
            .baseUrl(app.config.ServerSettings.baseUrl)
            .client(client)
            .addConverterFactory(getJson().asConverterFactory(contentType))
            .build()

        return retrofit.create(TimpaniApi::class.java)
    }

    fun provideTimpaniAuthenticator(
        context: Context,
        appPreferences: AppPreferences
    ): TimpaniAuthenticator {
        // The cast throws ClassCastException unless the given Context is an HcaInspire instance.
        return TimpaniAuthenticator(
            context as HcaInspire, appPreferences = appPreferences
        )
    }
}
