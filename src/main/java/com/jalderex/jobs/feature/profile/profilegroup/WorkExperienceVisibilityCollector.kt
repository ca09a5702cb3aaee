package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.workexperience.presentation.card.WorkExperienceCardFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every true emission replaces the card with a new WorkExperienceCardFragment. False removes any
 * fragment present, and with none an empty transaction is committed.
 */
internal class WorkExperienceVisibilityCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Visibility changes at once, while commit() applies the fragment change later.
        fragment.binding.workExperienceProfileCard.visibility = if (value) VISIBLE else GONE

        val fm = fragment.childFragmentManager
        val tx = fm.beginTransaction()

        if (value) {
            tx.replace(R.id.workExperienceProfileCard, WorkExperienceCardFragment())
        } else {
            val existing = fm.findFragmentById(R.id.workExperienceProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
