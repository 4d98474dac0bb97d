/*
 * An empty suspending CoroutineScope extension; calling it has no effect.
 */
package com.elrazo.zenlavex

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDeviceNameBySnTask() {
}
