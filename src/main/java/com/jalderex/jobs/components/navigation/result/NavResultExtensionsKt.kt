package com.jalderex.jobs.components.navigation.result

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import timber.log.Timber

/**
 * Waits until the current back stack entry becomes available.
 *
 * @param timeoutMillis the waiting ends after this timeout.
 * @receiver the current NavController
 * @return the current back stack entry or null if the timeout elapsed
 */
internal suspend fun NavController.awaitBackStackEntry(
    timeoutMillis: Long = 2_000L,
) = withTimeoutOrNull(timeoutMillis) {
    var entry: NavBackStackEntry? = null

    // The loop only ends when an entry appears or the timeout cancels it at yield.
    while (entry == null) {
        yield()
        entry = currentBackStackEntry
    }

    entry
}

/**
 * Observes the results of multiple screens that were loaded before the current one.
 * @param lifecycleOwner The lifecycle owner that will be taken into account when observing.
 * @param screenIds - ids of the screens. We'll use them to build the keys for getting the results.
 * @param handler A callback that will be invoked when a result from any of the screens arrives.
 * @receiver The current NavController
 */
internal suspend fun NavController.observeResults(
    lifecycleOwner: LifecycleOwner,
    @IdRes screenIds: IntArray,
    handler: (Parcelable) -> Unit
) {
    // If no entry appears within the default 2 s, nothing is observed and results are never
    // delivered.
    val currentEntry = awaitBackStackEntry() ?: run {
        Timber.e(IllegalStateException("backstack entry doesn't exist"))
        return
    }
    // These keys match the ones setBackStackResult writes from each sending screen's destination
    // id.
    val expectedResultKeys = screenIds.map(::resultKeyFor)

    // Results are checked on every resume of this entry, which is when the user returns from the
    // screen that set them.
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            expectedResultKeys.forEach { resultKey ->
                // if the result from the screen is available, pass it to the handler
                // and remove it from savedStateHandle.
                if (currentEntry.savedStateHandle.contains(resultKey)) {
                    val value: Parcelable = currentEntry.savedStateHandle[resultKey]!!
                    handler(value)
                    // Removing the result after handling delivers each result once, so a later
                    // resume does not replay it.
                    currentEntry.savedStateHandle.remove<Parcelable>(resultKey)
                }
            }
        }
    }

    currentEntry.lifecycle.addObserver(observer)

    // Remove the observer when the lifecycle owner is destroyed.
    lifecycleOwner.lifecycle.addObserver(
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The entry's lifecycle is separate from lifecycleOwner's. Without this, the
                // handler would keep firing after the owner is destroyed.
                currentEntry.lifecycle.removeObserver(observer)
            }
        }
    )
}

/**
 * Sets the result on the previous back stack entry. This needs to be called before the actual
 * popBackStack() occurs. If there is no previous back stack entry, the result is ignored.
 */
internal fun NavController.setBackStackResult(result: Parcelable) {
    // The key comes from the sending screen's id, so this must run while that screen is still
    // current, before popping.
    val resultKey = currentDestination?.id?.let(::resultKeyFor)

    if (resultKey != null) {
        previousBackStackEntry?.savedStateHandle?.set(
            resultKey,
            result
        )
    }
}

internal fun NavController.setResultAndPop(result: Parcelable) {
    // Reversing these calls would key the result with the wrong destination id.
    setBackStackResult(result)
    popBackStack()
}

/**
 * For example, a destination id of 42 gives the key "result-42".
 */
internal fun resultKeyFor(@IdRes fragmentId: Int): String {
    return "result-$fragmentId"
}
