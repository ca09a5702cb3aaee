/*
 * Maps each SkillsCardState onto the card's sections and its edit icon, and fills the chip
 * container with one chip per named skill. render chooses which section setSectionVisibility
 * shows, then sets the icon image and whether it can be clicked. Only the Ready state rebuilds the
 * chips.
 */
package com.jalderex.jobs.feature.profile.skills.card

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.chip.Chip
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.SkillsBinding
import com.jalderex.jobs.feature.profile.Skill

class SkillsCardView(private val binding: SkillsBinding) {

    /**
     * Every flag defaults to false, so callers name only the section to show; isContentVisible
     * drives the loading view and hides the title while that view is shown.
     */
    fun setSectionVisibility(
        isContentVisible: Boolean = false,
        isEmptyVisible: Boolean = false,
        isGroupVisible: Boolean = false
    ) {
        binding.loading.root.isVisible = isContentVisible
        binding.groupTitle.isVisible = !isContentVisible
        binding.groupEmpty.isVisible = isEmptyVisible
        binding.group.isVisible = isGroupVisible
    }

    fun showEditableSkills(list: List<Skill>) {
        binding.iconEdit.setImageResource(R.drawable.ic_edit)
        populateChips(list)
    }

    fun render(state: SkillsCardViewModel.SkillsCardState) {
        when (state) {
            // Failed changes nothing, so the card keeps showing whatever the previous state
            // displayed.
            SkillsCardViewModel.SkillsCardState.Failed -> {}
            SkillsCardViewModel.SkillsCardState.Incomplete -> {
                setSectionVisibility(isContentVisible = true)
            }
            SkillsCardViewModel.SkillsCardState.Empty -> {
                setSectionVisibility(isEmptyVisible = true)
                binding.iconEdit.setImageResource(R.drawable.ic_plus)
                // With the icon unclickable, adding skills goes only through the emptyBackground
                // click handler.
                binding.iconEdit.isClickable = false
            }
            is SkillsCardViewModel.SkillsCardState.Ready -> {
                setSectionVisibility(isGroupVisible = true)
                showEditableSkills(state.skills)
                binding.iconEdit.isClickable = true
            }
        }
    }

    fun populateChips(list: List<Skill>) {
        // The container is cleared first, so rendering Ready again replaces the chips instead of
        // adding duplicates.
        binding.chipsContainer.removeAllViews()
        // Null or blank names are dropped: for instance, ["Kotlin", " ", null] yields a single
        // chip.
        list.filterNot { it.name.isNullOrBlank() }.forEach { skill ->
            val chip = View.inflate(binding.root.context, R.layout.view_skill_chip_card, null) as Chip
            chip.id = View.generateViewId()
            chip.text = skill.name
            binding.chipsContainer.addView(chip)
        }
    }

}
