/*
 * Wraps a possibly null value so consume hands it out only on the first call and null afterwards,
 * while getContent always returns it.
 */
package com.jalderex.jobs.utils.extensions

open class ConsumableEvent<out T>(private val content: T?) {
    private var consumed: Boolean = false

    fun consume(): T? =
        if (consumed) {
            null
        } else {
            consumed = true
            content
        }

    fun handleContent(handler: (T) -> Unit) {
        // A null content never reaches the handler, and the event still counts as consumed.
        consume()?.let { handler(it) }
    }

    fun getContent() = content
}
