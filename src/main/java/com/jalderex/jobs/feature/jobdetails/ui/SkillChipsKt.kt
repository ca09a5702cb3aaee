/*
 * Builds and checks the skill chips of a job in a ChipGroup. populateSkillChips adds one chip per
 * skill, in list order, picks its layout by state and stores the skill in the chip's tag.
 * chipsDiffer compares those chips by position and tag to decide whether a rebuild is needed.
 * toggleChipForSkill finds a chip by its tag and flips its checked state.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.view.View
import androidx.core.view.children
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobdetails.viewobject.SkillViewObject
import com.jalderex.jobs.feature.jobdetails.viewobject.SkillViewState

// True when the chips shown no longer match the given skills and need to be rebuilt.
internal fun ChipGroup.chipsDiffer(newSkills: List<SkillViewObject>): Boolean {
    // A different count alone forces a rebuild, so the walk by index below only runs when both
    // lists have the same length.
    if (childCount != newSkills.size) return true
    children.forEachIndexed { index, view ->
        val chip = view as? Chip ?: return true
        val skill = newSkills.getOrNull(index) ?: return true
        // The tag is compared by equality with the skill stored by populateSkillChips, so a change
        // to any field of a skill counts as a difference.
        if (chip.tag != skill) return true
        // A PlaceholderState skill must sit in a checked jobDetailsClickableChip and a
        // PreferredState skill in an unchecked one; the two other states are checked by chip id
        // only.
        when (skill.state) {
            SkillViewState.PlaceholderState ->
                if (chip.id != R.id.jobDetailsClickableChip || !chip.isChecked) return true
            SkillViewState.PreferredState ->
                if (chip.id != R.id.jobDetailsClickableChip || chip.isChecked) return true
            SkillViewState.NeutralState ->
                if (chip.id != R.id.jobDetailsOrdinaryChip) return true
            SkillViewState.EssentialState ->
                if (chip.id != R.id.jobDetailsSelectedChip) return true
        }
    }
    return false
}

// Reverts the checked state of the chip tagged with the skill whose update failed.
internal fun ChipGroup.toggleChipForSkill(failedSkill: SkillViewObject) {
    // If no child has an equal tag, or that child is not a Chip, nothing changes.
    children
        .firstOrNull { it.tag == failedSkill }
        ?.let { it as? Chip }
        ?.let { chip -> chip.isChecked = !chip.isChecked }
}

internal fun ChipGroup.populateSkillChips(
    skills: List<SkillViewObject>,
    inflateChipLayout: (Int) -> Chip,
    addSkill: (SkillViewObject) -> Unit,
    removeSkill: (SkillViewObject) -> Unit,
) {
    // Clearing first keeps each child's index equal to its skill's index, which chipsDiffer
    // depends on.
    removeAllViews()

    skills.forEach { skill ->
        inflateChipLayout(
            when (skill.state) {
                SkillViewState.EssentialState -> R.layout.view_job_details_matched_skills_chip
                SkillViewState.NeutralState -> R.layout.view_job_details_skill
                SkillViewState.PreferredState -> R.layout.view_job_details_non_matched_skills_chip
                SkillViewState.PlaceholderState -> R.layout.view_job_details_non_matched_skills_chip
            },
        ).apply {
            // Only placeholder and preferred chips get click handlers; they share a layout and
            // differ only in their starting checked state.
            if (skill.state == SkillViewState.PlaceholderState) {
                isChecked = true
                setOnClickListener { removeSkill(skill) }
            }

            if (skill.state == SkillViewState.PreferredState) {
                setOnClickListener { addSkill(skill) }
            }

            text = skill.name

            tag = skill

            addView(this)
        }
    }
}
