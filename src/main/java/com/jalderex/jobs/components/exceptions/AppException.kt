/*
 * Base of the app's error hierarchy: network failures form a closed set of two wrappers, while
 * FeatureException stays open for per-feature subclasses.
 */
package com.jalderex.jobs.components.exceptions

abstract class AppException(
    override val cause: Throwable? = null
): Throwable(cause) {

    sealed class NetworkException : AppException() {
        data class UnknownHostException(val throwable: Throwable? = null) : NetworkException()

        data class OtherException(val throwable: Throwable? = null) : NetworkException()
    }

    abstract class FeatureException : AppException()
}
