/*
 * Maps the availability editor's view-model states onto the edit screen's views. Construction
 * fills the two dropdown containers with a label for every EmploymentStatus and NoticePeriod
 * value. renderScreenState shows one dropdown or hides them all, following DropdownState.
 * renderContent fills the text, the eligibility buttons and the save button from UiState. The
 * injected AvailabilityChecker decides whether the notice-period row is shown.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import com.jalderex.jobs.feature.profile.label
import android.view.View
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.EditStatusAndAvailabilityBinding
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.availability.AvailabilityChecker
import com.jalderex.jobs.feature.profile.availability.edit.AvailabilityEditViewModel.DropdownState
import com.jalderex.jobs.feature.profile.availability.edit.AvailabilityEditViewModel.UiState
import com.jalderex.jobs.utils.extensions.centerBetweenViews

class EditStatusAndAvailabilityBinder(
    private val binding: EditStatusAndAvailabilityBinding,
    private val noticePeriodVisibilityHelper: AvailabilityChecker
) {

    /**
     * Labels are built from values(), so the dropdown entries keep the enum's declaration order;
     * this runs once, when the binder is constructed.
     */
    init {
        val entries = EmploymentStatus.values().map { it.label() }
        binding.root.setDropdownItems(R.id.editStatusAndAvailabilityEmploymentContainer, entries)

        val options = NoticePeriod.values().map { it.label() }
        binding.root.setDropdownItems(R.id.editStatusAndAvailabilityNoticePeriodContainer, options)
    }

    /**
     * Passes the title first, then the cancel and save buttons, to the root's centerBetweenViews
     * extension.
     */
    fun bindActionButtons() {
        binding.root.apply {
            centerBetweenViews(
                binding.title,
                binding.cancel,
                binding.save
            )
        }
    }

    fun renderScreenState(state: DropdownState) {
        // Opened picks a single container from state.dropdown and passes its id to
        // showOnlyDropdown; Closed calls hideAllDropdowns on the root.
        when (state) {
            is DropdownState.Opened -> {
                binding.root.apply {
                    when (state.dropdown) {
                        DropdownState.Dropdown.EmploymentStatus ->
                            showOnlyDropdown(R.id.editStatusAndAvailabilityEmploymentContainer)

                        DropdownState.Dropdown.NoticePeriod ->
                            showOnlyDropdown(R.id.editStatusAndAvailabilityNoticePeriodContainer)
                    }
                }
            }

            DropdownState.Closed ->
                binding.root.hideAllDropdowns()
        }
    }

    fun renderContent(state: UiState) {
        when (state) {
            // Empty hides emptyGroup and the notice-period row and disables save, so nothing can
            // be saved before data arrives.
            UiState.Empty -> {
                binding.emptyGroup.visibility = View.GONE
                binding.noticePeriodContainer.visibility = View.GONE
                binding.save.isEnabled = false
            }

            is UiState.Ready -> {
                binding.emptyGroup.visibility = View.VISIBLE

                with(state.statusAndAvailability) {
                    binding.employment.text =
                        this.employmentStatus.label().asString(binding.root.context)
                    // The checker receives the whole statusAndAvailability value; the
                    // notice-period text below is still set when the row is hidden.
                    binding.noticePeriodContainer.visibility =
                        when (this@EditStatusAndAvailabilityBinder.noticePeriodVisibilityHelper.isAvailable(this)) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        }
                    binding.noticePeriod.text =
                        this.noticePeriod.label().asString(binding.root.context)
                    // Each button is selected only when the answer matches it, and a selected
                    // button stops being clickable, so tapping the current answer does nothing; an
                    // answer matching neither leaves both unselected and clickable.
                    binding.eligibilityYes.isSelected =
                        this.eligibleToWorkInUk == BooleanAnswer.Yes
                    binding.eligibilityYes.isClickable =
                        !binding.eligibilityYes.isSelected
                    binding.eligibilityNo.isSelected =
                        this.eligibleToWorkInUk == BooleanAnswer.No
                    binding.eligibilityNo.isClickable =
                        !binding.eligibilityNo.isSelected
                }

                // Save's enabled state comes from the state's saveEnabled flag, not from the
                // checker.
                binding.save.isEnabled =
                    state.saveEnabled
            }
        }
    }
}
