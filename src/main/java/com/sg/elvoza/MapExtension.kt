/*
 * Converts objects through a JSON round trip with one shared Gson, so SDK beans become plain maps
 * for the channel and maps become typed objects again.
 */
package com.sg.elvoza

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken

/**
 * LONG_OR_DOUBLE makes whole numbers in untyped maps come back as Long (5 stays 5L) rather than
 * Gson's default Double 5.0.
 */
val extenGson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

fun <T> serializeToMap(list: List<T>?): List<Map<String, Any?>?>? {
    if (list == null) return null
    return list.map {
        serializeToMap(it)
    }
}

inline fun <I, reified O> convert(input: I): O {
    val toJson = extenGson.toJson(input)
    return extenGson.fromJson<O>(toJson, object : TypeToken<O>() {}.type)
}

fun <T> serializeToMap(t: T?): Map<String, Any?>? {
    if (t == null) return null

    val toJson = extenGson.toJson(t)
    return extenGson.fromJson(toJson, object : TypeToken<Map<String, Any?>?>() {}.type)
}

@JvmName("serializeReceiverToMap")
fun <T> T.serializeToMap(): Map<String, Any?>? = serializeToMap(this)

inline fun <reified T> Map<String, Any?>.toDataClass(): T {
    val toJson = extenGson.toJson(this)
    return extenGson.fromJson<T>(toJson, object: TypeToken<T>() {}.type)
}
