package com.jalderex.jobs.feature.application

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Resets the application journey the fragment belongs to: every result the journey left for the
 * screen below (answers, cover letter, earlier cancel results) is dropped, so that screen starts
 * the journey afresh. Call it before handing back a new result.
 */
fun resetApplicationJourney(fragment: Fragment) {
    fragment.findNavController().previousBackStackEntry?.savedStateHandle?.let { handle ->
        handle.keys().forEach { key -> handle.remove<Any>(key) }
    }
}
