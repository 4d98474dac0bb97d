/*
 * A single mutable country code setting, held in a process-wide singleton and reassignable at
 * runtime.
 */
package com.elrazo.zenlavex

object ExtZenlavexConstants {
    var country_code = "SG";
}
