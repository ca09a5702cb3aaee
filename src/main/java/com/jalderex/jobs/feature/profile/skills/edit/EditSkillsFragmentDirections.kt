/*
 * Builds the navigation directions that leave the edit-skills screen, one to the discard modal and
 * one to the skills suggestions screen, neither carrying arguments.
 */
package com.jalderex.jobs.feature.profile.skills.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.jalderex.jobs.R

abstract class EditSkillsFragmentDirections {
    companion object {
        fun discardModalAction(): NavDirections = ActionOnlyNavDirections(R.id.action_editSkillsFragment_to_discardModal)

        fun skillsSuggestionsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_editSkillsFragment_to_skillsSuggestionsFragment)
    }
}
