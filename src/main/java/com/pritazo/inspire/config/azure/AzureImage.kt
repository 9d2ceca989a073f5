/*
 * Splits a blob URL's path into a container name and an image name. For the path /photos/a.png the
 * split gives "", "photos" and "a.png", so index 1 is the container and index 2 is the image.
 */
package com.pritazo.inspire.config.azure

import java.net.URI
import java.net.URISyntaxException

import logging.Logger

class AzureImage(url: String) {
    val imageName : String
    val containerName : String

    init {
        when {
            url.isBlank() -> throw IllegalArgumentException("URL cannot be empty")
        }
        try {
            val path = URI(url).path
            val split = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            containerName = split[1]
            imageName = split[2]
        } catch (e: URISyntaxException) {
            // A malformed URL is logged and then rethrown, so construction still fails.
            Logger.logException(e)
            throw e
        }
    }
}
