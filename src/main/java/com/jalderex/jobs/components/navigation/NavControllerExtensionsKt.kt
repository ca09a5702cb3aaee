/*
 * Wraps NavController navigation so failures are logged through Timber instead of thrown, and adds
 * a suspending variant that waits for a destination before navigating.
 */
package com.jalderex.jobs.components.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import timber.log.Timber

fun NavController.navigateSafe(
    @IdRes directionsId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null
) {
    runCatching {
        navigate(directionsId, args, navOptions)
    }.onFailure {
        Timber.e(it, "Navigation error: directions=$directionsId, args=$args")
    }
}

fun NavController.navigateSafeDirections(directions: NavDirections) {
    runCatching {
        navigate(directions = directions)
    }.onFailure {
        Timber.e(it, "Navigation error: directions=$directions")
    }
}

suspend fun NavController.navigateWhenDestinationReached(
    @IdRes destinationId: Int,
    directions: NavDirections,
    timeoutMillis: Long = 1_000,
) {
    // If the destination is not current in time (1000 ms by default), withTimeout throws
    // TimeoutCancellationException to the caller and no navigation happens.
    withTimeout(timeoutMillis) {
        while (true) {
            // Yielding suspends each pass, so other coroutines can change the destination and the
            // timeout can cancel the loop.
            yield()
            if (currentDestination?.id == destinationId) {
                navigateSafeDirections(directions)
                return@withTimeout
            }
        }
    }
}
