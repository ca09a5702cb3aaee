/*
 * Each test hosts a component in a ComponentActivity made for that test instance and drives it by
 * hand. settle advances the main looper and forces Compose layout; bounds finds a text node across
 * every Compose root in the window. The dropdown test checks that the open list overlays the next
 * field and that a tap on an item selects it. The snackbar tests check a View-based retry action
 * and that a second Compose snackbar waits for the first.
 */
package com.jalderex.jobs.components

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.dropdown.Dropdown
import com.jalderex.jobs.components.compose.dropdown.DropdownOption
import com.jalderex.jobs.components.compose.dropdown.DropdownState
import com.jalderex.jobs.components.compose.snackbar.AppSnackbarHost
import com.jalderex.jobs.components.compose.snackbar.SnackbarDelegate
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Shared UI components as a screen uses them, each in a bare activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiComponentsRulesTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity, created, started
     * and resumed by setup.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Runs the main looper and lays Compose out, as a drawn frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle() {
        // Each of the five rounds runs 100 ms of main looper work, then measures and lays out
        // every Compose root found in the window's view tree.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Walks the view tree depth first, since Compose roots can sit inside any ViewGroup.
            fun find(view: View) {
                if (view is RootForTest) view.measureAndLayoutForTest()
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
            }
            find(activity.window.decorView)
        }
    }

    /** The on-screen bounds of the Compose node showing [text]. */
    private fun bounds(text: String): Rect {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(view: View) {
            // The unmerged tree keeps each Text as its own node, so text inside a clickable row is
            // still found by its exact value.
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(activity.window.decorView)
        // The first node whose text equals the argument exactly wins, and none throws
        // NoSuchElementException; the bounds are relative to the Compose root.
        return out.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }.boundsInRoot
    }

    @Test
    fun `an open dropdown shows its list over what follows it, which keeps its place`() {
        // Compose state, so setting it recomposes the Dropdown; picked is a plain var, read only
        // after the taps.
        var open by mutableStateOf(false)
        var picked = ""
        activity.setContent {
            AppTheme(darkTheme = false) {
                Column {
                    Dropdown(
                        label = "Country",
                        dropdownState = DropdownState(
                            items = listOf("France", "Spain"),
                            visibility = if (open) DropdownOption.SelectedOption else DropdownOption.EmptyOption,
                        ),
                        onItemSelected = { picked = it },
                    )
                    Text("Next field")
                }
            }
        }
        // Settle before reading bounds, so layout has run.
        settle()
        val closed = bounds("Next field")

        open = true
        settle()
        // Equal bounds open and closed mean the list does not push later content down.
        assertEquals(closed, bounds("Next field"))
        val item = bounds("Spain")
        // The item has a size and starts below the label, so the list opens under the field.
        assertTrue("$item", item.height > 0f && item.top > bounds("Country").bottom)
        // a finger on the item picks it
        val root = generateSequence(listOf<View>(activity.window.decorView)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
        }.flatten().first { it is RootForTest }
        // The tap goes to the Compose root found by the level-by-level search above, at the item's
        // center; those coordinates are root-relative, like the bounds. Settling after DOWN and
        // after UP lets each be handled before the next.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, item.center.x, item.center.y, 0))
            settle()
        }
        assertEquals("Spain", picked)
    }

    @Test
    fun `the something-went-wrong snackbar's retry button runs the retry`() {
        var retried = 0
        showSomethingWrong(activity.findViewById(android.R.id.content)) { retried++ }
        // Idling runs whatever showing the snackbar queued on the main looper before the button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val retry = activity.findViewById<TextView>(R.id.actionButton)
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals(activity.getString(R.string.retryToastText), retry.text.toString())
        // performClick runs the click listener synchronously, so the count can be checked right
        // away.
        retry.performClick()
        assertEquals(1, retried)
    }

    @Test
    fun `a snackbar asked for while another shows waits its turn and leaves the shown one as it is`() {
        // A fresh SnackbarHostState, so nothing is showing before the two requests.
        val delegate = SnackbarDelegate(SnackbarHostState())
        activity.setContent { AppTheme(darkTheme = false) { AppSnackbarHost(snackbarDelegate = delegate) } }
        settle()
        // Two launches on the activity's scope; the one that runs first takes the host, and the
        // test expects the other to wait.
        activity.lifecycleScope.launch { delegate.showSnackbar(SnackbarState.createSuccess(R.string.cvUploadSuccess)) }
        activity.lifecycleScope.launch { delegate.showSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)) }
        settle()
        // The success text still has a size after the error was requested, so the error did not
        // replace it.
        assertTrue(bounds(activity.getString(R.string.cvUploadSuccess)).height > 0f)
    }
}
