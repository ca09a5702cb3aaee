package com.jalderex.jobs.testing

import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog

/**
 * Stops Koin after each test (`@get:Rule val koin = StopKoinRule()`): Robolectric creates a new JobSeekerApp for
 * every test and its onCreate starts Koin again, which fails while the previous one still runs. First it takes the
 * windows of the test's launched activities and shown dialogs off the screen: their compositions end, so none
 * animates on into the next test (a loading dialog's dots would keep the next start's idle() from returning).
 */
class StopKoinRule : TestWatcher() {
    override fun finished(description: Description) {
        val windows = AppScreen.launched.map { it.window } + ShadowDialog.getShownDialogs().mapNotNull { it.window }
        windows.forEach { runCatching { it.windowManager.removeViewImmediate(it.decorView) } }
        AppScreen.launched.clear()
        stopKoin()
    }
}
