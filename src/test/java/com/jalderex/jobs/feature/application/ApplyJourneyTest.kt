package com.jalderex.jobs.feature.application

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.components.network.TokenResult
import com.jalderex.jobs.feature.application.cancel.CancelApplicationJourneyArgs
import com.jalderex.jobs.feature.application.coverletter.EditCoverLetterFragment
import com.jalderex.jobs.feature.application.submit.SubmitApplicationFragment
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import java.net.HttpURLConnection
import java.net.URL
import java.security.Security
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowNetwork

/**
 * Jobs 1, 2 and 4 from the start, against the stand-ins: signed in, Apply on a job's details opens the submit
 * sheet; a CV picked in the document picker is uploaded and polled until ready, the application reaches the
 * stand-in (confirmation, job stored applied) and a second one is refused (409); the cover letter edited from
 * the sheet is saved to the profile; leaving the journey asks first.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApplyJourneyTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            // A Conscrypt provider left JVM-wide by an earlier sandbox would make OkHttp pick Conscrypt here too.
            Security.removeProvider("Conscrypt")
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    private lateinit var activity: AppCompatActivity
    private val host get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
    private val nav get() = host.navController
    private inline fun <reified T : Fragment> shown(): T? = host.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    /** The device's network comes up (Robolectric announces none to the app's connectivity monitor). */
    private fun networkAvailable() {
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /** Signed in, the job's details, then Apply once it is ready: the submit sheet. */
    private fun openSubmitSheet(jobId: Long): SubmitApplicationFragment {
        activity = AppScreen.launch() as AppCompatActivity
        networkAvailable()
        AppScreen.signIn()
        nav.navigate(JobsNavDirections.jobDetails(jobId, UserCameToJobFrom.Home))
        val ready = activity.getString(R.string.applyButtonReadyToApply)
        AppScreen.settleUntil { host.childFragmentManager.fragments.lastOrNull()?.view?.findViewById<TextView>(R.id.applyButton)?.text == ready }
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.applyButton).performClick()
        AppScreen.settleUntil { // the sheet's state rendered: its CV and cover-letter buttons take taps
            shown<SubmitApplicationFragment>()?.view?.let { v -> listOf(R.id.cvButton, R.id.coverLetterButton).all { v.findViewById<View>(it).hasOnClickListeners() } } == true
        }
        return shown()!!
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun DialogFragment.sheetTexts() = texts(requireDialog().window!!.decorView)

    /** GET of the stand-in's current profile with the app's own access token. */
    private fun serverProfile(): String {
        val token = runBlocking { GlobalContext.get().get<PostRegistrationApi>().fetchUserSession() } as TokenResult.Token
        val connection = URL(StubServers.apiUrl() + "profiles/current/").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer ${token.token}")
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }

    @Test
    fun aPickedCvIsUploadedAndTheApplicationReachesTheStandInOnceOnly() {
        val sheet = openSubmitSheet(50001)
        val args = sheet.requireArguments()
        val submit = sheet.requireView().findViewById<View>(R.id.submitApplicationButton)
        assertTrue(!submit.isEnabled)

        Robolectric.setupContentProvider(PickedDocuments::class.java, PickedDocuments.AUTHORITY)
        shadowOf(activity.application.contentResolver).registerInputStreamSupplier(PickedDocuments.CV) { "%PDF-1.4 cv".byteInputStream() }
        sheet.requireView().findViewById<View>(R.id.cvButton).performClick()
        AppScreen.settleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedDocuments.CV))
        AppScreen.settleUntil(40_000) { submit.isEnabled } // uploaded, then processing polled (every 10 s of the looper clock) until ready
        assertTrue(sheet.sheetTexts().contains("cv.pdf"))

        submit.performClick()
        // the confirmation, with the first sheet's dismissal carried out (else it would be taken for the second one)
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.recommendedJobsFragment && shown<SubmitApplicationFragment>() == null }
        AppScreen.settleUntil { JobStatus.APPLIED == runBlocking { GlobalContext.get().get<AbstractJobsRepository>().getJobById(50001)?.jobState } }

        nav.navigate(R.id.submitApplicationFragment, args)
        AppScreen.settleUntil { shown<SubmitApplicationFragment>()?.view?.findViewById<View>(R.id.submitApplicationButton)?.isEnabled == true }
        val again = shown<SubmitApplicationFragment>()!!
        again.requireView().findViewById<View>(R.id.submitApplicationButton).performClick()
        AppScreen.settleUntil { again.sheetTexts().contains(activity.getString(R.string.alreadyAppliedToast)) }
    }

    @Test
    fun theCoverLetterEditedFromTheSheetIsSavedToTheProfile() {
        val sheet = openSubmitSheet(50005)
        sheet.requireView().findViewById<View>(R.id.coverLetterButton).performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.editCoverLetterFullScreen && shown<EditCoverLetterFragment>()?.view != null }
        val editor = shown<EditCoverLetterFragment>()!!.requireView()
        val letter = "I have sold cars and kitchens for five years."
        editor.findViewById<EditText>(R.id.coverLetterText).setText(letter)
        editor.findViewById<View>(R.id.saveCoverLetterButton).performClick()

        AppScreen.settleUntil { nav.currentDestination?.id == R.id.submitApplicationFragment && shown<SubmitApplicationFragment>()?.view != null }
        AppScreen.settleUntil { shown<SubmitApplicationFragment>()!!.sheetTexts().contains(activity.getString(R.string.coverLetterPresentTitle)) }
        AppScreen.settleUntil { serverProfile().contains(letter) }
    }

    @Test
    fun leavingTheJourneyAsksFirstAndKeepStaysOnTheJobDetails() {
        activity = AppScreen.launch() as AppCompatActivity
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.landingScreenFragment } // the start's last screen change (a first start)
        nav.navigate(JobsNavDirections.jobDetails(50007, UserCameToJobFrom.Home))
        AppScreen.settleUntil { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.applyButton) != null }

        nav.navigate(R.id.cancelApplicationScreen, CancelApplicationJourneyArgs(LeaveJobDetailsReason.ExitFromJobDetails).toBundle())
        val keep = { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.keepApplicationButton) }
        AppScreen.settleUntil { keep() != null }
        keep()!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobDetailsFragment }
    }

    /** The document picker's side: one PDF's name and type, as a provider serves them (its bytes are registered with the resolver). */
    class PickedDocuments : ContentProvider() {
        companion object {
            const val AUTHORITY = "test.picked.documents"
            val CV: Uri = Uri.parse("content://$AUTHORITY/cv")
        }

        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("cv.pdf")) }

        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
