/*
 * Declares a Retrofit endpoint that suspends until a GET returns the SystemStatusDto for an id;
 * encoded = false lets Retrofit URL-encode the id.
 */
package com.pritazo.inspire.features.systemstatus.remote

import systemstatus.SystemStatusDto

import retrofit2.http.GET
import retrofit2.http.Path

interface InspireStatusApi {
    @GET("/SystemStatus/Status/GetStatus/{id}")
    suspend fun getInspireStatus(@Path(encoded = false, value = "id") id: String): SystemStatusDto
}
