/*
 * Turns an availability card state into view visibility and text on a bound layout. render picks a
 * branch for each state. Every branch except hidden first calls setGroupVisibility, so exactly one
 * of the loading, empty or ready groups is shown. The ready branch then fills the employment
 * status, notice period and eligibility rows from one StatusAndAvailability value. The edit icon
 * is shared between branches: empty sets the plus icon and disables clicks, while ready swaps in
 * the edit icon through bindEmploymentStatus and enables clicks.
 */
package com.jalderex.jobs.feature.profile.availability.card

import com.jalderex.jobs.feature.profile.displayText
import android.view.View
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.StatusAndAvailabilityBinding
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.availability.AvailabilityChecker
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.availability.card.AvailabilityCardViewModel.AvailabilityCardState

class AvailabilityCardRenderer(
    private val binding: StatusAndAvailabilityBinding,
    private val noticePeriodVisibilityHelper: AvailabilityChecker
) {

    fun render(state: AvailabilityCardState) {
        when (state) {
            AvailabilityCardState.LoadingState -> {
                // Only the loading placeholder is shown, and the group title is hidden too,
                // because setGroupVisibility ties the title to isLoading rather than to the other
                // flags.
                setGroupVisibility(isLoading = true)
            }

            AvailabilityCardState.EmptyState -> {
                setGroupVisibility(isEmpty = true)
                // The plus icon stays until a ready render calls bindEmploymentStatus, which sets
                // the edit icon again.
                binding.statusAndAvailabilityIconEdit.setImageResource(R.drawable.ic_plus)
                binding.statusAndAvailabilityIconEdit.isClickable = false
            }

            is AvailabilityCardState.Ready -> {
                setGroupVisibility(isReady = true)
                val status = state.statusAndAvailability
                bindEmploymentStatus(status.employmentStatus)
                bindNoticePeriod(status)
                bindEligibility(status.eligibleToWorkInUk)
                binding.statusAndAvailabilityIconEdit.isClickable = true
            }

            // No views are touched, so the card keeps whatever the previous render left visible.
            AvailabilityCardState.HiddenState -> {}
        }
    }

    /**
     * Unspecified hides both eligibility views. The text is still set and falls to the "no" string
     * for Unspecified, but it is not seen.
     */
    fun bindEligibility(eligibleToWorkInUk: BooleanAnswer) {
        binding.statusAndAvailabilityEligibilityTitle.visibility =
            if (eligibleToWorkInUk != BooleanAnswer.Unspecified) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityEligibilityDescription.visibility =
            if (eligibleToWorkInUk != BooleanAnswer.Unspecified) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityEligibilityDescription.text =
            binding.root.context.getString(if (eligibleToWorkInUk == BooleanAnswer.Yes) R.string.yes else R.string.no)
    }

    /**
     * Resets the edit icon to ic_edit, undoing the plus icon that the empty state sets. UNKNOWN
     * hides the title and description, while the text is still bound.
     */
    fun bindEmploymentStatus(employmentStatus: EmploymentStatus) {
        binding.statusAndAvailabilityIconEdit.setImageResource(R.drawable.ic_edit)
        binding.statusAndAvailabilityEmploymentStatusTitle.visibility =
            if (employmentStatus != EmploymentStatus.UNKNOWN) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityEmploymentStatusDescription.visibility =
            if (employmentStatus == EmploymentStatus.UNKNOWN) View.GONE else View.VISIBLE
        binding.statusAndAvailabilityEmploymentStatusDescription.text =
            employmentStatus.displayText.asString(binding.root.context)
    }

    /**
     * Visibility depends only on the AvailabilityChecker, which is asked once for each view. The
     * description text is bound even when both views are hidden.
     */
    fun bindNoticePeriod(status: StatusAndAvailability) {
        binding.statusAndAvailabilityNoticePeriodTitle.visibility =
            if (noticePeriodVisibilityHelper.isAvailable(status)) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityNoticePeriodDescription.visibility =
            if (noticePeriodVisibilityHelper.isAvailable(status)) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityNoticePeriodDescription.text =
            status.noticePeriod.displayText.asString(binding.root.context)
    }

    /**
     * Callers pass one flag as true. If all flags stay false, the loading, empty and ready groups
     * are all gone and only the title shows. Example: isEmpty=true gives loading GONE, title
     * VISIBLE, empty VISIBLE and group GONE.
     */
    fun setGroupVisibility(
        isLoading: Boolean = false,
        isEmpty: Boolean = false,
        isReady: Boolean = false
    ) {
        binding.statusAndAvailabilityLoading.root.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityGroupTitle.visibility = if (isLoading.not()) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityGroupEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.statusAndAvailabilityGroup.visibility = if (isReady) View.VISIBLE else View.GONE
    }
}
