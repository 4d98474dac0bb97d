/*
 * Wraps one private SharedPreferences file for the SDK and offers typed reads and writes by key.
 * init must be called with the Application first. Until then every read and write returns null,
 * and removal does nothing.
 */
package com.elrazo.homelifesdk.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object SharePreferenceUtil {
    const val SDK_TOKEN = "sdk_token"
    var context: Application? = null


    /**
     * 初始化
     */
    fun init(context: Application) {
        this.context = context
    }

    private fun sharedPreferences(): SharedPreferences? {
        return context?.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE)
    }


    /**
     * 保存数据到SharedPreferences
     * @param key String
     * @param value Any
     * @return Boolean?
     */
    fun putValue(key: String, value: Any): Boolean? {
        // Returns commit's synchronous success flag, or null when init has not run. A value of any
        // other type throws IllegalStateException before anything is written.
        return sharedPreferences()?.let { sp ->
            sp.edit()?.let { editor ->
                when (value) {
                    is Int -> editor.putInt(key, value)
                    is String -> editor.putString(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    else -> error("Only primitive types can be stored in SharedPreferences")
                }
                editor.commit()
            }
        }
    }

    /**
     * 通过key值获取string
     * @param key String
     * @param defaultValue String?
     * @return String?
     */
    fun getString(key: String, defaultValue: String? = null): String? {
        // The default is returned only when the file is open and the key is absent. Before init
        // the result is null, not the default.
        return sharedPreferences()?.getString(key, defaultValue)
    }

    /**
     * 通过key值获取int
     * @param key String
     * @param defaultValue Int
     * @return Int?
     */
    fun getInt(key: String, defaultValue: Int = 0): Int? {
        return sharedPreferences()?.getInt(key, defaultValue)
    }

    /**
     * 通过key值获取boolean
     * @param key String
     * @param defaultValue Boolean
     * @return Boolean?
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean? {
        return sharedPreferences()?.getBoolean(key, defaultValue)
    }

    /**
     * 清除对应key
     * @param key String
     */
    fun removeData(key: String) {
        // commit writes synchronously, and a missing key leaves the file unchanged.
        sharedPreferences()?.edit()?.remove(key)?.commit()
    }

    private const val SP_FILE_NAME = "elrazo_sh_sdk_sp"
}
