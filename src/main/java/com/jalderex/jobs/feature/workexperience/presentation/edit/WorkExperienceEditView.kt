/*
 * Drives the edit work experience screen from the view model's UI state and shows input errors. At
 * construction, the init block fills the four date dropdowns with a placeholder followed by months
 * or years, and labels their headers. render either hides the scroll view or, for Ready, rebinds
 * the text fields, buttons and dates and applies the dropdown state. It then runs each Validation
 * against a command aimed at specific views, and last shows or hides the end date section. An
 * unselected date is recognised by comparing its text with monthLabel or yearLabel, so these
 * strings act as both display text and sentinel.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.components.validation.Validation
import com.jalderex.jobs.components.validation.command.DropdownErrorVisibilityCommand
import com.jalderex.jobs.components.validation.command.TextInputErrorCommand
import com.jalderex.jobs.databinding.EditWorkExperienceBinding
import com.jalderex.jobs.databinding.LayoutDropdownBinding
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel
import com.jalderex.jobs.feature.workexperience.domain.validation.EndDateErrorCommand
import com.jalderex.jobs.utils.extensions.centerBetweenViews
import com.jalderex.jobs.utils.extensions.setTextIfChanged
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

class WorkExperienceEditView(private val binding: EditWorkExperienceBinding) {

    /**
     * This is the month placeholder text, and bindDropdown also compares against it to detect an
     * unselected month.
     */
    val monthLabel: String = binding.root.context.getString(R.string.editWorkExperienceMonth)
    val yearLabel: String = binding.root.context.getString(R.string.editWorkExperienceYear)

    fun setAccessibilityOrder() {
        binding.root.centerBetweenViews(
            binding.editWorkExperienceTitle,
            binding.editWorkExperienceCancel,
            binding.editWorkExperienceSave
        )
    }

    /**
     * Only the two text inputs lose focus; the dropdowns are left alone.
     */
    fun clearInputFocus() {
        binding.editWorkExperienceCompany.clearFocus()
        binding.editWorkExperienceJobTitle.clearFocus()
    }

    /**
     * This block must stay below monthLabel and yearLabel, because property initializers and init
     * blocks run in textual order and both called methods read those labels.
     */
    init {
        populateDropdowns()
        setDropdownLabels()
    }

    /**
     * For a current job, hides the end date title and dropdowns; otherwise, lets endDateValidation
     * decide which end date errors to show. In both cases it then re-anchors the current job
     * checkbox's top constraint.
     */
    fun updateEndDateVisibility(
        isCurrentJob: Boolean,
        endMonthValidation: Validation,
        endYearValidation: Validation,
        endDateValidation: Validation,
    ) {
        // Setting the checkbox here keeps it in step with the state on every render.
        binding.editWorkExperienceCurrentJob.isChecked = isCurrentJob

        binding.editWorkExperienceEndDateTitle.isVisible = !isCurrentJob
        binding.editWorkExperienceEndMonthDropdown.root.isVisible = !isCurrentJob
        binding.editWorkExperienceEndYearDropdown.root.isVisible = !isCurrentJob

        // For a current job, the error views are hidden directly without consulting the
        // validations, so no end date error stays visible even when those validations are invalid.
        if (isCurrentJob) {
            listOf(
                binding.editWorkExperienceEndMonthDropdownError,
                binding.editWorkExperienceEndYearDropdownError,
                binding.editWorkExperienceEndDateError
            ).forEach { it.isVisible = false }
        } else {
            // The month and year validations are handed to the command instead of being executed
            // here; no other call in this method shows their errors.
            endDateValidation.execute(
                EndDateErrorCommand(
                    dropdown = binding.workExperienceDropdown,
                    endMonthDropdownId = binding.editWorkExperienceEndMonthDropdown.root.id,
                    endMonthErrorView = binding.editWorkExperienceEndMonthDropdownError,
                    endYearDropdownId = binding.editWorkExperienceEndYearDropdown.root.id,
                    endYearErrorView = binding.editWorkExperienceEndYearDropdownError,
                    dateOrderingErrorView = binding.editWorkExperienceEndDateError,
                    endMonthValidation = endMonthValidation,
                    endYearValidation = endYearValidation
                )
            )
        }

        // Anchor the current job checkbox below the lowest visible end date view
        ConstraintSet().apply {
            // clone copies the container's current constraints, so applyTo writes back only the
            // changed top connection of the checkbox.
            clone(binding.workExperienceDropdown)
            // For a current job, the anchor is the end month dropdown even though it was just
            // hidden.
            val topAnchorId = if (isCurrentJob) {
                R.id.editWorkExperienceEndMonthDropdown
            } else {
                // The checks run in priority order: the ordering error wins, then month, then
                // year. For example, if month and year are both invalid but ordering is valid, the
                // checkbox goes below the end month error view.
                when {
                    !endDateValidation.isValid -> R.id.editWorkExperienceEndDateError
                    !endMonthValidation.isValid -> R.id.editWorkExperienceEndMonthDropdownError
                    !endYearValidation.isValid -> R.id.editWorkExperienceEndYearDropdownError
                    else -> R.id.editWorkExperienceEndMonthDropdown
                }
            }
            connect(R.id.editWorkExperienceCurrentJob, ConstraintSet.TOP, topAnchorId, ConstraintSet.BOTTOM)
        }.applyTo(binding.workExperienceDropdown)
    }

    /**
     * The command receives the input layout plus two message resources, one for an empty value and
     * one format for the character limit.
     */
    fun validateJobTitle(validation: Validation) {
        validation.execute(TextInputErrorCommand(
            inputLayout = binding.editWorkExperienceJobTitleInputLayout,
            errorMessageResId = R.string.editWorkExperienceJobTitleEmpty,
            errorFormatResId = R.string.editWorkExperienceJobTitleCharacterLimit
        ))
    }

    fun validateCompany(validation: Validation) {
        validation.execute(TextInputErrorCommand(
            inputLayout = binding.editWorkExperienceCompanyInputLayout,
            errorMessageResId = R.string.editWorkExperienceCompanyEmpty,
            errorFormatResId = R.string.editWorkExperienceCompanyCharacterLimit
        ))
    }

    /**
     * Month and year run as separate validations, each tied to its own dropdown and error view
     * inside the dropdown container.
     */
    fun validateStartDates(startMonthValidation: Validation, startYearValidation: Validation) {
        startMonthValidation.execute(DropdownErrorVisibilityCommand(
            dropdown = binding.workExperienceDropdown,
            errorMessageResId = binding.editWorkExperienceStartMonthDropdown.root.id,
            errorView = binding.editWorkExperienceStartMonthDropdownError
        ))
        startYearValidation.execute(DropdownErrorVisibilityCommand(
            dropdown = binding.workExperienceDropdown,
            errorMessageResId = binding.editWorkExperienceStartYearDropdown.root.id,
            errorView = binding.editWorkExperienceStartYearDropdownError
        ))
    }

    /**
     * Empty only hides the scroll view and leaves the field contents as they were.
     */
    fun render(state: EditWorkExperienceViewModel.UiState) = when (state) {
        EditWorkExperienceViewModel.UiState.Empty -> hideScrollView()
        is EditWorkExperienceViewModel.UiState.Ready -> showLoaded(state)
    }

    fun hideScrollView() {
        binding.editWorkExperienceScroll.isVisible = false
    }

    /**
     * Dates are bound and the dropdown state is applied before validations run.
     * updateEndDateVisibility comes last because it changes the end date views' visibility and
     * then places the checkbox relative to them.
     */
    fun showLoaded(state: EditWorkExperienceViewModel.UiState.Ready) {
        val workExperience = state.editWorkExperienceDomainModel
        binding.editWorkExperienceScroll.isVisible = true
        binding.editWorkExperienceJobTitle.setTextIfChanged(workExperience.jobTitle)
        binding.editWorkExperienceCompany.setTextIfChanged(workExperience.companyName)
        // editWorkExperienceSave's enabled state and editWorkExperienceSaveButton's visibility are
        // driven by two different state flags.
        binding.editWorkExperienceSave.isEnabled = state.isSaveEnabled
        binding.editWorkExperienceSaveButton.isVisible = state.isAddAnotherVisible
        binding.editWorkExperienceDelete.isVisible = state.isDeleteVisible
        bindDates(workExperience)
        handleEvent(state.dropdownState)
        validateJobTitle(state.inputValidation.jobTitleValidation)
        validateCompany(state.inputValidation.companyValidation)
        validateStartDates(
            startMonthValidation = state.inputValidation.startMonthValidation,
            startYearValidation = state.inputValidation.startYearValidation
        )
        updateEndDateVisibility(
            isCurrentJob = workExperience.isCurrentJob,
            endMonthValidation = state.inputValidation.endMonthValidation,
            endYearValidation = state.inputValidation.endYearValidation,
            endDateValidation = state.inputValidation.endDateValidation
        )
    }

    /**
     * The when over DropdownField is exhaustive, so any new field needs a layout id mapping here
     * to compile.
     */
    fun handleEvent(event: EditWorkExperienceViewModel.DropdownState) = when (event) {
        EditWorkExperienceViewModel.DropdownState.Dismissed ->
            binding.workExperienceDropdown.hideAllDropdowns()

        is EditWorkExperienceViewModel.DropdownState.Opened -> {
            val dropdownId = when (event.dropdown) {
                EditWorkExperienceViewModel.DropdownState.DropdownField.StartMonth -> R.id.editWorkExperienceStartMonthDropdown
                EditWorkExperienceViewModel.DropdownState.DropdownField.StartYear -> R.id.editWorkExperienceStartYearDropdown
                EditWorkExperienceViewModel.DropdownState.DropdownField.EndMonth -> R.id.editWorkExperienceEndMonthDropdown
                EditWorkExperienceViewModel.DropdownState.DropdownField.EndYear -> R.id.editWorkExperienceEndYearDropdown
            }
            binding.workExperienceDropdown.showOnlyDropdown(dropdownId)
        }
    }

    /**
     * A null date part falls back to its label, which bindDropdown then treats as a placeholder.
     * For example, a null startMonth binds monthLabel and hides that dropdown's header.
     */
    fun bindDates(workExperience: EditWorkExperienceDomainModel) {
        bindDropdown(workExperience.startMonth ?: monthLabel, binding.editWorkExperienceStartMonthDropdown)
        bindDropdown(workExperience.startYear ?: yearLabel, binding.editWorkExperienceStartYearDropdown)
        bindDropdown(workExperience.endMonth ?: monthLabel, binding.editWorkExperienceEndMonthDropdown)
        bindDropdown(workExperience.endYear ?: yearLabel, binding.editWorkExperienceEndYearDropdown)
    }

    /**
     * Shows the value in the dropdown.
     * While the value is still a placeholder label the header is hidden and the regular style is used.
     */
    fun bindDropdown(value: String, binding: LayoutDropdownBinding) {
        // Both labels are checked, so one method serves the month and year dropdowns alike.
        val isPlaceholder = value == monthLabel || value == yearLabel

        binding.header.isVisible = !isPlaceholder
        binding.text.text = value

        if (isPlaceholder) {
            binding.text.applyRegularStyle()
        } else {
            binding.text.applyMediumStyle()
        }
    }

    /**
     * Headers always hold the field's label; whether a header shows is decided later by
     * bindDropdown.
     */
    fun setDropdownLabels() {
        listOf(
            binding.editWorkExperienceStartMonthDropdown.header to monthLabel,
            binding.editWorkExperienceStartYearDropdown.header to yearLabel,
            binding.editWorkExperienceEndMonthDropdown.header to monthLabel,
            binding.editWorkExperienceEndYearDropdown.header to yearLabel
        ).forEach { (textView, label) -> textView.text = label }
    }

    /**
     * Builds the item lists once, at construction, and assigns them to the four dropdowns by
     * layout id.
     */
    fun populateDropdowns() {
        val placeholderMonth = listOf(UiText.fromString(monthLabel))
        val placeholderYear = listOf(UiText.fromString(yearLabel))

        // DateFormatSymbols.getMonths returns 13 entries, the last empty for the Gregorian
        // calendar, so the filter leaves twelve names. Locale.UK fixes those names to English
        // regardless of the device locale.
        val monthNumbers = DateFormatSymbols.getInstance(Locale.UK).months
            .filter { it.isNotEmpty() }
            .map { UiText.fromString(it) }
        // The placeholder sits at index 0, so January lands at index 1.
        val monthItems = placeholderMonth + monthNumbers
        // The current year is read only when the view is constructed, so the year list does not
        // change while it lives.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The range is inclusive at both ends, giving currentYear - 1947 years.
        val yearNumbers = (1948..currentYear).map { UiText.fromString(it.toString()) }
        // Reversing puts the most recent year directly after the placeholder and 1948 at the end.
        val yearItems = placeholderYear + yearNumbers.reversed()

        // Start and end dropdowns share the same month list and the same year list.
        listOf(
            R.id.editWorkExperienceStartMonthDropdown to monthItems,
            R.id.editWorkExperienceStartYearDropdown to yearItems,
            R.id.editWorkExperienceEndMonthDropdown to monthItems,
            R.id.editWorkExperienceEndYearDropdown to yearItems
        ).forEach { (id, items) -> binding.workExperienceDropdown.setDropdownItems(id, items) }
    }
}
