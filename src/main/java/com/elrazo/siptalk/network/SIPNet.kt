/*
 * Client of the SIP account backend. Each call posts its parameters as a form and returns the
 * backend's JSON answer, {error, message, response}, whatever its HTTP status; error 200 means
 * success. A query after the client login carries the token SipCtrl holds.
 */
package com.elrazo.siptalk.network

import com.elrazo.siptalk.SipCtrl
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sg.ixrebex.AppSettings
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SIPNet {

    private const val TIMEOUT_MS = 15000

    /** Logs the app in as a client: client_id, client_key. The answer's response holds access_token. */
    suspend fun clientLogin(client: Map<String, String>): JsonElement = post("client/login", client)

    /**
     * The SIP account of the user at a unit: user_id, condo, unit_no, block (and query_account).
     * The answer's response holds sip_type and that type's account fields.
     */
    suspend fun querySipInfo(userInfo: Map<String, String>): JsonElement = post("sip/info", userInfo)

    private suspend fun post(path: String, params: Map<String, String>): JsonElement = withContext(Dispatchers.IO) {
        val body = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val connection = URL(AppSettings.get("siptalk.api.url") + path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            SipCtrl.token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            JsonParser.parseString(stream?.bufferedReader()?.use { it.readText() } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
