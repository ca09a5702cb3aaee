package com.jalderex.jobs.feature.profile

import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/**
 * The dashboard and profile jobs from the app's start, signed in as the stand-in's first user (Alex Morgan:
 * 2 applications, one of them with news), each save read back from the stand-in's GET profiles/current/.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class ProfileJobsTest {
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

    private lateinit var activity: FragmentActivity
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    @Before
    fun noFirebaseSessionsService() {
        val app = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (!thread.name.startsWith("Firebase Background Thread")) app?.uncaughtException(thread, e)
        }
    }

    /** Starts the app with a network, signs in through the app's sign-in source and the stand-in's login page. */
    private fun startSignedIn() {
        activity = AppScreen.launch() as FragmentActivity
        StubServers.registerBrowser(activity)
        val signIn = CoroutineScope(Dispatchers.Main).async {
            GlobalContext.get().get<AuthSignInSource>().signIn(AuthenticationSignInType.SIGN_IN)
        }
        val end = System.currentTimeMillis() + 20_000
        while (!signIn.isCompleted && System.currentTimeMillis() < end) {
            AppScreen.settle(100)
            StubServers.completeBrowserStep(activity)
        }
        assertTrue("signed in", signIn.isCompleted)
    }

    private fun open(destination: Int, millis: Long = 2500) {
        nav.navigate(destination)
        AppScreen.settle(millis)
    }

    private fun texts() = AppScreen.texts(activity)
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun click(id: Int, millis: Long = 2500) {
        assertTrue(view<View>(id).performClick())
        AppScreen.settle(millis)
    }
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    /** The signed-in user's profile as the stand-in holds it now. */
    private fun serverProfile(): String = runBlocking {
        withContext(Dispatchers.IO) {
            GlobalContext.get().get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
                .newCall(Request.Builder().url(StubServers.apiUrl() + "profiles/current/").build())
                .execute().use { it.body!!.string() }
        }
    }

    /** A write made at the stand-in as another device of the same user would. */
    private fun serverPost(path: String, json: String) = runBlocking {
        withContext(Dispatchers.IO) {
            GlobalContext.get().get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")).newCall(
                Request.Builder().url(StubServers.apiUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        }
    }

    @Test
    fun `dashboard shows the counts and the profile, and leads on to the profile group`() {
        startSignedIn()
        open(R.id.manageFragment)
        assertEquals("2", view<TextView>(R.id.numberOfApplicationsCountText).text.toString())
        assertEquals("1", view<TextView>(R.id.numberOfNewApplicationsCountText).text.toString())
        assertEquals("0", view<TextView>(R.id.jobAlertsCount).text.toString())
        assertTrue(texts().toString(), "Alex Morgan" in texts())

        click(R.id.manageProfileGroupButton, 4000)
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        val profile = texts()
        assertTrue(profile.toString(), listOf("07700900123", "jobseeker@example.com", "Kotlin", "Java").all { it in profile })
    }

    // The save itself shows LoadingDialog, whose animated dots fail under this build's Compose runtime (see README);
    // until then the form's own refusal is what runs here.
    @Test
    fun `about you shows the stored profile and refuses a postcode that is not one without saving`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.aboutYouFragment)
        assertTrue(texts().toString(), listOf("Alex", "Morgan", "07700900123", "United Kingdom").all { it in texts() })
        type(R.id.aboutYouPhoneNumberEditText, "07700900999")
        type(R.id.aboutYouCityOrPostcodeEditText, "Atlantis")
        AppScreen.settle(500)
        click(R.id.aboutYouSaveButton)
        assertEquals(R.id.aboutYouFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.profileInvalidPostcodeError) in texts())
        assertTrue(serverProfile(), "\"phone\":\"07700900123\"" in serverProfile())
    }

    @Test
    fun `status and availability saves the right-to-work answer`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.editStatusAndAvailabilityFragment)
        click(R.id.editStatusAndAvailabilityEligibilityNo, 500)
        click(R.id.editStatusAndAvailabilitySave, 4000)
        assertTrue(serverProfile(), "\"eligibleToWorkInUk\":false" in serverProfile())
    }

    @Test
    fun `skills screen takes type-ahead suggestions and adds the typed skill to the list`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.editSkillsFragment)
        click(R.id.editSkillsFieldView)
        assertEquals(R.id.skillsSuggestionsFragment, nav.currentDestination?.id)
        type(R.id.skillsSuggestionsTextInputEditText, "Andr")
        AppScreen.settle(3000)
        assertTrue(texts().toString(), "Android" in texts())
        type(R.id.skillsSuggestionsTextInputEditText, "Swift, ")
        view<EditText>(R.id.skillsSuggestionsTextInputEditText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        AppScreen.settle(2500)
        assertEquals(R.id.editSkillsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "Swift" in texts())
    }

    @Test
    fun `dashboard CV-visibility switch hides the CV from searches at the backend`() {
        startSignedIn()
        serverPost("profiles/current/cv/", """{"filename":"alex-cv.pdf","content":"JVBERi0xLjQK"}""")
        open(R.id.manageFragment, 4000)
        val switch = view<androidx.appcompat.widget.SwitchCompat>(R.id.manageCVVisibilitySwitch)
        assertTrue("visible for search as seeded", switch.isChecked)
        switch.performClick()
        AppScreen.settle(3000)
        assertTrue(serverProfile(), "\"optInCVSearch\":false" in serverProfile())
        assertTrue(!switch.isChecked)
    }

    @Test
    fun `work experience and education cards show what the backend holds`() {
        startSignedIn()
        serverPost("profiles/current/work-experience/",
            """{"companyName":"Acme Ltd","jobTitle":"Data Clerk","startDate":"2019-03-01T00:00:00Z","endDate":"2021-06-01T00:00:00Z"}""")
        serverPost("profiles/current/education/",
            """{"startedOn":"2012-09-01T00:00:00Z","finishedOn":"2014-06-01T00:00:00Z","qualification":{"type":"A_LEVEL"},"institution":{"name":"Leeds College"},"subjects":[{"name":"Maths","grade":{"name":"A"}}]}""")
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        assertTrue(texts().toString(), listOf("Data Clerk", "Acme Ltd").all { t -> texts().any { t in it } })
        assertTrue(texts().toString(), texts().any { "Leeds College" in it })
    }
}
