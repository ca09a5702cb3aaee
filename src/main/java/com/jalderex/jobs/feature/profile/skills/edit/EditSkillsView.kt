/*
 * Draws SkillsEditState into the edit-skills layout: the user's skills as removable chips, whether
 * the save button is enabled, and a related-skills section that shows a loader, chips or nothing.
 * The owner registers removal callbacks and then calls renderState with each new state. The
 * callbacks default to no-ops, so a chip closed before registration still disappears but nothing
 * is reported. Each chip group is rebuilt only when its set of shown names changes, so repeated
 * renders of the same skills keep the existing chip views. A closed chip removes itself from its
 * group before reporting, so the screen changes without waiting for a new state.
 */
package com.jalderex.jobs.feature.profile.skills.edit

import android.view.View

import androidx.core.view.children
import androidx.core.view.isVisible

import com.google.android.material.chip.Chip
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.EditSkillsBinding
import com.jalderex.jobs.feature.profile.Skill
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel.SkillsEditState
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel.SkillsEditState.RelatedSkillsState
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel.SkillsEditState.SaveButtonState
import com.jalderex.jobs.feature.profile.skills.edit.SkillsEditViewModel.SkillsEditState.SkillsState

class EditSkillsView(
    private val binding: EditSkillsBinding,
) {
    private var onSkillRemoved: (Skill) -> Unit = {}
    private var onRelatedSkillRemoved: (Skill) -> Unit = {}

    /**
     * Both flags default to false, so calling this with no arguments hides the whole related
     * container. With isLoading alone, the container and loader show while the chip group hides.
     */
    fun updateSectionVisibility(
        isLoading: Boolean = false,
        hasSkills: Boolean = false,
    ) {
        val visible = if (isLoading || hasSkills) View.VISIBLE else View.GONE
        binding.relatedSkillsContainer.root.isVisible = visible == View.VISIBLE
        binding.relatedSkillsContainer.skillsRelatedLoading.root.isVisible = isLoading
        binding.relatedSkillsContainer.editSkillsChipGroup.isVisible = hasSkills
    }

    fun setOnSkillRemoved(callback: (Skill) -> Unit) {
        onSkillRemoved = callback
    }

    fun setOnRelatedSkillRemoved(callback: (Skill) -> Unit) {
        onRelatedSkillRemoved = callback
    }

    fun renderState(state: SkillsEditState) {
        when (state) {
            // Only the user's chip group is hidden here; the related section and the save button
            // keep whatever the last Ready state set.
            SkillsEditState.Initialization -> {
                binding.skillsChipGroup.isVisible = false
            }
            is SkillsEditState.Ready -> {
                renderSkillsSection(state.skillsState)
                renderSaveButton(state.saveButtonState)
                renderRelatedSection(state.relatedSkillsState)
            }
        }
    }

    private fun renderRelatedSection(state: RelatedSkillsState) {
        when (state) {
            RelatedSkillsState.Loading -> updateSectionVisibility(isLoading = true)
            is RelatedSkillsState.Ready -> {
                // An empty related set hides the whole container rather than showing an empty
                // group.
                updateSectionVisibility(hasSkills = state.skills.isNotEmpty())
                syncRelatedChips(state.skills)
            }
            RelatedSkillsState.Hidden -> updateSectionVisibility()
        }
    }

    private fun renderSaveButton(state: SaveButtonState) {
        when (state) {
            SaveButtonState.Enabled -> binding.saveButton.isEnabled = true
            SaveButtonState.Disabled -> binding.saveButton.isEnabled = false
        }
    }

    // Rebuilds the chips only when the shown skill names differ from the given ones.
    private fun syncSkillChips(skills: Set<Skill>) {
        val currentChipTexts = binding.skillsChipGroup.children
            .filterIsInstance<Chip>()
            .map { it.text.toString() }
            .toSet()

        // Comparison is by name only. For example, shown {Kotlin, Java} and given {Java, Kotlin}
        // match, so nothing is rebuilt and the existing chips keep their order.
        val newSkillNames = skills.map { it.name }.toSet()

        if (currentChipTexts != newSkillNames) {
            rebuildSkillChips(skills)
        }
    }

    private fun rebuildSkillChips(skills: Set<Skill>) {
        val chipGroup = binding.skillsChipGroup
        chipGroup.removeAllViews()

        skills.forEach { skill ->
            val chip = View.inflate(binding.root.context, R.layout.view_skill_chip, null) as Chip

            chip.text = skill.name
            // The listener captures this chip and skill. The view is removed before the callback
            // runs, so the chip disappears even if no new state follows.
            chip.setOnCloseIconClickListener {
                chipGroup.removeView(chip)
                onSkillRemoved(skill)
            }

            chipGroup.addView(chip)
        }
    }

    // Rebuilds the related chips only when the shown skill names differ from the given ones.
    private fun syncRelatedChips(skills: Set<Skill>) {
        val currentChipTexts = binding.relatedSkillsContainer.editSkillsChipGroup.children
            .filterIsInstance<Chip>()
            .map { it.text.toString() }
            .toSet()

        val newSkillNames = skills.map { it.name }.toSet()

        if (currentChipTexts != newSkillNames) {
            rebuildRelatedChips(skills)
        }
    }

    /**
     * Works the same way as rebuildSkillChips, but uses the related-chip layout and reports
     * through onRelatedSkillRemoved.
     */
    private fun rebuildRelatedChips(relatedSkills: Set<Skill>) {
        val relatedGroup = binding.relatedSkillsContainer.editSkillsChipGroup
        relatedGroup.removeAllViews()

        relatedSkills.forEach { skill ->
            val chip = View.inflate(binding.root.context, R.layout.view_related_skill_chip, null) as Chip

            chip.text = skill.name
            chip.setOnCloseIconClickListener {
                relatedGroup.removeView(chip)
                onRelatedSkillRemoved(skill)
            }

            relatedGroup.addView(chip)
        }
    }

    private fun renderSkillsSection(state: SkillsState) {
        when (state) {
            SkillsState.Initialization -> {
                binding.skillsChipGroup.isVisible = false
            }
            is SkillsState.Ready -> {
                // An empty set hides the group without clearing its chips. The old chips stay in
                // place until a later non-empty set with different names rebuilds them.
                if (state.skills.isNotEmpty()) {
                    binding.skillsChipGroup.isVisible = true
                    syncSkillChips(state.skills)
                } else {
                    binding.skillsChipGroup.isVisible = false
                }
            }
        }
    }
}
