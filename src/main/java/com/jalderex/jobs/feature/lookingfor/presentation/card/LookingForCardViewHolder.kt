/*
 * Binds a looking-for card layout to screen states and forwards taps to two callbacks supplied by
 * the owner. Click listeners are wired once in init, then render switches visibility groups and
 * fills job title, locations and salary. Blank titles, empty location lists and a zero salary get
 * placeholder strings instead. Empty and Ready swap the edit icon and its clickability, while
 * Error leaves the card as it was.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.card

import android.view.View
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.LookingForBinding
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.lookingfor.domain.model.PreferredWorkLocationDomainModel
import com.jalderex.jobs.feature.lookingfor.utilities.SalaryTextFormatter
import com.jalderex.jobs.utils.extensions.joinWithComma

class LookingForCardViewHolder(
    private val binding: LookingForBinding,
    private val onClickCardListener: () -> Unit,
    private val onClickAutoUpdateToggleListener: () -> Unit
) {

    init {
        setClickListeners()
    }

    /**
     * The view argument is unused; it exists so the method reference fits View.OnClickListener.
     */
    private fun onCardClicked(view: View) {
        onClickCardListener.invoke()
    }

    /**
     * Tapping the edit icon fires the same callback as tapping the empty card background.
     */
    private fun onEditButtonClicked(view: View) {
        onClickCardListener.invoke()
    }

    private fun onAutoUpdateToggleClicked(view: View) {
        onClickAutoUpdateToggleListener.invoke()
    }

    /**
     * Every flag defaults to false, so each call hides any section it does not name; for example,
     * isGroupVisible = true hides loading and empty and shows the title group.
     */
    fun setSectionVisibility(
        isVisible: Boolean = false,
        isEmpty: Boolean = false,
        isGroupVisible: Boolean = false
    ) = with(binding) {
        loading.root.isVisible = isVisible
        groupTitle.isVisible = !isVisible
        groupEmpty.isVisible = isEmpty
        group.isVisible = isGroupVisible
    }

    fun setJobTitle(jobTitle: String?) = with(binding) {
        jobTitleDescription.text = when {
            jobTitle.isNullOrBlank() -> root.context.getString(R.string.lookingForEmptyJobTitleDescription)
            else -> jobTitle
        }
    }

    fun setLocations(locations: List<PreferredWorkLocationDomainModel>?) = with(binding) {
        locationDescription.text = when {
            !locations.isNullOrEmpty() -> locations.map { it.location }.joinWithComma()
            else -> root.context.getString(R.string.lookingForEmptyLocationDescription)
        }
    }

    fun setSalary(salary: Double, period: SalaryPeriod) = with(binding) {
        salaryDescription.text = when {
            // Only an exact 0.0 counts as unset; any other value goes to the formatter.
            salary == 0.0 -> root.context.getString(R.string.lookingForEmptySalaryDescription)
            else -> SalaryTextFormatter.format(root.context, salary, period)
        }
    }

    fun render(state: LookingForCardViewModel.ScreenState) = when (state) {
        is LookingForCardViewModel.ScreenState.Ready -> {
            setSectionVisibility(isGroupVisible = true)
            with(binding.iconEdit) {
                setImageResource(R.drawable.ic_edit)
                isClickable = true
            }
            setJobTitle(state.lookingForDomainModel.preferredJobTitle)
            setLocations(state.lookingForDomainModel.preferredWorkLocations)
            setSalary(state.lookingForDomainModel.minimumSalaryValue, state.lookingForDomainModel.salaryType)
            with(binding.autoUpdateSwitch) {
                isChecked = state.lookingForDomainModel.shouldAutoUpdate
                // The switch ignores taps while the state is loading, so the toggle callback is
                // not re-fired mid-request.
                isClickable = !state.isLoading
            }
            // Desired fields are hidden whenever auto-update is on.
            binding.desiredFieldsGroup.isVisible = !state.lookingForDomainModel.shouldAutoUpdate
        }
        LookingForCardViewModel.ScreenState.Loading -> {
            setSectionVisibility(isVisible = true)
        }
        // Error changes nothing, leaving the views from the previous state on screen.
        LookingForCardViewModel.ScreenState.Error -> {}
        LookingForCardViewModel.ScreenState.Empty -> {
            setSectionVisibility(isEmpty = true)
            with(binding.iconEdit) {
                setImageResource(R.drawable.ic_plus)
                // Taps are caught by emptyBackground instead while the card is empty.
                isClickable = false
            }
        }

    }

    fun setClickListeners() = with(binding) {
        emptyBackground.setOnClickListener(::onCardClicked)
        iconEdit.setOnClickListener(::onEditButtonClicked)
        autoUpdateSwitch.setOnClickListener(::onAutoUpdateToggleClicked)
    }
}
