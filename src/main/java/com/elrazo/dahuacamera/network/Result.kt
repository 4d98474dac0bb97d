/*
 * Carries a reply's status code, its message and optional mutable data.
 */
package com.elrazo.dahuacamera.network

data class Result<T>(
    val code: String,
    val msg: String,
    var data: T?
)
