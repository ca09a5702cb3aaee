package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.profile.skills.card.SkillsCardFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A true emission adds a new SkillsCardFragment unless a card is already there (the one restored with the
 * view is kept: replaced before its view was up, it left its result observer behind). False removes
 * any fragment present, and with none an empty transaction is committed.
 */
internal class SkillsVisibilityCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Visibility changes at once, while commit() applies the fragment change later.
        fragment.binding.skillsProfileCard.visibility = if (value) VISIBLE else GONE

        val fm = fragment.childFragmentManager
        val tx = fm.beginTransaction()

        if (value) {
            if (fm.findFragmentById(R.id.skillsProfileCard) == null) tx.replace(R.id.skillsProfileCard, SkillsCardFragment())
        } else {
            val existing = fm.findFragmentById(R.id.skillsProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
