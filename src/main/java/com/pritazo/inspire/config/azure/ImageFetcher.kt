/*
 * Glide DataFetcher that turns an AzureImage's container and image names into an HTTP GET and
 * hands the response stream to Glide. loadData opens the stream and reports it through the
 * callback, and Glide later calls cleanup to close it. The stream is held in a field between those
 * two calls.
 */
package com.pritazo.inspire.config.azure

import android.text.TextUtils

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import logging.Logger

class ImageFetcher(private val azureImage: AzureImage) : DataFetcher<InputStream> {

    private var inputStream: InputStream? = null

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        try {
            // When either name is empty, no request is made, and onDataReady receives whatever the
            // field holds, which is null on a fresh fetcher.
            if (!TextUtils.isEmpty(azureImage.containerName) && !TextUtils.isEmpty(
                    azureImage.imageName
                )
            ) {
                inputStream = fetchStream(azureImage)
            }
            callback.onDataReady(inputStream)
        } catch (e: Exception) {
            // Any exception from building or opening the connection is logged and reported through
            // onLoadFailed instead of escaping to Glide.
            Logger.logException(e)
            callback.onLoadFailed(e)
        }
    }

    override fun cleanup() {
        if (inputStream != null) {
            try {
                inputStream!!.close()
            } catch (e: IOException) {
                Logger.logException(e)
            } finally {
                // Clearing the field even when close fails keeps a second cleanup call from
                // closing the same stream again.
                inputStream = null
            }
        }
    }

    /**
     * Cancelling has no effect, so a request that is already connecting runs to completion.
     */
    override fun cancel() {
        // no op
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    private fun fetchStream(image: AzureImage): InputStream {
        val urlString: String = String.format(
            "https://%s.blob.core.windows.net/%s/%s",
            image.containerName,
            image.imageName
        )
        val url = URL(urlString)
        val urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.requestMethod = "GET"
        urlConnection.doInput = true
        urlConnection.connect()
        return urlConnection.inputStream
    }
}
