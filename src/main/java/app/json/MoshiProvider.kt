/*
 * Holds one shared Gson instance with custom adapters registered for LocalDate and OccurrenceType.
 */
package app.json

import app.adapters.OccurrenceTypeAdapter
import app.adapters.StringValueAdapter

import kotlinx.datetime.LocalDate

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pritazo.inspire.features.timpani.domain.enums.OccurrenceType

object MoshiProvider {
    val moshi: Gson = GsonBuilder()
        .registerTypeAdapter(LocalDate::class.java, StringValueAdapter())
        .registerTypeAdapter(OccurrenceType::class.java, OccurrenceTypeAdapter())
        .create()
}
