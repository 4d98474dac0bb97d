/*
 * Pairs two binding flags; isMine defaults to false, isBind is required.
 */
package com.elrazo.ezviz

data class HLEzvizBindStatus(val isMine: Boolean = false, val isBind: Boolean)
