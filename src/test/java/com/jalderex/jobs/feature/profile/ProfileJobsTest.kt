/*
 * Runs Robolectric UI tests of the dashboard and the profile screens against stub servers that are
 * started once for the whole class. Each test launches the app, usually signs in, moves with the
 * NavController, acts on Android views or Compose semantics nodes, and checks the result on screen
 * and in the profile JSON read back from the server. The helpers find views and nodes by walking
 * the view, fragment and semantics trees, and they wait through AppScreen.settle and settleUntil.
 * The server keeps its state between tests, so a test that changes a seeded field writes the
 * seeded value back as its last step. activity must be set by startSignedIn or AppScreen.launch
 * before any helper that reads it.
 */
package com.jalderex.jobs.feature.profile

import android.view.View
import android.widget.EditText
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.google.android.material.chip.Chip
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.aboutyouself.presentation.AboutYourselfBottomSheetFragment
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileFragment
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryDrawerFragment
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.manage.domain.DashboardResult
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.feature.manage.ui.CvOptionsBottomSheet
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardPopupFragment
import com.jalderex.jobs.feature.search.JobsSearchFragmentDirections
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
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
import org.robolectric.annotation.ConscryptMode

/**
 * The dashboard and profile jobs from the app's start, signed in as the stand-in's first user (Alex Morgan:
 * 2 applications, one of them with news), each save read back from the stand-in's GET profiles/current/.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class ProfileJobsTest {
    companion object {
        /**
         * Runs once before every test in the class, so all tests share one set of servers and one
         * key store, along with the data the tests write to those servers.
         */
        @BeforeClass
        @JvmStatic
        fun servers() {
            // Started before any test so that StubServers.apiUrl(), which serverProfile and
            // serverPost build their URLs from, points at a running server.
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    /**
     * A JUnit rule: it wraps every test method in this class.
     */
    @get:Rule
    val koin = StopKoinRule()

    /**
     * Set by startSignedIn, or by AppScreen.launch in the signed-out test; any helper that reads
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Looked up again on each read, so it follows the activity currently stored; the cast fails if
     * the mainNavigationHost container holds a fragment that is not a NavHostFragment.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    /**
     * Runs before each test, ahead of the app launch inside the test.
     */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    /** Starts the app with a network, signs in through the app's sign-in source and the stand-in's login page. */
    private fun startSignedIn() {
        // The cast fails if AppScreen.launch returns an activity that is not a FragmentActivity,
        // which fragments() and nav need.
        activity = AppScreen.launch() as FragmentActivity
        AppScreen.signIn()
    }

    /**
     * Navigates by destination id, with no arguments, then gives the app millis (2500 by default)
     * to load before the next step.
     */
    private fun open(destination: Int, millis: Long = 2500) {
        nav.navigate(destination)
        AppScreen.settle(millis)
    }

    /**
     * All texts the activity shows, taken from AppScreen; assertions that check `in texts()` need
     * an exact match of a whole text, unless they use any { t in it }.
     */
    private fun texts() = AppScreen.texts(activity)
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    /**
     * Returns false for a missing id instead of throwing, so it can be polled while a screen is
     * still being built; isShown also needs every parent to be visible.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id)?.isShown == true
    /**
     * Fails the test when performClick returns false, which is the case when the view has no click
     * listener, and then waits millis.
     */
    private fun click(id: Int, millis: Long = 2500) {
        assertTrue(view<View>(id).performClick())
        AppScreen.settle(millis)
    }
    /**
     * Sets the text straight away with no key events; callers that need the form to react wait
     * afterwards with AppScreen.settle.
     */
    private fun type(id: Int, text: String) = view<EditText>(id).setText(text)
    /** The chips shown under [v]. */
    private fun chips(v: View): List<Chip> = (if (v is Chip && v.isShown) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { chips(v.getChildAt(it)) } else emptyList())

    /** The signed-in user's profile as the stand-in holds it now. */
    private fun serverProfile(): String = runBlocking {
        // The blocking OkHttp call runs on the IO dispatcher, not on the test's own thread, and
        // runBlocking waits for the body.
        withContext(Dispatchers.IO) {
            // Takes the client registered in Koin under that qualifier, so the request goes out
            // the way the app's own calls do; the response is closed by use, and body!! throws if
            // there is no body.
            GlobalContext.get().get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
                .newCall(Request.Builder().url(StubServers.apiUrl() + "profiles/current/").build())
                .execute().use { it.body!!.string() }
        }
    }

    /** A write made at the stand-in as another device of the same user would. */
    private fun serverPost(path: String, json: String, method: String = "POST") = runBlocking {
        // Sends json with the given method, POST by default, off the test thread; the response is
        // closed without being read, so callers check the effect only through serverProfile.
        withContext(Dispatchers.IO) {
            // Uses the same Koin-held client as serverProfile, so the write goes to the signed-in
            // user's data.
            GlobalContext.get().get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")).newCall(
                Request.Builder().url(StubServers.apiUrl() + path).method(method, json.toRequestBody("application/json".toMediaType())).build()
            ).execute().close()
        }
    }

    /**
     * Every fragment in the activity, child fragments included, listed depth first with each
     * parent ahead of its children.
     */
    private fun fragments(): List<Fragment> {
        // Each fragment is followed by all fragments of its childFragmentManager, checked
        // recursively; for a host with children A and B, where A has child A1, the order is host,
        // A, A1, B.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The window of the dialog fragment of type [T] now shown (not one being dismissed). */
    private inline fun <reified T : DialogFragment> dialogOf(): View {
        // Waits until any fragment of type T has a dialog that is showing, so the last() call
        // below can find it.
        AppScreen.settleUntil { fragments().any { it is T && it.dialog?.isShowing == true } }
        // last() picks the last showing match in fragments() order, which is the one added most
        // recently; requireDialog and window!! throw if the dialog has no window.
        return fragments().filterIsInstance<T>().last { it.dialog?.isShowing == true }.requireDialog().window!!.decorView
    }

    /** Taps the shown view with [text] (or its nearest clickable parent). */
    private fun tap(text: String, root: View = activity.window.decorView, millis: Long = 1500) {
        // Depth-first search that skips views that are not shown and their subtrees; only a
        // TextView whose whole text equals text matches, so a text that merely contains it is not
        // found.
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // When nothing matches, the error lists every text on screen, so the failure shows what
        // was there instead.
        var v = find(root) ?: error("no '$text' in ${texts()}")
        // Climbs from the matched label to the first clickable ancestor; for a row whose label is
        // not clickable, this is the row itself.
        while (!v.isClickable) v = v.parent as View
        assertTrue(v.performClick())
        // millis = 0 lets the caller wait on its own condition instead of a fixed time.
        AppScreen.settle(millis)
    }

    /** Compose nodes under [root], found by test tag or text. */
    private fun node(root: View, tagOrText: String): SemanticsNode {
        // Flattens a semantics subtree in pre-order, each node ahead of its children.
        fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }
        // Collects the unmerged semantics roots of every Compose host under v, so nodes that
        // merging would hide can still be matched by tag or text.
        fun roots(v: View): List<SemanticsNode> = (if (v is RootForTest) tree(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())
        // The first node in tree order whose test tag equals tagOrText, or whose text list has an
        // entry equal to it, wins.
        return roots(root).firstOrNull {
            // A node can carry more than one text, and any of them may match.
            it.config.getOrNull(SemanticsProperties.TestTag) == tagOrText ||
                it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == tagOrText } == true
        } ?: error("no node '$tagOrText' in ${roots(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }}")
    }

    /**
     * Clicks a Compose node by running its OnClick action directly, without dispatching touch
     * events.
     */
    private fun composeClick(root: View, tagOrText: String) {
        var n: SemanticsNode? = node(root, tagOrText)
        // Walks up from the matched node to the nearest node that has OnClick, such as the button
        // around a text label.
        while (n != null && SemanticsActions.OnClick !in n.config) n = n.parent
        // n!! throws when neither the node nor any of its parents is clickable; action!! throws
        // when the action has no lambda.
        n!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.settle(1500)
    }

    /**
     * Types into a Compose text field by running its SetText action, replacing the whole field
     * value.
     */
    private fun composeType(root: View, tagOrText: String, text: String) {
        fun tree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { tree(it) }
        val found = node(root, tagOrText)
        // Looks first at the node and its parents, which suits a tag placed on the field itself.
        val field = generateSequence(found) { it.parent }.firstOrNull { SemanticsActions.SetText in it.config }
            ?: tree(found).first { SemanticsActions.SetText in it.config }
        // The text goes in as an AnnotatedString because SetText takes one.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppScreen.settle(500)
    }

    @Test
    fun `dashboard shows the counts and the profile, and leads on to the profile group`() {
        // Signs in first, because the counts and the name on the dashboard come from the signed-in
        // user's data.
        startSignedIn()
        open(R.id.manageFragment)
        // Waits for both the name and the count, since the name can show before the counts arrive.
        AppScreen.settleUntil { "Alex Morgan" in texts() && view<TextView>(R.id.numberOfApplicationsCountText).text.toString() == "2" }
        assertEquals("2", view<TextView>(R.id.numberOfApplicationsCountText).text.toString())
        assertEquals("1", view<TextView>(R.id.numberOfNewApplicationsCountText).text.toString())
        // No job alerts are seeded, so the count reads 0.
        assertEquals("0", view<TextView>(R.id.jobAlertsCount).text.toString())
        assertTrue(texts().toString(), "Alex Morgan" in texts())

        // A 4000 ms wait, because the profile group loads the profile before it shows anything.
        click(R.id.manageProfileGroupButton, 4000)
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        // Contact details and the two seeded skills all have to show before the assertion below
        // reads a snapshot of the texts.
        AppScreen.settleUntil { listOf("07700900123", "jobseeker@example.com", "Kotlin", "Java").all { it in texts() } }
        val profile = texts()
        assertTrue(profile.toString(), listOf("07700900123", "jobseeker@example.com", "Kotlin", "Java").all { it in profile })
    }

    @Test
    fun `a profile with no first name is shown by its last name on the about-you card and the dashboard`() {
        startSignedIn()
        // Clears only firstName at the server, without the app, so the app has to read the change
        // back.
        serverPost("profiles/", """{"firstName":null}""", "PUT")
        open(R.id.profileGroupFragment, 4000)
        // Reads the card's name, or an empty string while the card is not laid out, so the wait
        // below can poll it before the card exists.
        fun cardName() = activity.findViewById<TextView>(R.id.aboutYouName)?.text?.toString().orEmpty()
        // A substring check, because with the first name missing the card shows the last name on
        // its own.
        AppScreen.settleUntil { "Morgan" in cardName() }
        assertEquals("Morgan", cardName())
        open(R.id.manageFragment)
        // The dashboard reads the profile again after the server-side change, and any text that
        // contains the last name passes.
        AppScreen.settleUntil { texts().any { "Morgan" in it } }
        assertTrue(texts().toString(), "Morgan" in texts())
        serverPost("profiles/", """{"firstName":"Alex"}""", "PUT") // as seeded, for the other tests
    }

    @Test
    fun `dashboard summary load, run at sign-in and each start, ends once the dashboard is fetched`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000) // the app reads the profile back
        // Calls load() off the test thread, with a 30 s cap; on timeout the result is null and the
        // assertion below fails instead of hanging.
        val result = runBlocking {
            withContext(Dispatchers.IO) { withTimeoutOrNull(30_000) { GlobalContext.get().get<LoadManageSummary>().load() } }
        }
        assertEquals(DashboardResult.Completed, result)
    }

    @Test
    fun `dashboard offers sign-in when signed out, then leads on to job alerts and settings`() {
        // Launches without signing in, so the dashboard starts out signed out.
        activity = AppScreen.launch() as FragmentActivity
        open(R.id.manageFragment)
        AppScreen.settleUntil { shown(R.id.manageSignInLayout) }
        assertTrue("sign-in offered", view<View>(R.id.manageSignInLayout).isShown)
        // Signs in while the dashboard is open, so the dashboard has to switch from the offer to
        // the user's data.
        AppScreen.signIn()
        AppScreen.settleUntil { !shown(R.id.manageSignInLayout) && "Alex Morgan" in texts() } // taps before the dashboard loads are ignored
        assertTrue("sign-in offer gone", !view<View>(R.id.manageSignInLayout).isShown)

        // Runs go, waits for destination, asserts it and pops back, so the next check starts from
        // the dashboard again.
        fun leadsTo(destination: Int, go: () -> Unit) {
            go()
            AppScreen.settleUntil { nav.currentDestination?.id == destination }
            // The resource name is the failure message, so a wrong destination shows which screen
            // was expected.
            assertEquals(activity.resources.getResourceName(destination), destination, nav.currentDestination?.id)
            nav.popBackStack()
            AppScreen.settle(1500)
        }
        // jobAlertsButton is clicked without click(), so this step does not check performClick's
        // return value.
        leadsTo(R.id.emptyJobAlerts) { view<View>(R.id.jobAlertsButton).performClick() }
        leadsTo(R.id.settingsFragment) {
            view<androidx.appcompat.widget.Toolbar>(R.id.manageToolbar).menu.performIdentifierAction(R.id.dashboard_settings, 0)
        }
    }

    // The form's own postcode check refuses before any save (the backend's town-not-found: the save test below).
    @Test
    fun `about you shows the stored profile and refuses a postcode that is not one without saving`() {
        // The profile group is opened first, so About You is reached from the profile group screen
        // as in the app.
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.aboutYouFragment)
        // The form has to show the stored name, phone and country before it is edited.
        AppScreen.settleUntil { listOf("Alex", "Morgan", "07700900123", "United Kingdom").all { it in texts() } }
        assertTrue(texts().toString(), listOf("Alex", "Morgan", "07700900123", "United Kingdom").all { it in texts() })
        // The phone change is in the form alongside the bad postcode; the server check at the end
        // shows that it was not saved.
        type(R.id.aboutYouPhoneNumberEditText, "07700900999")
        type(R.id.aboutYouCityOrPostcodeEditText, "Atlantis")
        // A short wait so the form can take in the typed text before Save is clicked.
        AppScreen.settle(500)
        click(R.id.aboutYouSaveButton)
        // The form's own postcode error, looked up from resources.
        AppScreen.settleUntil { activity.getString(R.string.profileInvalidPostcodeError) in texts() }
        assertEquals(R.id.aboutYouFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.profileInvalidPostcodeError) in texts())
        // The stored phone is unchanged, which shows that no save reached the server.
        assertTrue(serverProfile(), "\"phone\":\"07700900123\"" in serverProfile())
    }

    @Test
    fun `status and availability card opens its edit, which saves the right-to-work answer shown on the card`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        // An empty card shows its background and a filled card shows its edit icon; either one has
        // to appear before the choice below.
        AppScreen.settleUntil { shown(R.id.statusAndAvailabilityEmptyBackground) || shown(R.id.statusAndAvailabilityIconEdit) }
        // Clicks whichever one is showing; both lead to the edit screen.
        click(if (view<View>(R.id.statusAndAvailabilityEmptyBackground).isShown) R.id.statusAndAvailabilityEmptyBackground else R.id.statusAndAvailabilityIconEdit)
        assertEquals(R.id.editStatusAndAvailabilityFragment, nav.currentDestination?.id)
        // Picks No for the right to work, with a short wait, since no load follows.
        click(R.id.editStatusAndAvailabilityEligibilityNo, 500)
        click(R.id.editStatusAndAvailabilitySave, 4000)
        // Waits for the return to the profile group and for the card to show the No answer read
        // back.
        AppScreen.settleUntil {
            nav.currentDestination?.id == R.id.profileGroupFragment &&
                activity.findViewById<TextView>(R.id.statusAndAvailabilityEligibilityDescription)?.text?.toString() == activity.getString(R.string.no)
        }
        // The saved answer is the boolean false in the profile JSON.
        assertTrue(serverProfile(), "\"eligibleToWorkInUk\":false" in serverProfile())
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        assertEquals(activity.getString(R.string.no), view<TextView>(R.id.statusAndAvailabilityEligibilityDescription).text.toString())
    }

    @Test
    fun `about you shows the current position and saves the one typed`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.aboutYouFragment)
        // The field has to hold the stored position first, so the typed text replaces loaded data
        // rather than an empty field.
        AppScreen.settleUntil { view<EditText>(R.id.currentPositionEditText).text.toString() == "Junior Developer" }
        type(R.id.currentPositionEditText, "Stock Controller")
        // The seeded location would not pass the form's postcode check, so a valid postcode is
        // typed to let the save go through.
        type(R.id.aboutYouCityOrPostcodeEditText, "LS1 4AP") // the form takes a UK postcode, not the seeded town
        AppScreen.settle(500)
        click(R.id.aboutYouSaveButton, 4000)
        // Polls the server JSON, because the save finishes asynchronously.
        AppScreen.settleUntil { "\"currentPosition\":\"Stock Controller\"" in serverProfile() }
        assertTrue(serverProfile(), "\"currentPosition\":\"Stock Controller\"" in serverProfile())
    }

    /**
     * Opens the status and availability editor from the profile group, clicking whichever of the
     * card's two controls is showing.
     */
    private fun openStatusAndAvailability() {
        open(R.id.profileGroupFragment, 4000)
        AppScreen.settleUntil { shown(R.id.statusAndAvailabilityEmptyBackground) || shown(R.id.statusAndAvailabilityIconEdit) }
        click(if (view<View>(R.id.statusAndAvailabilityEmptyBackground).isShown) R.id.statusAndAvailabilityEmptyBackground else R.id.statusAndAvailabilityIconEdit)
    }

    @Test
    fun `status and availability saves the employment status and notice period picked from their lists`() {
        startSignedIn()
        openStatusAndAvailability()
        // Opens the employment dropdown and picks part time by its string resource.
        click(R.id.editStatusAndAvailabilityEmploymentContainer, 1000); pick(activity.getString(R.string.employmentStatusPartTime))
        // The notice period control is waited for, because it can appear only after the employment
        // status is chosen.
        AppScreen.settleUntil { shown(R.id.editStatusAndAvailabilityNoticePeriodContainer) }
        click(R.id.editStatusAndAvailabilityNoticePeriodContainer, 1000); pick(activity.getString(R.string.noticePeriodOneWeek))
        click(R.id.editStatusAndAvailabilitySave, 4000)
        // The saved values are the enum names in the JSON, not the labels shown on screen.
        val saved = listOf("\"employmentStatus\":\"PART_TIME\"", "\"noticePeriod\":\"ONE_WEEK\"")
        AppScreen.settleUntil { saved.all { it in serverProfile() } }
        assertTrue(serverProfile(), saved.all { it in serverProfile() })
    }

    @Test
    fun `saving status and availability keeps the skills, which the skills screen then saves with a related one`() {
        startSignedIn()
        openStatusAndAvailability()
        val yes = view<View>(R.id.editStatusAndAvailabilityEligibilityYes)
        // Flips right to work to the opposite of the Yes button's selected state, so the form
        // always has a change to save.
        click(if (yes.isSelected) R.id.editStatusAndAvailabilityEligibilityNo else R.id.editStatusAndAvailabilityEligibilityYes, 500)
        click(R.id.editStatusAndAvailabilitySave, 4000)
        // The save is done once the profile group is back.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.profileGroupFragment }
        open(R.id.editSkillsFragment)
        // The related-skills container, kept so its chips can be told apart from the user's own
        // skill chips.
        val related = view<View>(R.id.editSkillsRelatedSkillsContainer)
        // Chips outside the related container are the user's skills; Kotlin and Java still being
        // there shows the status save kept them.
        AppScreen.settleUntil { (chips(activity.window.decorView) - chips(related).toSet()).map { it.text.toString() }.containsAll(listOf("Kotlin", "Java")) }
        AppScreen.settleUntil { chips(related).isNotEmpty() }
        // The first related chip's text is read after its close icon is clicked; the chip keeps
        // that text, which the server check uses.
        val relatedSkill = chips(related).first().also { it.performCloseIconClick() }.text.toString()
        AppScreen.settle(1000)
        click(R.id.editSkillsSaveButton, 4000)
        // The quotes make the check match the whole JSON string, not a part of some other value.
        AppScreen.settleUntil { "\"$relatedSkill\"" in serverProfile() }
        val saved = serverProfile()
        assertTrue(saved, listOf(relatedSkill, "Kotlin", "Java").all { "\"$it\"" in saved })
        // Puts the seeded skill list back at the server.
        serverPost("profiles/current/skills/", """["Kotlin","Java"]""", "PUT") // as seeded, for the other tests
    }

    @Test
    fun `apply's profile sheet keeps a phone typed as it opens, and saves it`() {
        startSignedIn()
        // Clears the phone and sets right to work, so that applying opens the profile sheet with
        // an empty phone.
        serverPost("profiles/", """{"phone":null,"eligibleToWorkInUk":true}""", "PUT")
        open(R.id.profileGroupFragment, 4000) // the app reads the profile back
        // Goes straight to a job's details screen with Home as the source.
        nav.navigate(JobsNavDirections.jobDetails(50001, UserCameToJobFrom.Home))
        // The apply button shows its ready text once the job and the profile are loaded, and
        // tapping it sooner would not apply.
        AppScreen.settleUntil { activity.findViewById<TextView>(R.id.applyButton)?.text?.toString() == activity.getString(R.string.applyButtonReadyToApply) }
        assertTrue(view<View>(R.id.applyButton).performClick())
        // Waits until the sheet fragment exists and its view is created, so requireView and
        // findViewById work.
        AppScreen.settleUntil { fragments().any { it is PostRegistrationProfileFragment && it.view != null } }
        val sheet = fragments().filterIsInstance<PostRegistrationProfileFragment>().single().requireView()
        // The phone is typed before the profile finishes loading; the test checks that the load's
        // form fill does not overwrite it.
        sheet.findViewById<EditText>(R.id.postRegistrationProfilePhoneNumberEditText).setText("07700900456")
        // The first name field being filled with the stored name marks that the load has happened
        // after the typing.
        AppScreen.settleUntil { sheet.findViewById<EditText>(R.id.postRegistrationProfileFirstNameEditText).text.toString() == "Alex" } // the profile loaded
        assertTrue(sheet.findViewById<View>(R.id.postRegistrationProfileRegisterButton).performClick())
        // The typed phone is what the server holds, which shows it survived the load and was sent.
        AppScreen.settleUntil { "\"phone\":\"07700900456\"" in serverProfile() }
        assertTrue(serverProfile(), "\"phone\":\"07700900456\"" in serverProfile())
        serverPost("profiles/", """{"phone":"07700900123"}""", "PUT") // as seeded, for the other tests
    }

    @Test
    fun `skills screen takes type-ahead suggestions and related skills, removes a skill and saves the list`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.editSkillsFragment)
        // Clicking the skills field opens the suggestions screen, as the next assertion checks.
        click(R.id.editSkillsFieldView)
        assertEquals(R.id.skillsSuggestionsFragment, nav.currentDestination?.id)
        // A partial word, so the suggestions come from type-ahead.
        type(R.id.skillsSuggestionsTextInputEditText, "Andr")
        AppScreen.settleUntil { "Android" in texts() }
        assertTrue(texts().toString(), "Android" in texts())
        // The trailing comma and space end the skill, and the Done action leaves with the typed
        // skills.
        type(R.id.skillsSuggestionsTextInputEditText, "Swift, ")
        view<EditText>(R.id.skillsSuggestionsTextInputEditText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        // Waits for the return to the skills screen with the new skill shown.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.editSkillsFragment && "Swift" in texts() }
        assertEquals(R.id.editSkillsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "Swift" in texts())

        // A related skill's chip adds it, a skill's close icon removes it, and save sends the list.
        val related = view<View>(R.id.editSkillsRelatedSkillsContainer)
        // Related skills load separately, so the container can be empty at first.
        AppScreen.settleUntil { chips(related).isNotEmpty() }
        // The first related chip's text is kept for the server checks.
        val relatedSkill = chips(related).first().also { it.performCloseIconClick() }.text.toString()
        AppScreen.settle(1000)
        (chips(activity.window.decorView) - chips(related).toSet()).first { it.text.toString() == "Swift" }.performCloseIconClick()
        AppScreen.settle(1000)
        click(R.id.editSkillsSaveButton, 4000)
        // The saved list has to contain the related skill and must not contain Swift.
        AppScreen.settleUntil { serverProfile().let { s -> "\"$relatedSkill\"" in s && "\"Swift\"" !in s } }
        val saved = serverProfile()
        // The seeded skills stay next to the added related skill.
        assertTrue(saved, listOf(relatedSkill, "Kotlin", "Java").all { "\"$it\"" in saved } && "\"Swift\"" !in saved)
    }

    @Test
    fun `skills type-ahead suggests for the skill being typed and picking one replaces it after the ones before`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.editSkillsFragment)
        click(R.id.editSkillsFieldView)
        // Only the text after the last comma is the skill being typed, so suggestions are for that
        // text.
        type(R.id.skillsSuggestionsTextInputEditText, "Swift, Andr")
        AppScreen.settleUntil { "Android" in texts() } // the suggestions for "Andr"
        // No fixed wait after the tap; the next line waits on the field text.
        tap("Android", millis = 0)
        val field = view<EditText>(R.id.skillsSuggestionsTextInputEditText)
        // For the input above, the suggestion replaces only that last part, keeps the skill before
        // it, and appends a comma and a space so the next skill can be typed.
        AppScreen.settleUntil { field.text.toString() == "Swift, Android, " }
        assertEquals("Swift, Android, ", field.text.toString())
    }

    @Test
    fun `dashboard CV-visibility switch hides the CV from searches at the backend, and the CV button offers its options`() {
        startSignedIn()
        // Uploads a CV at the server, so the dashboard shows a file name and the visibility
        // switch.
        serverPost("profiles/current/cv/", """{"filename":"alex-cv.pdf","content":"JVBERi0xLjQK"}""")
        open(R.id.manageFragment, 4000)
        // Waits for the CV name and for the switch to be checked, since the switch can render
        // before the state is loaded.
        AppScreen.settleUntil { "alex-cv.pdf" in texts() && view<androidx.appcompat.widget.SwitchCompat>(R.id.manageCVVisibilitySwitch).isChecked }
        val switch = view<androidx.appcompat.widget.SwitchCompat>(R.id.manageCVVisibilitySwitch)
        assertTrue("visible for search as seeded", switch.isChecked)
        // Turning the switch off should set optInCVSearch to false at the server.
        switch.performClick()
        AppScreen.settleUntil { "\"optInCVSearch\":false" in serverProfile() }
        assertTrue(serverProfile(), "\"optInCVSearch\":false" in serverProfile())
        // The switch stays off once the save is done.
        assertTrue(!switch.isChecked)

        assertTrue(texts().toString(), "alex-cv.pdf" in texts())
        // The CV file button opens the options bottom sheet.
        click(R.id.cvFileButton, 1500)
        // The sheet counts only once it is a visible fragment.
        AppScreen.settleUntil { fragments().any { it is CvOptionsBottomSheet && it.isVisible } }
        assertTrue(fragments().toString(), fragments().any { it is CvOptionsBottomSheet && it.isVisible })
    }

    @Test
    fun `work experience and education cards show what the backend holds`() {
        startSignedIn()
        // Adds one work experience entry at the server, outside the app.
        serverPost("profiles/current/work-experience/",
            """{"companyName":"Acme Ltd","jobTitle":"Data Clerk","startDate":"2019-03-01T00:00:00Z","endDate":"2021-06-01T00:00:00Z"}""")
        // Adds an education entry with a qualification, institution and graded subject.
        serverPost("profiles/current/education/",
            """{"startedOn":"2012-09-01T00:00:00Z","finishedOn":"2014-06-01T00:00:00Z","qualification":{"type":"A_LEVEL"},"institution":{"name":"Leeds College"},"subjects":[{"name":"Maths","grade":{"name":"A"}}]}""")
        // Going through the dashboard first means the profile group is opened from it, as in the
        // app.
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        // Substring checks, because a card row can join its title and company in one text.
        AppScreen.settleUntil { listOf("Data Clerk", "Acme Ltd", "Leeds College").all { t -> texts().any { t in it } } }
        assertTrue(texts().toString(), listOf("Data Clerk", "Acme Ltd").all { t -> texts().any { t in it } })
        assertTrue(texts().toString(), texts().any { "Leeds College" in it })
    }

    @Test
    fun `about you asks before discarding edits and leaves the backend as it was`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.aboutYouFragment)
        // Waits for the stored phone before the edit, so the typed phone differs from the loaded
        // value.
        AppScreen.settleUntil { "07700900123" in texts() }
        type(R.id.aboutYouPhoneNumberEditText, "07700900999")
        AppScreen.settle(500)
        // Cancel with unsaved edits keeps the form open and shows the discard dialog.
        click(R.id.aboutYouCancelButton, 1500)
        assertEquals("still editing", R.id.aboutYouFragment, nav.currentDestination?.id)
        // The positive button of the discard dialog confirms leaving without saving.
        dialogOf<DiscardPopupFragment>().findViewById<View>(R.id.modalPositiveButton)!!.performClick()
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.profileGroupFragment }
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        // The stored phone is unchanged, since the edit was discarded.
        assertTrue(serverProfile(), "\"phone\":\"07700900123\"" in serverProfile())
    }

    @Test
    fun `looking-for card switch turns auto-update over at the backend`() {
        startSignedIn()
        // Sets a job preference, so the looking-for card shows a title and its switch.
        serverPost("profiles/current/job-preference/",
            """{"salary":0.0,"salaryType":"ANNUALLY","preferredJobTitle":"Data Analyst","preferredWorkLocations":["Leeds"]}""", "PUT")
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        AppScreen.settleUntil { "Data Analyst" in texts() }
        assertTrue(texts().toString(), "Data Analyst" in texts())
        val switch = view<android.widget.CompoundButton>(R.id.autoUpdateTitleSwitch)
        // The state is read before the click, so the test passes whichever way the switch starts.
        val wasOn = switch.isChecked
        switch.performClick()
        // The expected value is the reverse of the starting state.
        AppScreen.settleUntil { "\"autoUpdate\":${!wasOn}" in serverProfile() }
        assertTrue(serverProfile(), "\"autoUpdate\":${!wasOn}" in serverProfile())
    }

    @Test
    fun `profile visibility card switches the profile's visibility to recruiters at the backend`() {
        startSignedIn()
        // A CV at the server makes the visibility switch available on the card.
        serverPost("profiles/current/cv/", """{"filename":"alex-cv.pdf","content":"JVBERi0xLjQK"}""")
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        // Waits for the switch to be both shown and clickable, since it can show before it takes
        // clicks.
        AppScreen.settleUntil { shown(R.id.profileVisibilitySwitch) && view<View>(R.id.profileVisibilitySwitch).isClickable }
        val switch = view<android.widget.CompoundButton>(R.id.profileVisibilitySwitch)
        // Starting state read first; the expected JSON value is its reverse.
        val wasVisible = switch.isChecked
        switch.performClick()
        AppScreen.settleUntil { "\"optInCVSearch\":${!wasVisible}" in serverProfile() }
        assertTrue(serverProfile(), "\"optInCVSearch\":${!wasVisible}" in serverProfile())
    }

    @Test
    fun `desired salary drawer is offered once on job results to a signed-in user with no salary`() {
        startSignedIn()
        // Sets the stored salary to 0, so the user has no desired salary.
        serverPost("profiles/current/job-preference/salary/", """{"salaryType":"ANNUALLY","salary":0.0}""", "PUT")
        open(R.id.profileGroupFragment, 4000)
        open(R.id.jobsSearchFragment, 1500)
        // Opens job results for a title search through the search screen's directions.
        fun results() = nav.navigate(JobsSearchFragmentDirections.toJobSearchResult(JobsListArguments.SearchByProvidedValues(jobTitle = "engineer")))
        // The drawer fragment if present, or null.
        fun drawer() = fragments().filterIsInstance<DesiredSalaryDrawerFragment>().firstOrNull()
        // The first visit to job results should offer the drawer.
        results()
        AppScreen.settleUntil {
            // runCatching polls past the null drawer and the missing node, and succeeds only once
            // the title node is inside the drawer's dialog.
            runCatching { node(drawer()!!.requireDialog().window!!.decorView, activity.getString(R.string.desiredSalaryDrawerTitle)) }.isSuccess
        }
        // Finds the title again through dialogOf, which checks that the dialog is showing.
        node(dialogOf<DesiredSalaryDrawerFragment>(), activity.getString(R.string.desiredSalaryDrawerTitle))
        drawer()!!.dismiss()
        AppScreen.settle(2000)
        // Pops back to the search screen, keeping it, so the results can be opened again.
        nav.popBackStack(R.id.jobsSearchFragment, false)
        results()
        // A fixed wait, since nothing appearing is the expected outcome.
        AppScreen.settle(4000)
        // No drawer fragment on the second visit.
        assertEquals("asked once", null, drawer())
        // The second visit did reach the results.
        assertEquals(R.id.jobsListFragment, nav.currentDestination?.id)
    }

    /** Picks [text] from the shown list (a dropdown), scrolling it until the row is laid out. */
    private fun pick(text: String) {
        // Every shown RecyclerView in the window, dropdown lists included.
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
            (if (v is androidx.recyclerview.widget.RecyclerView && v.isShown) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        // Scrolls through each list one position at a time, 20 ms apart, until the text shows,
        // because a RecyclerView lays out only the rows that fit.
        for (list in lists(activity.window.decorView)) {
            for (p in 0 until list.adapter!!.itemCount) {
                // break ends only the scroll of this list; later lists are still visited but stop
                // at once, since the text already shows.
                if (text in texts()) break
                list.scrollToPosition(p)
                AppScreen.settle(20)
            }
        }
        // Taps the row; when no list held the text, tap fails with the texts on screen.
        tap(text)
    }

    /** Taps the view [id] inside the card row that shows [text]. */
    private fun tapIn(text: String, id: Int) {
        // The row has to show before the search below.
        AppScreen.settleUntil { text in texts() }
        // Every shown view with the given id, such as each row's edit icon.
        fun rows(v: View): List<View> = (if (v.id == id && v.isShown) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else emptyList())
        // True when v is a TextView with exactly this text, or holds one anywhere below it.
        fun has(v: View): Boolean = v is TextView && v.text.toString() == text || v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
        // For each icon, climbs to the nearest ancestor that holds the text and accepts the icon
        // only when that ancestor holds one such icon; with two rows, climbing from the other
        // row's icon reaches the list that holds both icons, so that icon is rejected.
        val icon = rows(activity.window.decorView).first { var p = it.parent as View; while (!has(p)) p = p.parent as View; p.let { row -> rows(row).size == 1 } }
        assertTrue(icon.performClick())
        AppScreen.settle(2500)
    }

    /**
     * Confirms in whichever dialog fragment showed last, through its positive button.
     */
    private fun confirmTwoOptions() {
        // dialogOf with DialogFragment matches any dialog fragment, so this works for either
        // delete dialog.
        dialogOf<DialogFragment>().findViewById<View>(R.id.modalPositiveButton)!!.performClick()
        AppScreen.settle(3000)
    }

    @Test
    fun `about you saves with PUT profiles v3 and reads the edit back, and refuses a town the backend does not know`() {
        startSignedIn()
        open(R.id.profileGroupFragment, 4000)
        open(R.id.aboutYouFragment)
        AppScreen.settleUntil { "07700900123" in texts() }
        // A postcode that the form accepts.
        type(R.id.aboutYouCityOrPostcodeEditText, "LS1 4AP")
        AppScreen.settle(500)
        click(R.id.aboutYouSaveButton, 4000)
        // Waits for the return to the profile group and for the postcode to show there, read back
        // after the save.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.profileGroupFragment && texts().any { "LS1 4AP" in it } }
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        // The saved postcode is stored as locationName.
        assertTrue(serverProfile(), "\"locationName\":\"LS1 4AP\"" in serverProfile())
        assertTrue(texts().toString(), texts().any { "LS1 4AP" in it })

        open(R.id.aboutYouFragment)
        // Opens the country dropdown.
        click(R.id.aboutYouCountryView, 1000)
        // Looked up by id, since the dropdown is a RecyclerView.
        val countries = view<androidx.recyclerview.widget.RecyclerView>(R.id.countryDropdownRecyclerView)
        (1 until countries.adapter!!.itemCount).first { p ->
            countries.scrollToPosition(p)
            // Each scroll gets 20 ms to lay out; first() throws when no position shows France.
            AppScreen.settle(20)
            "France" in AppScreen.texts(activity)
        }
        // A non-UK country turns off the form's UK postcode check, so the unknown town goes to the
        // server.
        tap("France")
        type(R.id.aboutYouCityOrPostcodeEditText, "Atlantis")
        AppScreen.settle(500)
        click(R.id.aboutYouSaveButton, 4000)
        // This error comes back from the server refusing the location, unlike the form error in
        // the earlier test.
        AppScreen.settleUntil { activity.getString(R.string.profileNotSavedDueLocation) in texts() }
        assertEquals(R.id.aboutYouFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.profileNotSavedDueLocation) in texts())
        // The refused town never reached the stored profile.
        assertTrue(serverProfile(), "Atlantis" !in serverProfile())
    }

    @Test
    fun `work experience is added, edited and deleted, and the same job twice is refused`() {
        startSignedIn()
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        // Fills and saves the work experience form with the same title, company and dates on every
        // call.
        fun add() {
            AppScreen.settleUntil { shown(R.id.workExperienceCardIconEdit) }
            click(R.id.workExperienceCardIconEdit)
            assertEquals(R.id.editWorkExperienceFragment, nav.currentDestination?.id)
            type(R.id.editWorkExperienceJobTitle, "Data Clerk")
            type(R.id.editWorkExperienceCompany, "Acme Ltd")
            // Each dropdown is opened and then the value is picked from its list.
            click(R.id.editWorkExperienceStartMonthDropdown, 1000); pick("March")
            click(R.id.editWorkExperienceStartYearDropdown, 1000); pick("2019")
            click(R.id.editWorkExperienceEndMonthDropdown, 1000); pick("June")
            click(R.id.editWorkExperienceEndYearDropdown, 1000); pick("2021")
            click(R.id.editWorkExperienceSave, 3000)
        }
        // The first add saves a new entry.
        add()
        AppScreen.settleUntil { "Data Clerk" in serverProfile() }
        assertTrue(serverProfile(), "Data Clerk" in serverProfile())
        // The second add, with identical values, is refused and the form stays open.
        add()
        AppScreen.settleUntil { activity.getString(R.string.workExperienceDuplicationMessage) in texts() }
        assertTrue(texts().toString(), activity.getString(R.string.workExperienceDuplicationMessage) in texts())

        // Changing only the title in the still-open form makes it a different job, so the save
        // goes through.
        type(R.id.editWorkExperienceJobTitle, "Stock Analyst")
        click(R.id.editWorkExperienceSave, 3000)
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.profileGroupFragment && "Stock Analyst" in serverProfile() }
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        assertTrue(serverProfile(), "Stock Analyst" in serverProfile())

        // Opens the edit form from this entry's own row.
        tapIn("Stock Analyst", R.id.workExperienceItemEditIcon)
        // Waits for the form to load the entry.
        AppScreen.settleUntil { activity.findViewById<EditText>(R.id.editWorkExperienceJobTitle)?.text?.toString() == "Stock Analyst" }
        type(R.id.editWorkExperienceJobTitle, "Chief Clerk")
        click(R.id.editWorkExperienceSave, 3000)
        // The old title in quotes must be gone, which shows the entry was edited rather than
        // added.
        AppScreen.settleUntil { serverProfile().let { "Chief Clerk" in it && "\"Stock Analyst\"" !in it } }
        assertTrue(serverProfile(), "Chief Clerk" in serverProfile() && "\"Stock Analyst\"" !in serverProfile())

        tapIn("Chief Clerk", R.id.workExperienceItemEditIcon)
        // Delete asks for confirmation first.
        click(R.id.editWorkExperienceDelete, 1500)
        confirmTwoOptions()
        AppScreen.settleUntil { "Chief Clerk" !in serverProfile() }
        // Only the edited entry is removed; the first entry stays.
        assertTrue(serverProfile(), "Chief Clerk" !in serverProfile() && "Data Clerk" in serverProfile())
    }

    @Test
    fun `work experience month lists offer the twelve months and no blank one`() {
        startSignedIn()
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        // The card's edit icon adds a new entry.
        AppScreen.settleUntil { shown(R.id.workExperienceCardIconEdit) }
        click(R.id.workExperienceCardIconEdit)
        // Opens the start month list.
        click(R.id.editWorkExperienceStartMonthDropdown, 1000)
        fun lists(v: View): List<androidx.recyclerview.widget.RecyclerView> =
            (if (v is androidx.recyclerview.widget.RecyclerView && v.isShown) listOf(v) else emptyList()) +
                (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())
        // single() fails unless exactly one list is shown.
        val months = lists(activity.window.decorView).single()
        assertEquals("the label, then January to December", 13, months.adapter!!.itemCount)
    }

    @Test
    fun `education is added with a subject and its grade, edited and deleted`() {
        startSignedIn()
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        AppScreen.settleUntil { shown(R.id.educationCardEmptyBackground) || shown(R.id.educationCardIconEdit) }
        // Clicks whichever of the empty background or the edit icon is showing, as the status card
        // does.
        click(if (view<View>(R.id.educationCardEmptyBackground).isShown) R.id.educationCardEmptyBackground else R.id.educationCardIconEdit)
        assertEquals(R.id.editEducationFragment, nav.currentDestination?.id)
        // Picks the qualification type by its string resource.
        click(R.id.editEducationTypeContainer, 1000); pick(activity.getString(R.string.qualificationTypeALevel))
        type(R.id.editEducationInstitutionName, "Leeds College")
        // Both date controls are dropdowns of years.
        click(R.id.editEducationDateFromContainer, 1000); pick("2012")
        click(R.id.editEducationDateToContainer, 1000); pick("2014")
        // Shown EditTexts under the form other than the institution name; the first one is the
        // subject name field.
        fun subjectFields(v: View): List<EditText> = (if (v is EditText && v.isShown && v.id != R.id.editEducationInstitutionName) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { subjectFields(v.getChildAt(it)) } else emptyList())
        // Typing into the subject field makes the grade control usable.
        subjectFields(view(R.id.dropDownLayout)).first().setText("Maths")
        AppScreen.settle(500)
        // Opens the grade list through its title, then picks the grade.
        tap(activity.getString(R.string.editEducationGradeTitle), millis = 1000); pick("A")
        // a filled form: no error under the place of study, and Save is on
        assertEquals(null, view<com.google.android.material.textfield.TextInputLayout>(R.id.editEducationNameInputLayout).error)
        // Save is enabled only once the form is filled.
        assertTrue(view<View>(R.id.editEducationSave).isEnabled)
        click(R.id.editEducationSave, 4000)
        // The saved JSON has the institution, the subject and the qualification type's enum name.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.profileGroupFragment && listOf("Leeds College", "Maths", "A_LEVEL").all { it in serverProfile() } }
        assertEquals(R.id.profileGroupFragment, nav.currentDestination?.id)
        assertTrue(serverProfile(), listOf("Leeds College", "Maths", "A_LEVEL").all { it in serverProfile() })

        // Opens this entry's own edit form from its row.
        tapIn("Leeds College", R.id.educationItemEditIcon)
        AppScreen.settleUntil { activity.findViewById<EditText>(R.id.editEducationInstitutionName)?.text?.toString() == "Leeds College" }
        type(R.id.editEducationInstitutionName, "York College")
        click(R.id.editEducationSave, 4000)
        AppScreen.settleUntil { "York College" in serverProfile() }
        // The subject survives the rename.
        assertTrue(serverProfile(), "York College" in serverProfile() && "Maths" in serverProfile())

        tapIn("York College", R.id.educationItemEditIcon)
        // Delete, then confirm in the dialog.
        click(R.id.editEducationDelete, 1500)
        confirmTwoOptions()
        AppScreen.settleUntil { "York College" !in serverProfile() }
        assertTrue(serverProfile(), "York College" !in serverProfile())
    }

    @Test
    fun `looking-for screen saves title, salary, period and work location`() {
        startSignedIn()
        open(R.id.manageFragment)
        open(R.id.profileGroupFragment, 5000)
        // The looking-for screen is built with Compose, so the steps below use semantics nodes.
        open(R.id.editLookingForFragment, 3000)
        // The whole window, so nodes in any Compose host can be found.
        val root = activity.window.decorView
        // Fields and buttons are found by test tag, except the city field and Save, which are
        // found by their text.
        composeType(root, "tagRegistrationJourneyLookingForDesiredJobTitle", "Data Analyst")
        // Chooses hourly pay, which is saved as PER_HOUR.
        composeClick(root, "tagRegistrationJourneyLookingForDesiredSalaryHourly")
        composeType(root, "tagRegistrationJourneyLookingForDesiredSalary", "15")
        composeType(root, activity.getString(R.string.city), "Leeds")
        composeClick(root, activity.getString(R.string.save))
        // The salary is saved as the number 15, not a string.
        AppScreen.settleUntil { listOf("Data Analyst", "\"minimumSalaryValue\":15", "PER_HOUR", "Leeds").all { it in serverProfile() } }
        assertTrue(serverProfile(), listOf("Data Analyst", "\"minimumSalaryValue\":15", "PER_HOUR", "Leeds").all { it in serverProfile() })
    }

    // The sheet is opened by job search's "complete your profile" suggestion (SuggestedActionsProvider: signed in,
    // a name missing); applying from job details with such a profile opens the apply area's PostRegistrationProfile.
    @Test
    fun `about yourself sheet, suggested on job search for a profile missing its details, saves them at the backend`() {
        startSignedIn()
        // Clears four fields at the server, so the profile counts as missing its details.
        serverPost("profiles/", """{"firstName":null,"phone":null,"locationName":null,"eligibleToWorkInUk":null}""", "PUT")
        open(R.id.profileGroupFragment, 4000)
        // Job search shows the suggestions row.
        nav.navigate(R.id.jobsSearchFragment)
        val card = activity.getString(R.string.suggestedActionCompleteProfile)
        AppScreen.settleUntil {
            // runCatching polls until the suggestions node exists.
            runCatching { node(activity.window.decorView, activity.getString(R.string.suggestedActions)) }.isSuccess
        }
        // The suggestions row lays out the cards that fit; scroll it to the end.
        generateSequence(node(activity.window.decorView, activity.getString(R.string.suggestedActions))) { it.parent }
            .flatMap { p -> generateSequence(listOf(p)) { l -> l.flatMap { it.children }.ifEmpty { null } }.flatten() }
            .first { SemanticsProperties.HorizontalScrollAxisRange in it.config }
            .config[SemanticsActions.ScrollBy].action!!.invoke(2000f, 0f)
        // After the row is scrolled to its end, waits for the complete-profile card to show in it.
        AppScreen.settleUntil { runCatching { node(activity.window.decorView, card) }.isSuccess }
        // Clicks the card's node or its nearest clickable parent.
        composeClick(activity.window.decorView, card)
        AppScreen.settleUntil { fragments().any { it is AboutYourselfBottomSheetFragment } }
        // The sheet's window, which holds its Compose content.
        val sheet = dialogOf<AboutYourselfBottomSheetFragment>()
        // Fields are set through SetText, found by their test tags.
        composeType(sheet, "tagAddress", "LS1 4AP")
        composeType(sheet, "tagPhoneNumber", "07700900456")
        composeClick(sheet, "tagEligibilityYesButton")
        composeClick(sheet, activity.getString(R.string.save))
        // The sheet fragment is removed when the save succeeds.
        AppScreen.settleUntil { fragments().none { it is AboutYourselfBottomSheetFragment } }
        assertTrue("sheet closed on save", fragments().none { it is AboutYourselfBottomSheetFragment })
        val saved = serverProfile()
        // All three values the sheet sends are in the stored profile.
        assertTrue(saved, listOf("\"phone\":\"07700900456\"", "\"locationName\":\"LS1 4AP\"", "\"eligibleToWorkInUk\":true").all { it in saved })
        // Puts back the name and phone cleared above; the location and right to work answer saved
        // by the sheet stay at the server.
        serverPost("profiles/", """{"firstName":"Alex","phone":"07700900123"}""", "PUT") // as seeded, for the other tests
    }
}
