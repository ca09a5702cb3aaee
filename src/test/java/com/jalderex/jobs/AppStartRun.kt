package com.jalderex.jobs

import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StubServers
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): not a test (surefire's default includes leave it out), run with
 * `mvn -B -q test -Dtest=AppStartRun -Dsurefire.failIfNoSpecifiedTests=false -Dtests.quiet=false`. Starts the stand-ins, lets Robolectric
 * create the manifest's Application and launcher activity, prints the texts on screen and writes
 * target/screenshots/start.png, then starts it again (target/screenshots/start-again.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @Test
    fun run() {
        val activity = AppScreen.launch()
        AppScreen.settle(3000)
        println("== ${activity.javaClass.name} shows:")
        AppScreen.texts(activity).forEach { println("  $it") }
        println("== screenshot: ${AppScreen.screenshot(activity, "start").absolutePath}")
        // The first start shows the landing screen; from the next start on the app opens on the job search.
        activity.finish()
        val again = AppScreen.launch()
        AppScreen.settle(3000)
        println("== next start, ${again.javaClass.name} shows:")
        AppScreen.texts(again).forEach { println("  $it") }
        println("== screenshot: ${AppScreen.screenshot(again, "start-again").absolutePath}")
    }
}
