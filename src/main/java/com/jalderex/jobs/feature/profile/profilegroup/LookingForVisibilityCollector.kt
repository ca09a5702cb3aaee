package com.jalderex.jobs.feature.profile.profilegroup

import android.view.View.GONE
import android.view.View.VISIBLE
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForProfileCardFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * A true emission adds a new LookingForProfileCardFragment unless a card is already there (the one restored with the
 * view is kept: replaced before its view was up, it left its result observer behind). False removes
 * any fragment present, and with none an empty transaction is committed.
 */
internal class LookingForVisibilityCollector(
    private val fragment: ProfileGroupFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Visibility changes at once, while commit() applies the fragment change later.
        fragment.binding.lookingForProfileCard.visibility = if (value) VISIBLE else GONE

        val fm = fragment.childFragmentManager
        val tx = fm.beginTransaction()

        if (value) {
            if (fm.findFragmentById(R.id.lookingForProfileCard) == null) tx.replace(R.id.lookingForProfileCard, LookingForProfileCardFragment())
        } else {
            val existing = fm.findFragmentById(R.id.lookingForProfileCard)
            if (existing != null) tx.remove(existing)
        }

        tx.commit()
    }
}
