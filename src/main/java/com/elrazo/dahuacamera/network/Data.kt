/*
 * Holds one picture URL that is read from a reply's data.
 */
package com.elrazo.dahuacamera.network

data class Data(
    val picUrl: String
)
