package com.jalderex.jobs.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.utils.activity.ActivityMessagesQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Starts the app as Android does (the manifest's launcher activity) and reads what it shows. */
object AppScreen {

    /** Builds, starts and resumes the activity the manifest names as launcher, then lets the start sequence run. */
    fun launch(intent: Intent? = null): Activity {
        rearmComposeDispatcher()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ignoreFirebaseSessionsFailures()
        val launch = intent ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val cls = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get().also { launched += it }
        // The machine is online: a device tells the registered network callbacks, Robolectric only when asked to.
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        settle()
        return activity
    }

    /** The activities [launch] started in this test: [StopKoinRule] takes their windows off the screen after it. */
    val launched = mutableListOf<Activity>()

    /**
     * Compose runs recomposition and effects on one main-thread dispatcher per JVM, which notes that it has a pass
     * queued on the main looper; Robolectric empties the looper between tests (in one test class), so a pass queued as an earlier test
     * ended (a flow's value from a background thread) was dropped while the note stayed, and nothing recomposed
     * for the rest of the class (the registration journey stayed on its first composition, its bare header).
     * This clears the note and queues a pass.
     */
    private fun rearmComposeDispatcher() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(main)) {
            field("scheduledTrampolineDispatch").setBoolean(main, false)
            field("scheduledFrameDispatch").setBoolean(main, false)
        }
        main.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /**
     * Firebase Sessions binds its own service while the app starts; Robolectric answers the binding with no binder, so
     * the sessions' background thread fails on its first message. Those failures are left out; others go on as before.
     */
    fun ignoreFirebaseSessionsFailures() {
        val appHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (!thread.name.startsWith("Firebase Background Thread")) appHandler?.uncaughtException(thread, e)
        }
    }

    /** Runs the main looper until the app's background work has answered (network calls go to the stand-ins). */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Moves the main looper's clock on 100 ms, running at most 200 of its tasks: a loading dialog's animation can post
     * frames faster than its clock moves, so idle() might not return.
     */
    fun step() {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + 100
        var tasks = 0
        while (tasks++ < 200 && looper.nextScheduledTaskTime.toMillis() in 1..until) looper.runOneTask()
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
    }

    /**
     * Moves the main looper on in [step]s, real time passing between them (the stand-ins answer on their own threads),
     * until [done] holds; fails if it does not within [millis] of real time.
     */
    fun settleUntil(millis: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            step()
            Thread.sleep(50)
        }
        check(done()) { "not reached in ${millis}ms" }
    }

    /** Signs the stand-in's seed account in through the app's sign-in source (its profile fetched). */
    fun signIn() = withBrowser { GlobalContext.get().get<AuthSignInSource>().signIn(AuthenticationSignInType.SIGN_IN) }

    /**
     * Runs [block] on the main thread while playing MainActivity's activity loop (on a bare activity) and the browser
     * (with [query]) of web sign-in and sign-out, the main looper moving in [step]s.
     */
    fun <T> withBrowser(query: String = "", block: suspend () -> T): T {
        val browser = Robolectric.buildActivity(Activity::class.java).setup().get()
        StubServers.registerBrowser(browser)
        val scope = CoroutineScope(Dispatchers.Main)
        val loop = scope.launch { while (true) GlobalContext.get().get<ActivityMessagesQueue>().receive().onActivity(browser) }
        val result = scope.async { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            step()
            Thread.sleep(50)
            StubServers.completeBrowserStep(browser, query)
        }
        loop.cancel()
        check(result.isCompleted) { "the sign-in service did not answer" }
        return runBlocking { result.await() }
    }

    /** The texts on screen: TextViews that are shown, and the texts of the Compose trees. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is RootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) out += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { if (it.isNotBlank()) out += it }
        node.children.forEach { collect(it, out) }
    }

    /** Draws the window into target/screenshots/NAME.png (needs @GraphicsMode(NATIVE)). */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val out = File("target/screenshots/$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
