/*
 * Holds a value that handleOnce delivers at most once; the flag belongs to the instance, so all
 * observers share it and only the first gets the value.
 */
package com.jalderex.jobs.utils.extensions

open class OneTimeEvent<out T>(private val content: T) {
    private var consumed: Boolean = false

    fun consume(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            content
        }

    fun handleOnce(handler: (T) -> Unit) {
        consume()?.let { handler(it) }
    }
}
