/*
 * Registers one lazily created ActivityMessagesQueue, also resolvable as ActivityDispatcher, so
 * senders and the receiver share one queue.
 */
package com.jalderex.jobs.utils.activity

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createActivityModule(): Module = module(createdAtStart = false) {
    single { ActivityMessagesQueue() } bind ActivityDispatcher::class
}
