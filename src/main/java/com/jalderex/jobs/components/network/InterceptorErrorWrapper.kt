package com.jalderex.jobs.components.network

import java.io.IOException

/**
 * Wrapper should be used to wrap
 * real errors inside of
 * interceptor to pass them up
 * inside interceptor chain
 *
 * Should not be used to wrap
 * IO errors as it will be blocked
 */
internal class InterceptorErrorWrapper(error: Throwable) : IOException(error) {
    init {
        // Rejects IO errors at construction, since those can be thrown from an interceptor as they
        // are.
        require(error !is IOException) { "you don't need a wrapper for IO exceptions" }
    }

    /**
     * Never null, because the constructor always passes a cause.
     */
    override val cause: Throwable
        get() = super.cause!!
}
