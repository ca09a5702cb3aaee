/*
 * Flow helpers for ConsumableEvent: each set value gets a fresh event, and since the consumed flag
 * lives in the event, only the first collector receives it.
 */
package com.jalderex.jobs.utils.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun <T> Flow<ConsumableEvent<T>>.collectConsumable(
    handler: (T) -> Unit
) = collect {
    it.handleContent(handler)
}

fun <T> MutableStateFlow<ConsumableEvent<T>>.setConsumableValue(value: T) {
    this.value = ConsumableEvent(value)
}
