package com.jalderex.jobs.feature.cv

import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.application.submit.CvVisibilityDialog
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.profile.storage.CvReview
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5 from the start, signed in: the search screen's "Upload your CV" opens the CV drawer; a CV picked in the
 * document picker is uploaded, its processing status polled until the stand-in reports it ready, then replaced;
 * the card's preview downloads it and opens it in a viewer through the FileProvider; the drawer's switch hides it
 * from searches; the visibility info sheet (job 8) opens from the drawer with its texts.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApplyCvTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    /**
     * Room reads and writes one at a time, in the order asked. As a CV's processing ends, each observer of the CV state
     * (the drawer, the search's suggested actions, the dashboard, visibility, review) reads the CV and then stores the
     * status back as EMPTY, which ends the reads still running in the others; with Room's four threads a read slowed by
     * a busy machine lost the drawer its "CV uploaded" message.
     */
    @Before
    fun oneDiskThread() = ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
        private val disk = Executors.newSingleThreadExecutor()
        override fun executeOnDiskIO(runnable: Runnable) = disk.execute(runnable)
    })

    @After
    fun defaultDiskThreads() = ArchTaskExecutor.getInstance().setDelegate(null)

    private lateinit var activity: FragmentActivity
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /** First start: the landing screen's Sign in, the browser step played, the job search with the bottom bar. */
    private fun startSignedIn() {
        activity = AppScreen.launch() as FragmentActivity
        StubServers.registerBrowser(activity)
        settleUntil { activity.findViewById<View>(R.id.signInButton) != null }
        activity.findViewById<View>(R.id.signInButton).performClick()
        var browsed = false
        settleUntil { // the stand-in's redirect handed back, the credentials saved and the sign-in's loading dialog gone
            browsed = browsed || StubServers.completeBrowserStep(activity)
            browsed && nav.currentDestination?.id == R.id.jobsSearchFragment && GlobalContext.get().get<AuthRepository>().isSignedIn() &&
                activity.getString(R.string.signInLoadingText) !in texts()
        }
    }

    /**
     * Runs the main looper in steps of 100 ms of its clock for [millis] of real time, at most 200 of its tasks a step,
     * and lays out the Compose roots after each. Robolectric moves its clock on by a frame before it posts each frame,
     * so while an animation runs a frame is always due: the loading dialog's dots (CV preview) restart every 1250 ms of
     * real time, and on a busy machine ShadowLooper.idle() or idleFor() never return. Robolectric draws no window, so
     * Compose measures (and composes a Scaffold's snackbar) only when asked.
     */
    private fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        do {
            AppScreen.step()
            composeLayout()
            seen += texts()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeLayout() {
        fun find(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().forEach(::find)
    }

    private fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { out ->
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().forEach(::find)
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Clicks the Compose node that holds [text] or is tagged [text] (the innermost clickable one around it, in the topmost window holding one). */
    private fun tap(text: String, millis: Long = 1500) {
        fun SemanticsNode.holds(): Boolean = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.TestTag) == text ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true || children.any { it.holds() }
        fun clickable(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::clickable) ?: n.takeIf { SemanticsActions.OnClick in it.config && it.holds() }
        fun node() = nodes().filter { it.parent == null }.reversed().firstNotNullOfOrNull(::clickable) // the topmost window first
        settleUntil { node() != null }
        node()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(millis)
    }

    /** Texts shown at some point while settling (snackbars come and go). */
    private val seen = mutableSetOf<String>()

    /** Settles until [done], the main looper's clock moving with real time (the CV status poll waits on it). */
    private fun settleUntil(millis: Long = 45_000, done: () -> Boolean) = try {
        AppScreen.settleUntil(millis) { composeLayout(); seen += texts(); done() }
    } catch (e: IllegalStateException) {
        throw AssertionError("${e.message}: ${texts()} ${AppScreen.texts(activity)} (seen $seen)", e)
    }

    /** The stand-in's answer to GET [path] (POST [post] when given) for the signed-in user. */
    private fun server(path: String, post: String? = null): String = runBlocking {
        withContext(Dispatchers.IO) {
            GlobalContext.get().get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
                .newCall(Request.Builder().url(StubServers.apiUrl() + path)
                    .apply { if (post != null) post(post.toRequestBody("application/json".toMediaType())) }.build())
                .execute().use { it.body!!.string() }
        }
    }

    /** Taps [text] (a text or tag in the drawer) and answers the document picker it opens with [document]. */
    private fun pick(text: String, document: Uri) {
        tap(text, 300)
        settleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document))
    }

    @Test
    fun uploadPollReplacePreviewAndHideTheCvFromTheSearchScreensDrawer() {
        startSignedIn()
        Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
        val resolver = shadowOf(activity.application.contentResolver)
        resolver.registerInputStreamSupplier(PickedDocuments.CV) { "%PDF-1.4 first".byteInputStream() }
        resolver.registerInputStreamSupplier(PickedDocuments.NEW_CV) { "%PDF-1.4 second".byteInputStream() }

        tap(activity.getString(R.string.suggestedActionUploadCv))
        settleUntil { nav.currentDestination?.id == R.id.updateCvDrawer }
        pick(activity.getString(R.string.upload_a_cv), PickedDocuments.CV)
                // uploaded, then the processing status polled until the stand-in reports it ready
        settleUntil { "cv.pdf" in texts() && activity.getString(R.string.cvUploadSuccess) in seen + texts() }
        assertTrue(server("profiles/current/cv/current/status/"), "COMPLETED" in server("profiles/current/cv/current/status/"))

        tap(activity.getString(R.string.replace), 300)
        settleUntil { activity.getString(R.string.replaceCVTitle) in texts() }
        pick(activity.getString(R.string.replace), PickedDocuments.NEW_CV) // the confirmation's button
        settleUntil { "new-cv.pdf" in texts() && activity.getString(R.string.cvReplaceSuccess) in seen + texts() }
        assertTrue(server("profiles/current/cv/"), "\"filename\":\"new-cv.pdf\"" in server("profiles/current/cv/"))

        // preview: the card downloads the CV and hands it to a viewer through the manifest's FileProvider
        val viewer = ComponentName("test.viewer", "test.viewer.PdfViewer")
        shadowOf(activity.packageManager).addActivityIfNotPresent(viewer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(viewer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataType("application/pdf")
        })
        tap("tagCvPresentCard", 300)
        var view: Intent? = null
        settleUntil {
            view = view ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
            view != null
        }
        assertEquals("content://com.jalderex.jobs.cvpreview/shared_cvs/new-cv.pdf", view!!.dataString)
        assertEquals("%PDF-1.4 second", File(activity.filesDir, "shared-cvs/new-cv.pdf").readText()) // the file the Uri names

        // the drawer's switch hides the CV from searches at the backend
        fun View.switch(): SwitchCompat? = this as? SwitchCompat
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).switch() } }
        val switch = windows().firstNotNullOf { it.switch() } // the Compose switch is a SwitchCompat inside
        assertTrue(switch.isChecked)
        switch.performClick()
        settleUntil { "\"optInCVSearch\":false" in server("profiles/current/") }

        tap(activity.getString(R.string.contentDescriptionCvVisibility), 500)
        fun shownSheet() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<CvVisibilityDialog>().singleOrNull()?.view
        settleUntil { nav.currentDestination?.id == R.id.cvVisibilityInfoScreen && shownSheet() != null }
        val sheet = shownSheet()!!
        assertEquals(activity.getString(R.string.cvVisibilityHeader), sheet.findViewById<TextView>(R.id.infoHeader).text.toString())
        assertEquals(activity.getString(R.string.cvVisibilityBody), sheet.findViewById<TextView>(R.id.infoBody).text.toString())
    }

    /** Job 6: the profile's CV-review card (dashboard → profile) requests a review at the stand-in; it is kept in Room and shown as requested. */
    @Test
    fun cvReviewIsRequestedFromTheProfileAndKeptInRoom() {
        startSignedIn()
        server("profiles/current/cv/", """{"filename":"cv.pdf","content":"JVBERi0xLjQK"}""")
        tap(activity.getString(R.string.menuDashboard))
        settleUntil { "cv.pdf" in AppScreen.texts(activity) } // the dashboard's CV card
        activity.findViewById<View>(R.id.manageProfileGroupButton).performClick()
        val title = { activity.findViewById<TextView>(R.id.cvReviewCardTitle)?.takeIf { it.isShown }?.text?.toString() }
        settleUntil { title() == activity.getString(R.string.cvReviewProfileCardTitleNotRequested) }

        activity.findViewById<View>(R.id.requestCvReviewButton).performClick()
        settleUntil { title() == activity.getString(R.string.cvReviewProfileCardTitleRequested) }
        assertEquals("{\"result\":true}", server("profiles/current/cv/current/review/"))
        settleUntil { CvReview.REQUESTED == runBlocking { GlobalContext.get().get<CvStatusRepository>().observeCvStatus().first()?.cvReview } }
    }

    /** The document picker's side: two PDFs' names, as a provider serves them (their bytes are registered with the resolver). */
    class PickedDocuments : ContentProvider() {
        companion object {
            const val AUTHORITY = "test.picked.cvs"
            val CV: Uri = Uri.parse("content://$AUTHORITY/cv.pdf")
            val NEW_CV: Uri = Uri.parse("content://$AUTHORITY/new-cv.pdf")
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.lastPathSegment)) }

        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
