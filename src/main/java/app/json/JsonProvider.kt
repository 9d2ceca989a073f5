package app.json

import com.google.gson.Gson

/** One shared Gson for screens that pass objects as JSON strings. */
object JsonProvider {
    @JvmStatic
    val parser: Gson = Gson()

    @JvmStatic
    fun getInstance(): JsonProvider = this

    fun serializer(): Gson = parser
}
