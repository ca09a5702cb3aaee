/*
 * A chip group that shows a capped number of job status chips, each with a dot separator view that
 * appears only when some chip precedes it. updateChips starts a running count at zero and threads
 * it through the bind methods in a fixed order, so earlier statuses claim the limited slots first.
 * Each bind method shows its chip only while room remains and returns the count plus one if it
 * did. The whole group is hidden when no chip ends up visible.
 */
package com.jalderex.jobs.feature.jobs.data.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import com.google.android.material.chip.ChipGroup
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.JobCardStatusChipsBinding
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.Skill
import com.jalderex.jobs.feature.jobs.getPostedDateText

class StatusesChips(
    context: Context,
    attrs: AttributeSet
) : ChipGroup(context, attrs) {

  companion object {
    // Maximum number of status chips shown at once
    private const val MAX_CHIPS = 3
  }

  init {
    // Kotlin runs initializers in declaration order, so this inflation happens before the binding
    // delegate below is built; the edit-mode eager binding needs these child views to exist
    // already.
    View.inflate(context, R.layout.view_statuses_chips, this)
  }

  private val bindingDelegate: ViewBindingProperty<ViewGroup, JobCardStatusChipsBinding> = if (isInEditMode) {
    EagerViewBindingProperty(JobCardStatusChipsBinding.bind(this))
  } else {
    // Outside edit mode the binding is created from this view group on the first access of
    // binding.
    LazyViewBindingProperty(emptyVbCallback()) { viewGroup: ViewGroup -> JobCardStatusChipsBinding.bind(viewGroup) }
  }

  private val binding by bindingDelegate

  fun bindEarlyBird(statuses: Set<JobStatus2>, currentChips: Int): Int {
    // Once three chips are counted, this chip's views are hidden.
    val hasRoom = currentChips < MAX_CHIPS
    val showEarlyBird = statuses.contains(JobStatus2.EARLY_BIRD) && hasRoom
    // The first visible chip gets no dot, so a dot only ever separates it from an earlier chip.
    val isAnyChipVisible = currentChips > 0
    binding.chipEarlyBirdDotStatus.isVisible = showEarlyBird && isAnyChipVisible
    binding.chipEarlyBirdStatus.isVisible = showEarlyBird
    return if (showEarlyBird) currentChips + 1 else currentChips
  }

  fun bindEasyApply(statuses: Set<JobStatus2>, currentChips: Int): Int {
    val hasRoom = currentChips < MAX_CHIPS
    val showEasyApply = statuses.contains(JobStatus2.EASY_APPLY) && hasRoom
    val isAnyChipVisible = currentChips > 0
    binding.chipEasyApplyDotStatus.isVisible = showEasyApply && isAnyChipVisible
    binding.chipEasyApplyStatus.isVisible = showEasyApply
    return if (showEasyApply) currentChips + 1 else currentChips
  }

  fun bindPromotedFeatured(statuses: Set<JobStatus2>, currentChips: Int): Int {
    val hasRoom = currentChips < MAX_CHIPS

    val isPromoted = statuses.contains(JobStatus2.PROMOTED) && hasRoom
    val isFeatured = statuses.contains(JobStatus2.FEATURED) && hasRoom

    // Promoted takes priority over featured when both are present; one shared chip shows either
    // label and has no dot view.
    when {
      isPromoted -> binding.chipPromotedFeaturedStatus.setText(R.string.jobStatusPromoted)
      isFeatured -> binding.chipPromotedFeaturedStatus.setText(R.string.jobStatusFeatured)
    }

    val showStatus = isPromoted || isFeatured
    binding.chipPromotedFeaturedStatus.isVisible = showStatus
    return if (showStatus) currentChips + 1 else currentChips
  }

  fun bindEndStatuses(statuses: Set<JobStatus2>, currentChips: Int): Int {
    val hasRoom = currentChips < MAX_CHIPS

    val isEnded = statuses.contains(JobStatus2.ENDED) && hasRoom
    // Ended, new and ending soon are exclusive in that priority order, so together they take at
    // most one slot.
    val isNew = statuses.contains(JobStatus2.NEW) && !isEnded && hasRoom
    val isEndingSoon = statuses.contains(JobStatus2.ENDING_SOON) && !isEnded && !isNew && hasRoom
    val isAnyChipVisible = currentChips > 0

    binding.chipEndedDotStatus.isVisible = isEnded && isAnyChipVisible
    binding.chipEndedStatus.isVisible = isEnded

    binding.chipNewDotStatus.isVisible = isNew && isAnyChipVisible
    binding.chipNewStatus.isVisible = isNew

    binding.chipEndingSoonDotStatus.isVisible = isEndingSoon && isAnyChipVisible
    binding.chipEndingSoonStatus.isVisible = isEndingSoon

    val showEnded = isEnded || isNew || isEndingSoon
    return if (showEnded) currentChips + 1 else currentChips
  }

  fun bindMatchingSkills(skills: List<Skill>, currentChips: Int): Int {
    val hasRoom = currentChips < MAX_CHIPS
    val matchingSkills = skills.filter { it.isInCandidateSkills }
    val skillsCount = matchingSkills.size
    val show = matchingSkills.isNotEmpty() && hasRoom
    val isAnyChipVisible = currentChips > 0

    binding.chipMatchingSkillsDotStatus.isVisible = show && isAnyChipVisible
    binding.chipMatchingSkillsStatus.isVisible = show
    // A single match uses its own string; otherwise the count is formatted in, e.g. 4 matches
    // gives matchedSkills with 4. The text is set even when the chip stays hidden.
    val statusText = if (skillsCount == 1) {
      resources.getString(R.string.matchedSkill)
    } else {
      resources.getString(R.string.matchedSkills, skillsCount)
    }
    binding.chipMatchingSkillsStatus.text = statusText
    return if (show) currentChips + 1 else currentChips
  }

  fun bindPostedDate(postedDate: Int?, currentChips: Int): Int {
    // This chip uses its own limit: it shows only when at most one chip came before it, so with
    // two earlier chips the date stays hidden.
    val showPostedDate = postedDate != null && currentChips <= 1
    val isAnyChipVisible = currentChips > 0

    if (showPostedDate) {
      postedDate?.let {
        binding.chipPostedDateStatus.text = context.getPostedDateText(it)
      }
    }

    binding.chipPostedDateStatus.isVisible = showPostedDate
    binding.chipPostedDateDotStatus.isVisible = showPostedDate && isAnyChipVisible
    return if (showPostedDate) currentChips + 1 else currentChips
  }

  fun updateChips(
    statuses: Set<JobStatus2>,
    skills: List<Skill>,
    postedDate: Int?
  ) {
    // Example: PROMOTED, NEW, EARLY_BIRD and EASY_APPLY with two matching skills gives promoted 1,
    // new 2, early bird 3; skills, easy apply and date then find no room, leaving 3.
    var chips = 0
    chips = bindPromotedFeatured(statuses, chips)
    chips = bindEndStatuses(statuses, chips)
    chips = bindEarlyBird(statuses, chips)
    chips = bindMatchingSkills(skills, chips)
    chips = bindEasyApply(statuses, chips)
    chips = bindPostedDate(postedDate, chips)
    isVisible = chips > 0
  }
}
