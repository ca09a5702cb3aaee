package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.education.presentation.card.EducationCardFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every true emission replaces the card with a new EducationCardFragment. False removes any
 * fragment present, and with none an empty transaction is committed.
 */
internal class EducationVisibilityCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Visibility changes at once, while commit() applies the fragment change later.
        fragment.binding.educationProfileCard.visibility = if (value) VISIBLE else GONE

        val fm = fragment.childFragmentManager
        val tx = fm.beginTransaction()

        if (value) {
            tx.replace(R.id.educationProfileCard, EducationCardFragment())
        } else {
            val existing = fm.findFragmentById(R.id.educationProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
