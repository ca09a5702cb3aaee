/*
 * Helpers for coroutines and flows. Both send a failure to reportError, which logs everything
 * except AppException, and then to a suspend handler the caller supplies.
 */
package com.jalderex.jobs.utils.coroutines

import com.jalderex.jobs.components.exceptions.AppException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

fun reportError(e: Throwable) {
    logError(e)
}

fun CoroutineScope.launchSafely(
    errorHandler: suspend (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    val handler = CoroutineExceptionHandler { coroutineContext, exception ->
        reportError(exception)
        // The exception handler cannot suspend, so the suspend errorHandler runs in a new
        // coroutine launched in the receiver scope.
        launch {
            errorHandler(exception)
        }
    }
    return launch(handler, block = block)
}

fun logError(e: Throwable) {
    if (e !is AppException) {
        Timber.e(e)
    }
}

fun <T> Flow<T>.handleFlowErrors(
    errorHandler: suspend (Throwable) -> Unit = {},
    action: suspend (T) -> Unit
): Flow<T> {
    return this
        .onEach { action(it) }
        .catch { exception ->
            reportError(exception)
            errorHandler(exception)
        }
}
