/*
 * Starts a request on the Default dispatcher under its own supervisor job, so a failing request
 * cancels nothing else.
 */
package com.elrazo.homelifesdk.homemanager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal fun launchDefaultSupervisor(block: suspend CoroutineScope.() -> Unit): Job =
    CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(block = block)
