package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.education.presentation.card.EducationCardFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A true emission adds a new EducationCardFragment unless a card is already there (the one restored with the
 * view is kept: replaced before its view was up, it left its result observer behind). False removes
 * any fragment present, and with none an empty transaction is committed.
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
            if (fm.findFragmentById(R.id.educationProfileCard) == null) tx.replace(R.id.educationProfileCard, EducationCardFragment())
        } else {
            val existing = fm.findFragmentById(R.id.educationProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
