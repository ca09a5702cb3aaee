/*
 * The delay, in milliseconds, that the inline search is configured with.
 */
package com.jalderex.jobs.feature.inlinesearch

interface InlineSearchDelay {
    val delayMillis: Long
}
