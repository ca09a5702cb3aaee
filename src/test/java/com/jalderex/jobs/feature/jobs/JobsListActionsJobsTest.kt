package com.jalderex.jobs.feature.jobs

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.result.ui.SwipeActionsHelper
import com.jalderex.jobs.feature.jobs.result.ui.list.viewholders.JobItemViewHolder
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Save, unsave and hide from the results list (heart and swipe): stored at once, then sent by the pending-actions syncer. */
@RunWith(RobolectricTestRunner::class)
class JobsListActionsJobsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() = StubServers.start()
    }

    @get:Rule
    val koin = StopKoinRule()

    private fun stored(jobId: Long) = runBlocking { GlobalContext.get().get<AbstractJobsRepository>().getJobById(jobId)?.jobState }

    private fun row(list: RecyclerView, index: Int): JobItemViewHolder =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<JobItemViewHolder>()[index]

    @Test
    fun theHeartSavesAndUnsavesAndASwipeHidesAJobOfTheResults() {
        val activity: Activity = AppScreen.launch()
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) != null } // the landing, once the start sequence has run
        activity.findViewById<View>(R.id.skipButton).performClick()
        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) == null && activity.findViewById<View>(R.id.browseButton) != null }
        activity.findViewById<View>(R.id.browseButton).findViewById<View>(R.id.waitableButtonView).performClick()
        // the stand-in's jobs laid out in the results list
        AppScreen.settleUntil { activity.findViewById<RecyclerView>(R.id.jobListContent)?.let { runCatching { row(it, 0) }.isSuccess } == true }
        val list = activity.findViewById<RecyclerView>(R.id.jobListContent)

        val first = row(list, 0)
        val saved = first.currentItem!!.id
        first.itemView.findViewById<View>(R.id.jobItemSavedJobIconView).performClick()
        // stored (a Room write off the main thread), and the row bound again with it (its heart acts on the bound item)
        AppScreen.settleUntil { stored(saved) == JobStatus.SAVED && row(list, 0).currentItem!!.jobState == JobStatus.SAVED }
        assertEquals(JobStatus.SAVED, stored(saved))
        // The heart of a saved job unsaves it.
        row(list, 0).also { assertEquals(saved, it.currentItem!!.id) }.itemView.findViewById<View>(R.id.jobItemSavedJobIconView).performClick()
        AppScreen.settleUntil { stored(saved) != JobStatus.SAVED }
        assertTrue(stored(saved) != JobStatus.SAVED)

        list.scrollToPosition(6)
        AppScreen.settleUntil { row(list, 0).currentItem!!.id != saved } // laid out from there
        val second = row(list, 0)
        val hidden = second.currentItem!!.id
        val swipe = SwipeActionsHelper::class.java.let { _ ->
            // The list's own swipe callback, as ItemTouchHelper calls it at the end of a left swipe.
            val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeActionsHelper
        }
        swipe.onSwiped(second, ItemTouchHelper.LEFT)
        AppScreen.settleUntil { stored(hidden) == JobStatus.HIDDEN }
        assertEquals(JobStatus.HIDDEN, stored(hidden))
        assertTrue(hidden != saved)

        // The pending-actions syncer sends both to the backend and drops them once accepted.
        val pending = GlobalContext.get().get<JobActionDao>()
        AppScreen.settleUntil { runBlocking { pending.getAllActions() }.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { pending.getAllActions() })
    }
}
