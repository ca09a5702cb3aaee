/*
 * LiveData helpers for one-shot events and null filtering. An event is wrapped in a fresh
 * OneTimeEvent, and observers unwrap it through handleOnce, so redelivery to a new or returning
 * observer does not repeat the handler.
 */
package com.jalderex.jobs.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<OneTimeEvent<T>>.observeConsumable(
    liveCycleOwner: LifecycleOwner,
    handler: (T) -> Unit
) {
    observe(liveCycleOwner) { it.handleOnce(handler) }
}

fun <T> MutableLiveData<OneTimeEvent<T>>.postConsumable(value: T) {
    // Assigning value is a main-thread setter in LiveData, despite the post name.
    this.value = OneTimeEvent(value)
}

/**
 * Same as observeConsumable: each event reaches the handler once.
 */
fun <T> LiveData<OneTimeEvent<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    handler: (T) -> Unit
) = observeConsumable(lifecycleOwner, handler)

fun <T> LiveData<T>.observeNotNull(lifecycleOwner: LifecycleOwner, handler: (T & Any) -> Unit) {
    // Nulls are skipped, so the handler's parameter is non-null.
    observe(lifecycleOwner) { value -> value?.let(handler) }
}
