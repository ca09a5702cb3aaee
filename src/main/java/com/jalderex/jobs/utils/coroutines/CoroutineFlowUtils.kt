/*
 * Two error-absorbing helpers: a Flow operator that logs an upstream failure and then emits one
 * fallback value, and a suspend wrapper that logs any non-cancellation throwable and returns its
 * default.
 */
package com.jalderex.jobs.utils.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

fun <T> Flow<T>.catchAndLogErrors(errorMessage: String, defaultValue: T): Flow<T> =
    catch { cause ->
        Timber.e(cause, errorMessage)
        // The flow completes normally after this emission, so collectors receive the fallback as
        // the final value.
        emit(defaultValue)
    }

suspend fun <T> runLoggedOrDefault(
    key: String,
    defaultValue: T,
    block: suspend () -> T
): T = try {
    block()
} catch (cause: CancellationException) {
    // Cancellation is rethrown so the calling coroutine can still be cancelled
    throw cause
} catch (throwable: Throwable) {
    Timber.e(throwable, key)
    defaultValue
}
