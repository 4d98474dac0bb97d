/*
 * Request state with no payload; as an object it is compared by identity or with is.
 */
package com.elrazo.homelifesdk.callback

object LuckStartLogin : ILuckRequest()
