/*
 * Closed set of request outcomes that a when can match exhaustively: LuckStartLogin, LuckSuccess
 * and LuckFailed.
 */
package com.elrazo.homelifesdk.callback

sealed class ILuckRequest
