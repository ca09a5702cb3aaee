package com.jalderex.jobs.testing

import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.koin.core.context.stopKoin

/**
 * Stops Koin after each test (`@get:Rule val koin = StopKoinRule()`): Robolectric creates a new JobSeekerApp for
 * every test and its onCreate starts Koin again, which fails while the previous one still runs. First it takes the
 * test's launched activities' windows off the screen: their compositions end, so none animates on into the next test.
 */
class StopKoinRule : TestWatcher() {
    override fun finished(description: Description) {
        AppScreen.launched.forEach { runCatching { it.windowManager.removeViewImmediate(it.window.decorView) } }
        AppScreen.launched.clear()
        stopKoin()
    }
}
