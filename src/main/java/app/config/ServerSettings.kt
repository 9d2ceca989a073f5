package app.config

import java.net.URI

/**
 * The one setting that points every backend the app calls at a server: the main API, the
 * scheduling (Timpani) API, the system-status API, the analytics sink, the media/blob host and the
 * sign-in provider. Set it with the system property `app.server.url` (e.g. the URL the replacement
 * server in stubs/server prints); without it the app talks to the replacement server on this
 * machine at its default port.
 */
object ServerSettings {
    /** Base URL without a trailing slash, e.g. http://127.0.0.1:8787 */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("app.server.url", "http://127.0.0.1:8787").trimEnd('/')

    @JvmStatic
    val host: String
        get() = URI(baseUrl).host

    @JvmStatic
    val scheme: String
        get() = URI(baseUrl).scheme

    /** Base for the image and video blobs: [blobUrl] + "/profile-image/name.png". */
    @JvmStatic
    val blobUrl: String
        get() = "$baseUrl/api/storage/blob"
}
