package app.cache.key

import android.content.ContentResolver
import android.net.Uri
import request.EventType
import util.ConfigurationUtils

class UriCacheKeyFactory :
    CacheKeyFactory<Uri> {
    override fun key(model: Uri, options: EventType): String {
        // Images from resources depend on the device configuration, so it is part of the key.
        return if (model.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$model-${ConfigurationUtils.configurationHashCode(options.context.resources.configuration)}"
        } else {
            // Other URIs are keyed by their string alone, so configuration changes reuse the same
            // entry.
            model.toString()
        }
    }
}
