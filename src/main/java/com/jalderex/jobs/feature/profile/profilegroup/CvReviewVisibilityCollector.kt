/*
 * Mirrors a Boolean stream onto the CV review card slot of ProfileGroupFragment: each value sets
 * the container's visibility and commits one child-fragment transaction that fills or empties the
 * slot.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewFragment
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewInputState
import kotlinx.coroutines.flow.FlowCollector

internal class CvReviewVisibilityCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.profileGroupCVReviewProfileCard.visibility = if (value) VISIBLE else GONE

        val fm = fragment.childFragmentManager
        val tx = fm.beginTransaction()

        if (value) {
            // Runs on every true value with no check for an existing card, so a repeated true
            // swaps in a new CvReviewFragment.
            tx.replace(
                R.id.profileGroupCVReviewProfileCard,
                CvReviewFragment.newInstance(CvReviewInputState.Profile)
            )
        } else {
            val existing = fm.findFragmentById(R.id.profileGroupCVReviewProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
