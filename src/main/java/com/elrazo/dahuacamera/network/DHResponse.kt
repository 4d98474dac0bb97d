/*
 * Holds a reply's id and result; success() is true only for code "0".
 */
package com.elrazo.dahuacamera.network

data class DHResponse<T>(
    val id: String,
    val result: Result<T>?,
) {
    fun success(): Boolean = result?.code == "0"
}
