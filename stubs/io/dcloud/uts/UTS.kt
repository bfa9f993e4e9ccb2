// Stand-in of the host runtime's UTS types (the host program that loads this plug-in is not
// served by any registry here): only the members that the plug-in and its start call.
package io.dcloud.uts

import org.json.JSONArray
import org.json.JSONObject

annotation class JsonNotNull

open class UTSObject

open class UTSJSONObject {
    internal val entries = LinkedHashMap<String, Any?>()

    operator fun get(key: String): Any? = entries[key]

    operator fun set(key: String, value: Any?) {
        entries[key] = value
    }
}

open class UTSArray<E> : ArrayList<E>() {
    val length: Number
        get() = size
}

fun <E> _uA(vararg items: E): UTSArray<E> = UTSArray<E>().apply { addAll(items) }

abstract class UTSCallback {
    abstract fun invoke(vararg args: Any?): Any?
}

object JSON {
    fun stringify(value: Any?): String = when (val json = toJson(value)) {
        is String -> JSONObject.quote(json)
        else -> json.toString()
    }

    private fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is UTSJSONObject -> JSONObject().apply { value.entries.forEach { (key, item) -> put(key, toJson(item)) } }
        is UTSArray<*> -> JSONArray().apply { value.forEach { put(toJson(it)) } }
        else -> value
    }
}

// JavaScript's String.prototype.lastIndexOf; the named argument reaches Kotlin's own.
fun String.lastIndexOf(search: String): Number = lastIndexOf(search, ignoreCase = false)

// JavaScript's String.prototype.substring: both ends clamped to 0..length, swapped when reversed.
fun String.substring(start: Number, end: Number? = null): String {
    val from = start.toInt().coerceIn(0, length)
    val to = (end ?: length).toInt().coerceIn(0, length)
    return subSequence(minOf(from, to), maxOf(from, to)).toString()
}
