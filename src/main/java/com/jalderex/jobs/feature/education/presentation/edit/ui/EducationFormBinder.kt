/*
 * Binds the state of the edit-education form to an EditEducationBinding and turns the user's
 * dropdown picks into callbacks. On construction it loads its label strings, fills the type
 * dropdown and builds an EducationDomainDelegate that handles the subject and grade parts of the
 * form. It then routes dropdown clicks: picks in the type container and the two date containers go
 * to this class's own callbacks, and picks in any other container go to the delegate. State comes
 * in through bindState, showValidation and showDropdown. The year dropdowns are rebuilt from the
 * text shown in the date fields, so the order of the steps inside bindState matters.
 */
package com.jalderex.jobs.feature.education.presentation.edit.ui

import com.jalderex.jobs.feature.profile.toUiText
import androidx.core.view.isVisible
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.EditEducationBinding
import com.jalderex.jobs.feature.education.domain.model.EducationValidation
import com.jalderex.jobs.feature.education.domain.usecase.validation.InstitutionValidationResult
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel
import com.jalderex.jobs.feature.education.utilities.YearRanges.rangeAround
import com.jalderex.jobs.feature.education.utilities.YearRanges.rangeUpTo
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.utils.extensions.formatGmtYear
import com.jalderex.jobs.utils.extensions.setTextIfChanged
import java.util.Calendar
import java.util.Date

/**
 * The callback properties are mutable and are read each time an event fires, so they can be
 * assigned after construction. While a callback is null, its event is dropped.
 */
class EducationFormBinder(
    private val binding: EditEducationBinding,
    var onTypeSelected: ((UiText) -> Unit)? = null,
    var onDateFromSelected: ((UiText) -> Unit)? = null,
    var onDateToSelected: ((UiText) -> Unit)? = null,
    var onDomainTextChanged: ((String, String) -> Unit)? = null,
    var onGradeClicked: ((String) -> Unit)? = null,
    var onDomainItemSelected: ((String, UiText) -> Unit)? = null,
    var onGradeOtherTextChanged: ((String) -> Unit)? = null,
    var onSubjectRemoveClicked: ((String) -> Unit)? = null,
) {
    /**
     * Set by createCallbacks during init and never reset afterwards, yet every use goes through a
     * safe call.
     */
    private var formDelegate: EducationDomainDelegate? = null
    /**
     * These labels are read once in init. toLabel and fromLabel also act as markers: a date field
     * whose text equals its label holds no year.
     */
    private var toLabel: String = ""
    private var fromLabel: String = ""
    private var typeTitle: String = ""
    private var institutionTitle: String = ""
    private var schoolInstitutionTitle: String = ""
    private var otherInstitutionTitle: String = ""
    private var gradeTitle: String = ""
    private var degreeDescription: String = ""
    /**
     * Read once at construction from the default Calendar. It is the bound passed to both
     * year-range helpers.
     */
    private var currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

    init {
        fromLabel = binding.root.context.getString(R.string.from)
        toLabel = binding.root.context.getString(R.string.to)
        typeTitle = binding.root.context.getString(R.string.editEducationTypeTitle)
        institutionTitle = binding.root.context.getString(R.string.editEducationInstitutionNameTitle)
        schoolInstitutionTitle = binding.root.context.getString(R.string.editEducationInstitutionNameSchoolTitle)
        otherInstitutionTitle = binding.root.context.getString(R.string.editEducationInstitutionNameOtherTitle)
        gradeTitle = binding.root.context.getString(R.string.editEducationGradeOptionalTitle)
        degreeDescription = binding.root.context.getString(R.string.editEducationDegreeDescription)

        // createCallbacks runs here, before the listener below is registered, so formDelegate
        // already exists when the first click is routed to it.
        populateTypeOptions()
        createCallbacks()
        // The type container and the two date containers go to this binder's callbacks. Every
        // other container id, such as the delegate's own dropdowns, is forwarded to formDelegate.
        binding.dropDownLayout.setOnDropdownItemClickListener { containerId, uiText ->
            when (containerId) {
                R.id.editEducationTypeContainer -> onTypeSelected?.invoke(uiText)
                R.id.editEducationDateFromContainer -> onDateFromSelected?.invoke(uiText)
                R.id.editEducationDateToContainer -> onDateToSelected?.invoke(uiText)
                else -> formDelegate?.onDropdownItemClick(containerId, uiText)
            }
        }
    }

    fun bindState(state: EditEducationViewModel.UiState) {
        when (state) {
            EditEducationViewModel.UiState.Loading -> {
                // While loading, the empty group is hidden, the type field falls back to its title
                // and saving is disabled until a Ready state arrives.
                binding.editEducationEmptyGroup.isVisible = false
                binding.editEducationType.text = typeTitle
                binding.editEducationSave.isEnabled = false
                formDelegate?.showLoading()
            }
            is EditEducationViewModel.UiState.Ready -> {
                // The order matters here. bindEducationType sets the type text before
                // bindInstitutionName reads it to pick the hint. updateFromOptions runs before
                // bindFromDate, so it sees the To text left by the previous state, and each date
                // binder rebuilds the other field's options once its own text is set.
                bindEducationType(state)
                updateFromOptions()
                bindFromDate(state)
                updateToOptions()
                bindToDate(state)
                bindInstitutionName(state)
                formDelegate?.bindState(state)

                val type = state.education.qualificationType
                // The empty group is shown only for a chosen type; both null and UNKNOWN hide it.
                when (type) {
                    null -> binding.editEducationEmptyGroup.isVisible = false
                    QualificationType.UNKNOWN -> binding.editEducationEmptyGroup.isVisible = false
                    else -> binding.editEducationEmptyGroup.isVisible = true
                }
                binding.editEducationSave.isEnabled = state.isSaveEnabled
                binding.editEducationDelete.isVisible = state.isDeleteVisible
                binding.editEducationAddSubject.isVisible = state.isAddSubjectVisible
            }
        }
    }

    fun populateTypeOptions() {
        // The options keep a fixed order with UNKNOWN first, and each type is converted to its
        // display text by toUiText.
        val options = listOf(
            QualificationType.UNKNOWN,
            QualificationType.A_LEVEL,
            QualificationType.GCSE,
            QualificationType.MASTERS_DEGREE,
            QualificationType.OTHER,
            QualificationType.PHD,
            QualificationType.UNIVERSITY_DEGREE,
        ).map { it.toUiText() }
        binding.dropDownLayout.setDropdownItems(
            R.id.editEducationTypeContainer,
            options
        )
    }

    fun showValidation(
        validation: EducationValidation,
        state: EditEducationViewModel.UiState.Ready
    ) {
        // The institution error is set on this binding, while the subject and grade errors are
        // left to the delegate.
        showNameError(validation.institutionValidation, state.education.qualificationType)
        formDelegate?.showSubjectValidation(validation.subjectValidation, state.education.qualificationType)
        formDelegate?.showGradeDescriptionValidation(validation.gradeDescriptionValidation)
    }

    fun clearInstitutionFocus() {
        binding.editEducationInstitutionName.clearFocus()
        formDelegate?.clearFocus()
    }

    /**
     * A null year shows the From label in regular style and hides the description. A set year
     * shows the formatted year in medium style.
     */
    fun bindFromDate(state: EditEducationViewModel.UiState.Ready) {
        val value = state.education.startedOnYear
        if (value == null) {
            binding.editEducationDateFrom.text = fromLabel
            binding.editEducationDateFrom.applyRegularStyle()
            binding.editEducationDateFromDescription.isVisible = false
        } else {
            binding.editEducationDateFrom.text = formatFromDate(value)
            binding.editEducationDateFrom.applyMediumStyle()
            binding.editEducationDateFromDescription.isVisible = true
            // The From year has just changed, so the To choices are rebuilt from the new text.
            updateToOptions()
        }
    }

    fun bindToDate(state: EditEducationViewModel.UiState.Ready) {
        val value = state.education.finishedOnYear
        if (value == null) {
            binding.editEducationDateTo.text = toLabel
            binding.editEducationDateTo.applyRegularStyle()
            binding.editEducationDateToDescription.isVisible = false
        } else {
            binding.editEducationDateTo.text = formatToDate(value)
            binding.editEducationDateTo.applyMediumStyle()
            binding.editEducationDateToDescription.isVisible = true
            // The To year has just changed, so the From choices are rebuilt from the new text.
            updateFromOptions()
        }
    }

    fun bindInstitutionName(state: EditEducationViewModel.UiState.Ready) {
        val name = state.education.institutionName
        // Null and empty names are treated alike: the field is cleared through setTextIfChanged,
        // which is given null.
        if (name.isNullOrEmpty()) {
            binding.editEducationInstitutionName.applyRegularStyle()
            binding.editEducationInstitutionName.setTextIfChanged(null)
        } else {
            binding.editEducationInstitutionName.applyMediumStyle()
            binding.editEducationInstitutionName.setTextIfChanged(name)
        }

        // The institution hint depends on the currently shown qualification type.
        binding.editEducationNameInputLayout.hint = when (binding.editEducationType.text) {
            binding.root.context.getString(R.string.qualificationTypeGcse),
            binding.root.context.getString(R.string.qualificationTypeALevel) -> schoolInstitutionTitle
            binding.root.context.getString(R.string.qualificationTypeOther) -> otherInstitutionTitle
            else -> institutionTitle
        }
    }

    fun showNameError(
        validation: InstitutionValidationResult,
        educationType: QualificationType?
    ) {
        val context = binding.root.context
        val field = binding.editEducationNameInputLayout
        // Every result except Valid sets a message. A limit message gets
        // validation.charactersLimit as its format argument, so a limit of 100 fills the number
        // 100 into the chosen string.
        field.error = when (validation) {
            InstitutionValidationResult.Blank ->
                context.getString(R.string.editEducationNameMissing)
            is InstitutionValidationResult.TooManyCharacters -> when (educationType) {
                QualificationType.GCSE, QualificationType.A_LEVEL -> context.getString(
                    R.string.editEducationNameSchoolLimit,
                    validation.charactersLimit
                )
                QualificationType.OTHER -> context.getString(
                    R.string.editEducationNameOtherLimit,
                    validation.charactersLimit
                )
                else -> context.getString(
                    R.string.editEducationNameLimit,
                    validation.charactersLimit
                )
            }
            // Valid clears the message and turns off the error state; every other result sets a
            // message.
            InstitutionValidationResult.Valid -> {
                field.isErrorEnabled = false
                null
            }
        }
    }

    fun bindEducationType(state: EditEducationViewModel.UiState.Ready) {
        val type = state.education.qualificationType
        // Only a real type is shown as its display text; null and UNKNOWN both fall back to the
        // title.
        if (type != null && type != QualificationType.UNKNOWN) {
            binding.editEducationType.text = type.toUiText().asString(binding.root.context)
            binding.editEducationType.applyMediumStyle()
            binding.editEducationTypeDescription.isVisible = true
        } else {
            binding.editEducationType.text = typeTitle
            binding.editEducationType.applyRegularStyle()
            binding.editEducationTypeDescription.isVisible = false
        }
    }

    /**
     * If formatGmtYear returns null or an empty string, the result is the From label, the same as
     * for a null date. Otherwise the formatted year text is returned unchanged.
     */
    fun formatFromDate(date: Date?): String {

        val formatted = date?.formatGmtYear()

        return if (date == null || formatted.isNullOrEmpty()) {
            binding.root.context.getString(R.string.from)
        } else {
            formatted
        }
    }

    /**
     * This mirrors formatFromDate, but the fallback is the To label.
     */
    fun formatToDate(date: Date?): String {

        val formatted = date?.formatGmtYear()

        return if (date == null || formatted.isNullOrEmpty()) {
            binding.root.context.getString(R.string.to)
        } else {
            formatted
        }
    }

    fun createCallbacks() {
        // Each lambda reads this binder's callback property at call time rather than capturing it
        // now. The grade-other handler drops its first argument and forwards only the text.
        formDelegate = EducationDomainDelegate(
            binding = binding,
            onRemoveClicked = { onSubjectRemoveClicked?.invoke(it) },
            onTextChanged = { id, text -> onDomainTextChanged?.invoke(id, text) },
            onGradeClicked = { onGradeClicked?.invoke(it) },
            onItemSelected = { id, uiText -> onDomainItemSelected?.invoke(id, uiText) },
            onGradeOtherTextChanged = { _, it -> onGradeOtherTextChanged?.invoke(it) }
        )
    }

    fun updateFromOptions() {
        val toYearText = binding.editEducationDateTo.text
        // The To field's text is parsed as the upper year. For example, a field showing 2019 gives
        // 2019, while a field showing toLabel or no text gives 0. Any other text must parse as an
        // Int.
        val toYear = if (toYearText != toLabel && !toYearText.isNullOrEmpty()) toYearText.toString()
            .toInt() else 0
        val years = rangeUpTo(currentYear, toYear).map { UiText.fromString(it.toInt().toString()) } as MutableList<UiText>
        // The From label is placed at index 0, so the first dropdown entry is the label itself,
        // followed by the year choices.
        years.add(0, UiText.fromString(fromLabel))
        binding.dropDownLayout.setDropdownItems(
            R.id.editEducationDateFromContainer,
            years
        )
    }

    fun updateToOptions() {
        // This is the same parse as in updateFromOptions, but it reads the From field. The parsed
        // year, or 0 if no year is shown, is passed to rangeAround, and the To label is put first.
        val fromYearText = binding.editEducationDateFrom.text
        val fromYear =
            if (fromYearText != fromLabel && !fromYearText.isNullOrEmpty()) fromYearText.toString()
                .toInt() else 0
        val newValues = rangeAround(currentYear, fromYear).map { UiText.fromString(it.toInt().toString()) } as MutableList<UiText>
        newValues.add(0, UiText.fromString(toLabel))
        binding.dropDownLayout.setDropdownItems(
            R.id.editEducationDateToContainer,
            newValues
        )
    }

    fun showDropdown(dialog: EditEducationViewModel.DialogState) {
        when (dialog) {
            // IdleDialog closes every dropdown in the layout.
            EditEducationViewModel.DialogState.IdleDialog ->
                binding.dropDownLayout.hideAllDropdowns()
            is EditEducationViewModel.DialogState.Opened -> when (val it = dialog.dropdown) {
                EditEducationViewModel.DialogState.DropdownDialog.DropdownClosed ->
                    binding.dropDownLayout.showOnlyDropdown(R.id.editEducationDateFromContainer)
                EditEducationViewModel.DialogState.DropdownDialog.QualificationDropdown ->
                    binding.dropDownLayout.showOnlyDropdown(R.id.editEducationDateToContainer)
                EditEducationViewModel.DialogState.DropdownDialog.SubjectDropdown ->
                    binding.dropDownLayout.showOnlyDropdown(R.id.editEducationTypeContainer)
                is EditEducationViewModel.DialogState.DropdownDialog.GradeDropdown ->
                    formDelegate?.showDropdown(it.domainId)
            }
        }
    }
}
