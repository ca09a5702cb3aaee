/*
 * Closes the connectivity checker when Koin releases it, and does nothing for null or
 * non-Closeable instances.
 */
package com.jalderex.jobs.components.di

import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import java.io.Closeable

object ConnectivityCloser {
    fun close(connectivity: ConnectivityChecker?) {
        val closeable = connectivity as? Closeable
        closeable?.close()
    }
}
