/*
 * Shows and removes the CV review fragment in the profileGroupCVReviewProfileCard container
 * through the given FragmentManager; the adapter calls showCvReview each time the header holder
 * attaches.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import androidx.fragment.app.FragmentManager
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewFragment
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewInputState

class CvReviewNavigator(private val fragmentManager: FragmentManager) {

    fun showCvReview() {
        val transaction = fragmentManager.beginTransaction()
        val cvReviewFragment = fragmentManager.findFragmentById(R.id.profileGroupCVReviewProfileCard)
        // With no fragment a new Applications one is added, a detached one is re-attached, and an
        // attached one is left alone, leaving the commit empty.
        if (cvReviewFragment == null) {
            transaction.replace(
                R.id.profileGroupCVReviewProfileCard,
                CvReviewFragment.newInstance(
                    CvReviewInputState.Applications
                )
            )
        } else {
            if (cvReviewFragment.isDetached) {
                transaction.attach(cvReviewFragment)
            }
        }
        transaction.commit()
    }

    fun hideCvReview() {
        val cvReviewFragment =
            fragmentManager.findFragmentById(R.id.profileGroupCVReviewProfileCard)
        cvReviewFragment?.let {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
    }
}
