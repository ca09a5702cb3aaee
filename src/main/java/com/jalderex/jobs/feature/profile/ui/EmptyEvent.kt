package com.jalderex.jobs.feature.profile.ui

import com.jalderex.jobs.utils.extensions.ConsumableEvent

/**
 * The starting value of an event StateFlow: an event with no content, which handlers never see.
 */
@Suppress("UNCHECKED_CAST")
fun <T> emptyEvent(): ConsumableEvent<T> = ConsumableEvent<T?>(null) as ConsumableEvent<T>
