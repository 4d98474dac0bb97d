/*
 * Holds a process-wide flag, true by default, that gates SDK logging.
 */
package com.elrazo.homelifesdk

class Debugger {
    companion object {
        var debuggerStatus = true
    }
}
