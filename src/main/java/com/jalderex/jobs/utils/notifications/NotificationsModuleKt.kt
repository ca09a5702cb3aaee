/*
 * Registers a Koin factory creating an AndroidNotificationChecker for each NotificationChecker
 * request.
 */
package com.jalderex.jobs.utils.notifications

import org.koin.core.module.Module
import org.koin.dsl.module

fun notificationsModule(): Module = module {
    factory<NotificationChecker> { AndroidNotificationChecker(get()) }
}
