/*
 * Collects request parameters through a chained Builder and exposes them in three forms: the
 * original map, a copy with every value turned into a String by toString, or a string joined with
 * &. build always sets systemType to android.
 */
package com.elrazo.homelifesdk.retrofit

import com.elrazo.homelifesdk.log

class RequestArgs(maps: HashMap<String, Any>) {
    private var maps: Map<String, Any> = maps
    fun getOriginMaps(): Map<String, Any> {
        return maps
    }
    val originMaps: Map<String, Any> @JvmName("originMaps") get() = getOriginMaps()
    val stringMaps: Map<String, String> @JvmName("stringMaps") get() = getStringMaps()

    fun getStringMaps(): Map<String, String> {
        val hashMap = LinkedHashMap<String, String>()
        if (maps.isEmpty()) {
            return hashMap
        }
        maps.forEach {
            hashMap[it.key] = it.value.toString()
        }
        return hashMap
    }

    /**
     * Appends &key=value for each entry, then removes the leading &. For example, {a=1, b=2} gives
     * a=1&b=2, in the map's iteration order.
     */
    private fun getRequestString(): String {
        val stringBuilder = StringBuilder()
        maps.forEach {
            stringBuilder.append("&" + it.key + "=" + it.value)
        }
        if ("&" == stringBuilder[0].toString()) {
            stringBuilder.replace(0, 1, "")
        }
        log(tag = "RequestArgs",text = stringBuilder.toString())
        return stringBuilder.toString()
    }

    fun ok(): Map<String, String> {
        return HashMap<String, String>(1)
    }
    class Builder {
        private val maps by lazy { HashMap<String, Any>(7) }
        fun add(key: String, value: Any): Builder {
            maps[key] = value
            return this
        }
        /**
         * Null values and empty strings are dropped. Blank strings and all other values are
         * stored, and a later value replaces an earlier one under the same key.
         */
        fun addIgnoreNullValue(key: String, value: Any?): Builder {
            if (value == null) {
                return this
            }
            if (value is String) {
                if (value.length == 0) {
                    return this
                }
            }
            maps[key] = value
            return this
        }
        fun addMaps(maps: Map<String, Any>): Builder {
            this.maps.putAll(maps)
            return this
        }

        /**
         * systemType is written last, so it overrides any value added earlier under that key.
         */
        fun build(needUserInfo:Boolean = true): RequestArgs {
            maps["systemType"] = "android"
            return RequestArgs(maps)
        }
    }
}
