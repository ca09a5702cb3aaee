package com.jalderex.jobs.feature.application

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileFragment
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsFragment
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.jobdetails.JobDetailsFragment
import com.jalderex.jobs.feature.profile.ProfileRefresher
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.AppScreen.settleUntil
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.components.network.TokenResult
import java.net.HttpURLConnection
import java.net.URL
import java.security.Security
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 1, 3 and 4 from the job details screen, against the stand-ins: a job with screening questions asks them
 * first (a sheet on the details), the answers lead to the submit sheet; leaving the details mid-journey asks
 * first; the confirmation shows the stand-in's recommended jobs and opens the external job link itself.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApplyFromDetailsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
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

    /** The job's details as the lists open them, then Apply tapped once it is enabled. */
    private fun applyOnDetails(jobId: Long): JobDetailsFragment {
        nav.navigate(JobsNavDirections.jobDetails(jobId, UserCameToJobFrom.Home))
        val ready = activity.getString(R.string.applyButtonReadyToApply)
        settleUntil { (host.childFragmentManager.primaryNavigationFragment as? JobDetailsFragment)?.view?.findViewById<TextView>(R.id.applyButton)?.text == ready }
        val details = host.childFragmentManager.primaryNavigationFragment as JobDetailsFragment
        details.binding.applyButton.performClick()
        return details
    }

    private fun JobDetailsFragment.questionsSheet() =
        childFragmentManager.fragments.filterIsInstance<ApplicationQuestionsFragment>().singleOrNull()

    /** The Compose node that holds [text] (or has it as content description): the nearest clickable around it, in the window or a dialog's. */
    private fun composeNode(text: String): SemanticsNode? {
        fun find(view: View): SemanticsNode? {
            if (view is RootForTest) return clickableWith(view.semanticsOwner.unmergedRootSemanticsNode, text)
            return (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        }
        return (listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) + activity.window.decorView)
            .firstNotNullOfOrNull { find(it) }
    }

    private fun tapCompose(text: String) {
        settleUntil { composeNode(text) != null }
        composeNode(text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickableWith(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickableWith(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && it.holds(text) }

    private fun SemanticsNode.holds(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            children.any { it.holds(text) }

    @Test
    fun screeningQuestionsComeFirstAndLeavingMidJourneyAsksBeforeLeaving() {
        activity = AppScreen.launch() as AppCompatActivity
        settleUntil { nav.currentDestination?.id == R.id.landingScreenFragment } // the start's last screen change (a first start)
        val start = nav.currentDestination!!.id
        val details = applyOnDetails(50002)
        settleUntil { details.questionsSheet()?.view != null }
        settleUntil { AppScreen.texts(activity).contains("Do you have the right to work in the UK?") }

        tapCompose(activity.getString(R.string.contentDescriptionBackButton))
        settleUntil { nav.currentDestination?.id == R.id.cancelApplicationFragment }
        settleUntil { composeNode(activity.getString(R.string.cancelApplicationYes)) != null }
        tapCompose(activity.getString(R.string.cancelApplicationYes))
        settleUntil { nav.currentDestination?.id == start }
    }

    @Test
    fun answeredQuestionsLeadToTheSubmitSheet() {
        activity = AppScreen.launch() as AppCompatActivity
        AppScreen.signIn()
        val details = applyOnDetails(50002)
        settleUntil { details.questionsSheet()?.view != null }
        // Each answer reveals the next question (the view pager's pages).
        fun page(question: Int) = (details.questionsSheet()!!.requireView().findViewById<ViewGroup>(R.id.applicationQuestionsViewPager)!!
            .getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(question)?.itemView
        repeat(2) { question ->
            settleUntil { page(question) != null }
            page(question)!!.findViewById<View>(R.id.applicationQuestionsPositiveButton)!!.performClick()
        }
        settleUntil { nav.currentDestination?.id == R.id.submitApplicationFragment }
        settleUntil { details.questionsSheet() == null }
    }

    @Test
    fun anIncompleteProfileIsCompletedInItsFormAndTheJobDetailsStay() {
        activity = AppScreen.launch() as AppCompatActivity
        AppScreen.signIn()
        // The stand-in's profile loses its phone number, with the app's own access token.
        val token = runBlocking { GlobalContext.get().get<PostRegistrationApi>().fetchUserSession() } as TokenResult.Token
        val put = URL(StubServers.apiUrl() + "profiles/").openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.setRequestProperty("Authorization", "Bearer ${token.token}")
        put.setRequestProperty("Content-Type", "application/json")
        put.outputStream.use { it.write("""{"phone":""}""".toByteArray()) }
        assertEquals(200, put.responseCode / 100 * 100)
        val refresh = CoroutineScope(Dispatchers.IO).async { GlobalContext.get().get<ProfileRefresher>().refresh() } // as at sign-in
        settleUntil { refresh.isCompleted } // the main looper keeps running: the refresh may post to it

        applyOnDetails(50001)
        settleUntil { nav.currentDestination?.id == R.id.postRegistrationProfile }

        // The phone given back (and the UK's postcode) and saved: the form closes onto the job details that opened it.
        val form = { host.childFragmentManager.fragments.filterIsInstance<PostRegistrationProfileFragment>().singleOrNull()?.view }
        settleUntil { form()?.findViewById<EditText>(R.id.postRegistrationProfileFirstNameEditText)?.text?.isNotEmpty() == true } // the profile loaded
        form()!!.findViewById<EditText>(R.id.postRegistrationProfilePhoneNumberEditText).setText("07700900123")
        form()!!.findViewById<EditText>(R.id.postRegistrationProfileCityOrPostcodeEditText).setText("M1 1AE")
        form()!!.findViewById<View>(R.id.postRegistrationProfileRegisterButton).performClick()
        settleUntil { nav.currentDestination?.id != R.id.postRegistrationProfile }
        assertEquals(R.id.jobDetailsFragment, nav.currentDestination?.id)
    }

    /** Rows of recommended jobs on the confirmation (header and loading skeletons not counted). */
    private fun recommendedJobRows(): Int {
        val list = host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recommendedJobsRecyclerView)
        val adapter = list?.adapter ?: return 0
        return (0 until adapter.itemCount).count { adapter.getItemViewType(it) == 0 }
    }

    @Test
    fun theConfirmationShowsRecommendedJobsAndOpensTheExternalJobLink() {
        activity = AppScreen.launch() as AppCompatActivity
        AppScreen.signIn()
        val link = "https://careers.example/apply/50019"
        // As the submit sheet opens it after a successful application to an external job.
        nav.navigate(
            R.id.recommendedJobsFragment,
            bundleOf("jobId" to 50001L, "userCameFrom" to UserCameToJobFrom.Home, "externalJobLink" to link)
        )
        settleUntil { recommendedJobRows() > 0 }
        settleUntil { AppScreen.texts(activity).contains("IT Support Technician") } // the stand-in's best match (same sector)
        val opened = mutableListOf<Intent>()
        settleUntil { opened += generateSequence { shadowOf(activity).nextStartedActivity }; opened.any { it.action == Intent.ACTION_VIEW && it.dataString == link } }
        assertEquals(R.id.recommendedJobsFragment, nav.currentDestination?.id)
        // The in-app review gate ran for this application (its rule: ApplyReviewGateTest).
        settleUntil { GlobalContext.get().get<DeviceStorage>().removeKey("APPLICATION_COUNT_REVIEW") == 1 }
    }
}
