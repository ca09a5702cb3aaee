/*
 * Drives a screen that either adds a new education entry or edits an existing one, picking the
 * mode from editEducationState. The first read of uiStateFlow runs initialize. In add mode that
 * sets an empty Ready state; in edit mode it fetches the entry and keeps it as originalEducation.
 * Until then the state is Loading, and withReadyState ignores every edit handler. Each handler
 * records validation in _formState and sends the change through updateForm, which rebuilds the
 * education and recomputes the flags. One-off outcomes (going back, errors, the discard prompt)
 * travel through the events channel, while saveStateFlow marks a fetch, save or delete in flight
 * and dialogStateFlow tracks the open dropdown.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import com.jalderex.jobs.feature.profile.mapToQualification
import com.jalderex.jobs.feature.profile.mapToGradeType
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.feature.education.data.DeleteOutcome
import com.jalderex.jobs.feature.education.data.DeleteResult
import com.jalderex.jobs.feature.education.data.EducationResult2
import com.jalderex.jobs.feature.education.data.SaveOutcome
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel
import com.jalderex.jobs.feature.education.domain.model.EducationValidation
import com.jalderex.jobs.feature.education.domain.model.SubjectDomainModel
import com.jalderex.jobs.feature.education.domain.usecase.DeleteEducation
import com.jalderex.jobs.feature.education.domain.usecase.GetEducation
import com.jalderex.jobs.feature.education.domain.usecase.SaveEducation
import com.jalderex.jobs.feature.education.domain.usecase.validation.DatesValidator
import com.jalderex.jobs.feature.education.domain.usecase.validation.PeriodValidator
import com.jalderex.jobs.feature.education.domain.usecase.validation.SubjectValidationResult
import com.jalderex.jobs.feature.education.domain.usecase.validation.TitleValidator
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationResult.EducationWasRemoved
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationResult.EducationWasSaved
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationState.AddEducation
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationState.EditEducation
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.DialogState.DropdownDialog
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.DialogState.DropdownDialog.DropdownClosed
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.DialogState.DropdownDialog.QualificationDropdown
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.DialogState.IdleDialog
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.NavigationEvent.Completed
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.NavigationEvent.Discarded
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.NavigationEvent.GoBack
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.NavigationEvent.ShowDiscardDialog
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.NavigationEvent.ShowError
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.SaveState.SaveIdle
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.SaveState.Saving
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.UiState.Loading
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationViewModel.UiState.Ready
import com.jalderex.jobs.feature.education.utilities.YearRanges.isFutureYear
import com.jalderex.jobs.feature.profile.Grade
import com.jalderex.jobs.feature.profile.GradeType
import com.jalderex.jobs.feature.profile.QualificationType
import com.jalderex.jobs.utils.extensions.parseYearMonth
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.internal.toImmutableList
import okhttp3.internal.toImmutableMap
import timber.log.Timber
import java.util.Date

/**
 * dateStrToExclude must hold at least two entries, because onQualificationSelected reads indexes 0
 * and 1. Any string in it is read as a cleared date instead of being parsed. The validators are
 * used as follows: institutionValidator for the institution, gradeDescriptionValidator for the
 * description and subjectValidator for subject names. subjectProvider supplies the first subject
 * for a newly chosen qualification.
 */
class EditEducationViewModel(
    private val editEducationState: EditEducationState,
    private val getEducationByIdUseCase: GetEducation,
    private val saveEducationUseCase: SaveEducation,
    private val deleteEducationUseCase: DeleteEducation,
    private val dateStrToExclude: List<String>,
    private val subjectProvider: EducationMapper,
    private val institutionValidator: DatesValidator,
    private val gradeDescriptionValidator: TitleValidator,
    private val subjectValidator: PeriodValidator,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Baseline for change detection. Add mode sets it to the empty model and edit mode to the
     * fetched entry. It is compared by equality with the edited education to decide both the
     * discard prompt and isSaveEnabled. It stays null when the fetch returns EmptyResult, and it
     * is the first argument when an edit is saved.
     */
    private var originalEducation: EducationDomainModel? = null

    /**
     * A default Channel has no buffer, so each send suspends until the screen receives the event.
     * That is why every send runs inside viewModelScope.launch, and each event reaches a single
     * receiver once.
     */
    private val _events = Channel<NavigationEvent>()
    val events: ReceiveChannel<NavigationEvent> = _events

    /**
     * Set to Saving before each fetch, save or delete, and back to SaveIdle once the use case
     * returns, whatever the outcome.
     */
    private val _saveState = MutableStateFlow<SaveState>(SaveIdle)
    val saveStateFlow: Flow<SaveState> = _saveState.asStateFlow()

    /**
     * Holds per-field validation results apart from the education. updateForm reads isValid from
     * it, so a handler must update it before calling updateForm if the new result is to count
     * toward isSaveEnabled.
     */
    private val _formState = MutableStateFlow(EducationValidation())
    val formStateFlow: Flow<EducationValidation> = _formState.asStateFlow()

    private val _uiState = MutableStateFlow<UiState>(Loading)
    /**
     * The lazy delegate runs initialize once, on the first read of this property. Loading
     * therefore starts only when the screen first asks for state, and _uiState stays Loading
     * before that.
     */
    val uiStateFlow: Flow<UiState> by lazy {
        initialize()
        _uiState.asStateFlow()
    }

    private val _dialogState = MutableStateFlow<DialogState>(DialogState.IdleDialog)
    val dialogStateFlow: Flow<DialogState> = _dialogState.asStateFlow()

    /**
     * Only the positive button starts deletion; the negative one leaves everything as it is.
     */
    fun onDeleteDialogResult(deleteEducationModalResult: TwoOptionsDialogResult) {
        when (deleteEducationModalResult) {
            TwoOptionsDialogResult.OnNegativeButtonClicked -> Unit
            TwoOptionsDialogResult.OnPositiveButtonClicked -> deleteEducation()
        }
    }

    /**
     * Discard sends GoBack with its default result; Cancel keeps the form open unchanged.
     */
    fun onDiscardResult(result: DiscardResult) {
        when (result) {
            DiscardResult.Cancel -> Unit
            DiscardResult.Discard -> viewModelScope.launch { _events.send(GoBack()) }
        }
    }

    /**
     * In add mode the Ready state is set synchronously. In edit mode it is set only after the
     * fetch coroutine finishes, so handlers called in between find Loading and do nothing.
     */
    fun initialize() {
        when (editEducationState) {
            AddEducation -> {
                _saveState.value = SaveIdle
                originalEducation = EducationDomainModel.empty()
                _uiState.value = Ready(
                    education = EducationDomainModel.empty(),
                    isGradeVisible = true,
                    isRemoveSubjectVisible = false,
                    isSaveEnabled = false,
                    isDeleteVisible = false,
                    isAddSubjectVisible = false
                )
            }

            is EditEducation -> viewModelScope.launch {
                // Reuses the Saving flag to mark the load as in progress.
                _saveState.value = Saving
                when (val result = getEducationByIdUseCase.fetch(editEducationState.id)) {
                    is EducationResult2.SuccessResult -> {
                        _saveState.value = SaveIdle
                        originalEducation = result.education
                        // Grades start hidden when the stored end date lies in a future year. The
                        // remove-subject control shows only with two or more subjects, and save
                        // stays disabled until something changes.
                        _uiState.value = Ready(
                            education = result.education,
                            isGradeVisible = isDateValid(result.education.finishedOnYear),
                            isRemoveSubjectVisible = hasMultipleSubjects(result.education.subjects),
                            isSaveEnabled = false,
                            isDeleteVisible = true,
                            isAddSubjectVisible = result.education.subjectBased
                        )
                    }
                    // No entry was found. The screen falls back to an empty form without delete,
                    // leaves originalEducation null and then sends ShowError.
                    EducationResult2.EmptyResult -> {
                        _saveState.value = SaveIdle
                        _uiState.value = Ready(
                            education = EducationDomainModel.empty(),
                            isGradeVisible = true,
                            isRemoveSubjectVisible = false,
                            isSaveEnabled = false,
                            isDeleteVisible = false,
                            isAddSubjectVisible = false
                        )
                        _events.send(ShowError)
                    }
                }
            }
        }
    }

    fun onBackPressed() {
        navigateBackWithoutSavingIfPossible()
    }

    fun onCancelClicked() {
        navigateBackWithoutSavingIfPossible()
    }

    // Asks for confirmation only when a loaded education has unsaved changes.
    private fun navigateBackWithoutSavingIfPossible() {
        // The state is captured before launching, so the comparison uses the form as it was when
        // back or cancel was pressed.
        val state = _uiState.value
        viewModelScope.launch {
            _events.send(
                when {
                    // In add mode originalEducation is the empty model, so any entered field
                    // triggers the prompt. While still Loading, the screen goes straight back.
                    state is Ready && originalEducation != state.education -> ShowDiscardDialog
                    else -> GoBack()
                }
            )
        }
    }

    /**
     * The description is validated on every call even if unchanged, then stored; updateForm turns
     * an empty string into null.
     */
    fun onDescriptionChanged(text: String) {
        _formState.update { currentValidation ->
            currentValidation.copy(
                gradeDescriptionValidation = gradeDescriptionValidator.validateGradeDescription(text)
            )
        }
        updateForm(description = text)
    }

    /**
     * Any open dropdown is closed first. The text is parsed the same way updateForm will parse it,
     * and the form is rebuilt only when the resulting date differs. Picking the same month again
     * therefore changes nothing.
     */
    fun onStartDateChanged(text: String) {
        closeDialog()
        withReadyState { ui ->
            val currentStart = ui.education.startedOnYear
            val newStart = parseStartDateValue(text, currentStart)
            if (currentStart != newStart) {
                updateForm(startDate = text)
            }
        }
    }

    fun onEndDateChanged(text: String) {
        closeDialog()

        withReadyState { ui ->
            val currentEnd = ui.education.finishedOnYear
            val newEnd = parseEndDateValue(text, currentEnd)
            if (currentEnd != newEnd) {
                // A null end date counts as valid; only an end date in a future year does not.
                val isValidEnd = isDateValid(newEnd)

                // A future-year end date clears the description and resets every subject grade to
                // UNKNOWN, in line with grades being hidden by isGradeVisible. A valid end date
                // keeps both.
                val descriptionValue = when {
                    isValidEnd -> ui.education.qualificationDescription
                    else -> ""
                }
                val updatedSubjects = ui.education.subjects.map { subject ->
                    when {
                        isValidEnd -> subject.copy(grade = subject.grade)
                        else -> subject.copy(grade = Grade(GradeType.UNKNOWN))
                    }
                }
                updateForm(
                    description = descriptionValue,
                    endDate = text,
                    subjects = updatedSubjects
                )
            }
        }
    }

    /**
     * The validator receives the value updateForm will store, which is null for an empty text,
     * together with the current name. The updateForm call sits outside the guard, but updateForm
     * applies its own guard and does nothing unless Ready.
     */
    fun onInstitutionChanged(text: String) {
        withReadyState { ui ->
            val currentInstitutionName = ui.education.institutionName
            _formState.update { currentValidation ->
                currentValidation.copy(
                    institutionValidation = institutionValidator.validateInstitution(
                        nullIfBlank(text, currentInstitutionName),
                        currentInstitutionName
                    )
                )
            }
        }
        updateForm(institution = text)
    }

    /**
     * The display text is mapped back to a QualificationType; choosing the current type again
     * changes nothing.
     */
    fun onQualificationSelected(nativeText: UiText) {
        closeDialog()
        withReadyState { ui ->
            val selectedQualification = QualificationType.mapToQualification(nativeText)
            if (selectedQualification != ui.education.qualificationType) {
                // A new type resets the whole form. Description and institution get empty strings,
                // which updateForm stores as null. Both dates get excluded values, so they parse
                // to null. The subjects are replaced.
                val excludedStartDateValue = dateStrToExclude[0]
                val excludedEndDateValue = dateStrToExclude[1]
                // UNKNOWN leaves no subjects, and updateForm also stores UNKNOWN as a null type.
                // Any other type starts with one subject built by subjectProvider.
                val subjects = when (selectedQualification) {
                    QualificationType.UNKNOWN -> emptyList()
                    else -> listOf(subjectProvider.map(selectedQualification))
                }
                updateForm(
                    selectedQualification,
                    "",
                    "",
                    excludedStartDateValue,
                    excludedEndDateValue,
                    subjects
                )
                // Validation results are cleared after the form has been rebuilt, so the reset
                // only affects isSaveEnabled from the next updateForm call on.
                _formState.value = EducationValidation()
            }
        }
    }

    /**
     * The grade is stored only if a subject with this id exists and its grade actually changes;
     * updateSubjectWith checks both.
     */
    fun onGradeSelected(domainId: String, nativeText: UiText) {
        closeDialog()
        return updateSubjectWith(domainId) { subject ->
            subject.copy(grade = Grade(GradeType.mapToGradeType(nativeText)))
        }
    }

    /**
     * The validator gets the new text and the subject's current name, or null if no subject has
     * this id.
     */
    fun onSubjectNameChanged(domainId: String, text: String) {
        withReadyState { ui ->
            val subject =
                ui.education.subjects.firstOrNull { it.domainId == domainId }
            // Validation is recorded before the name is stored, so the updateForm call inside
            // updateSubjectWith already sees it.
            updateValidation(
                domainId,
                subjectValidator.validateSubject(text, subject?.name)
            )
            updateSubjectWith(domainId) { subject ->
                subject.copy(name = text)
            }
        }
    }

    /**
     * Removing a subject also drops its entry from subjectValidation. An unknown id removes
     * nothing but still rebuilds the form.
     */
    fun onSubjectRemoved(domainId: String) {
        withReadyState { ui ->
            val modifiedSubjects = ui.education.subjects.toMutableList()
            modifiedSubjects.removeIf { subject ->
                subject.domainId == domainId
            }
            updateValidation(domainId, null)
            updateForm(subjects = modifiedSubjects.toImmutableList())
        }
    }

    /**
     * The new subject is created for the current qualification type and appended at the end of the
     * list.
     */
    fun onAddSubjectClicked() = withReadyState { ui ->
        val modifiedSubjects = ui.education.subjects.toMutableList()
        modifiedSubjects.add(SubjectDomainModel.create(ui.education.qualificationType))
        updateForm(subjects = modifiedSubjects.toImmutableList())
    }

    /**
     * Saves whatever the Ready state currently holds; isSaveEnabled is not checked here.
     */
    fun onSaveClicked() = withReadyState { ui -> saveEducation(ui.education) }

    /**
     * In edit mode this only sends Discarded, and deleteEducation is reached separately. In add
     * mode it logs an error and sends nothing.
     */
    fun onDeleteClicked() {
        when (editEducationState) {
            AddEducation -> Timber.e(UnsupportedOperationException("onDeleteClicked should not be called if EditEducationState is AddEducation"))
            is EditEducation -> viewModelScope.launch { _events.send(Discarded) }
        }
    }

    // Opens the given dropdown when none is open, otherwise closes the open one.
    fun openDialog(dropdown: DropdownDialog) =
        _dialogState.update { currentState ->
            when (currentState) {
                // An open dialog goes back to idle even when a different dropdown is requested, so
                // a second click closes instead of switching.
                IdleDialog -> DialogState.Opened(dropdown = dropdown)
                is DialogState.Opened -> IdleDialog
            }
        }

    /**
     * Called first by the date, qualification and grade selection handlers, so a choice always
     * closes its dropdown.
     */
    fun closeDialog() {
        _dialogState.value = IdleDialog
    }

    /**
     * The grade dropdown carries the subject id so the result can be routed to the right subject
     * through onGradeSelected.
     */
    fun openGradeDropdown(domainId: String) =
        openDialog(
            DropdownDialog.GradeDropdown(domainId = domainId)
        )

    /**
     * Uses the same toggle: from idle this opens the From year dropdown (DropdownClosed), and otherwise it closes the open
     * dropdown.
     */
    fun onDateFromClicked() = openDialog(DropdownClosed)

    /**
     * Follows the same toggle rule as onDateFromClicked, with QualificationDropdown as the target.
     */
    fun onDateToClicked() = openDialog(QualificationDropdown)

    fun onTypeClicked() = openDialog(DropdownDialog.SubjectDropdown)

    /**
     * Null keeps the current type, UNKNOWN clears it to null, and any other type replaces it. For
     * example, updateForm called with only subjects passes null here, so the type is kept.
     */
    private fun pickQualificationLevel(
        selectedQualification: QualificationType?,
        currentQualification: QualificationType?
    ): QualificationType? =
        when (selectedQualification) {
            null -> currentQualification
            QualificationType.UNKNOWN -> null
            else -> selectedQualification
        }

    /**
     * Same three-way rule for the description: null keeps the current text, exactly "" clears it,
     * and anything else replaces it. A string of spaces is therefore stored unchanged.
     */
    private fun firstNonBlank(
        selectedQualificationDescription: String?,
        currentQualificationDescription: String?
    ) = when (selectedQualificationDescription) {
        null -> currentQualificationDescription
        "" -> null
        else -> selectedQualificationDescription
    }

    /**
     * Same rule for the institution name. onInstitutionChanged also calls it to compute the value
     * the validator sees.
     */
    private fun nullIfBlank(
        selectedInstitutionName: String?,
        currentInstitutionName: String?
    ) = when (selectedInstitutionName) {
        null -> currentInstitutionName
        "" -> null
        else -> selectedInstitutionName
    }

    // A value from the excluded list clears the date; no value keeps the current one.
    private fun parseStartDateValue(
        value: String?,
        currentStartDate: Date?
    ): Date? = if (value != null) {
        when (value) {
            in dateStrToExclude -> null
            else -> parseYearMonth(value)
        }
    } else currentStartDate

    /**
     * Same rule as parseStartDateValue, applied to the end date.
     */
    private fun parseEndDateValue(
        value: String?,
        currentEndDate: Date?
    ): Date? = if (value != null) {
        when (value) {
            in dateStrToExclude -> null
            else -> parseYearMonth(value)
        }
    } else currentEndDate

    /**
     * A missing end date counts as valid, so grades stay visible until an end date in a future
     * year is chosen.
     */
    private fun isDateValid(endDate: Date?) = endDate?.let {
        !isFutureYear(endDate)
    } ?: true

    private fun subjectsOrDefault(
        value: List<SubjectDomainModel>?,
        default: List<SubjectDomainModel>
    ): List<SubjectDomainModel> = value ?: default

    /**
     * The remove control is shown only when there are two or more subjects.
     */
    private fun hasMultipleSubjects(subjects: List<SubjectDomainModel>) = subjects.size > 1

    /**
     * Every edit ends here. Each argument left null keeps the current field, and a new
     * EducationDomainModel is built from the Ready state and published whole.
     */
    private fun updateForm(
        qualificationType: QualificationType? = null,
        description: String? = null,
        institution: String? = null,
        startDate: String? = null,
        endDate: String? = null,
        subjects: List<SubjectDomainModel>? = null,
    ) = withReadyState { ui ->
        val updatedEducation = EducationDomainModel(
            id = ui.education.id,
            qualificationType = pickQualificationLevel(
                selectedQualification = qualificationType,
                currentQualification = ui.education.qualificationType
            ),
            qualificationDescription = firstNonBlank(
                selectedQualificationDescription = description,
                currentQualificationDescription = ui.education.qualificationDescription
            ),
            institutionName = nullIfBlank(
                selectedInstitutionName = institution,
                currentInstitutionName = ui.education.institutionName
            ),
            startedOnYear = parseStartDateValue(startDate, ui.education.startedOnYear),
            finishedOnYear = parseEndDateValue(endDate, ui.education.finishedOnYear),
            subjects = subjectsOrDefault(subjects, ui.education.subjects),
        )
        // Save is enabled only when three things hold: the education differs from
        // originalEducation by equality, _formState is valid and the model itself is valid.
        // Reverting every change back to the original disables save again.
        _uiState.value = Ready(
            education = updatedEducation,
            isGradeVisible = isDateValid(updatedEducation.finishedOnYear),
            isRemoveSubjectVisible = hasMultipleSubjects(updatedEducation.subjects),
            isSaveEnabled = originalEducation != updatedEducation && _formState.value.isValid() && updatedEducation.isValid(),
            isDeleteVisible = editEducationState is EditEducation,
            isAddSubjectVisible = updatedEducation.subjectBased
        )
    }

    /**
     * A null validation removes the subject's entry and any other result replaces it. The map is
     * copied so the flow receives a new value.
     */
    private fun updateValidation(domainId: String, validation: SubjectValidationResult?) {
        _formState.update { current ->
            val subjectsValidations = current.subjectValidation.toMutableMap()
            if (validation != null) subjectsValidations[domainId] = validation
            else subjectsValidations.remove(domainId)
            current.copy(subjectValidation = subjectsValidations.toMap())
        }
    }

    /**
     * The provider runs once to test for a change and again to store the result, so it must return
     * the same subject for the same input. A missing id or a no-op update leaves the form
     * untouched.
     */
    private fun updateSubjectWith(
        domainId: String,
        subjectUpdateProvider: (SubjectDomainModel) -> SubjectDomainModel
    ) = withReadyState { readyState ->
        val modifiedSubjects = readyState.education.subjects.toMutableList()
        val index = modifiedSubjects.indexOfFirst { it.domainId == domainId }

        if (index != -1 && subjectUpdateProvider(modifiedSubjects[index]) != modifiedSubjects[index]) {
            modifiedSubjects[index] = subjectUpdateProvider(modifiedSubjects[index])
            updateForm(subjects = modifiedSubjects.toImmutableList())
        }
    }

    /**
     * Public so the delete dialog can reach it. Success sends GoBack with EducationWasRemoved,
     * ServerFailure sends Completed and UnknownFailure sends ShowError.
     */
    fun deleteEducation() {
        when (editEducationState) {
            AddEducation -> Timber.e(UnsupportedOperationException("deleteEducationInternal should not be called if EditEducationState is AddEducation"))
            is EditEducation -> {
                _saveState.value = Saving
                val educationId = editEducationState.id
                viewModelScope.launch {
                    val result = deleteEducationUseCase.delete(educationId)
                    // SaveIdle is restored before sending, because send suspends until the screen
                    // takes the event.
                    _saveState.value = SaveIdle
                    when (result) {
                        DeleteResult.Success -> _events.send(GoBack(EducationWasRemoved))
                        DeleteResult.Failure.ServerFailure -> _events.send(Completed)
                        DeleteResult.Failure.UnknownFailure -> _events.send(ShowError)
                    }
                }
            }
        }
    }

    /**
     * Add mode passes only the new model to the use case's delete method and maps a SaveOutcome.
     * Edit mode passes originalEducation and the new model to save and maps a DeleteOutcome. Both
     * report a network failure as Completed, an unknown failure as ShowError and success as GoBack
     * with EducationWasSaved.
     */
    private fun saveEducation(education: EducationDomainModel) {
        when (editEducationState) {
            AddEducation -> {
                _saveState.value = Saving
                viewModelScope.launch {
                    val result = saveEducationUseCase.delete(education)
                    _saveState.value = SaveIdle
                    val event = when (result) {
                        SaveOutcome.SaveFailure.SaveNetworkFailure -> Completed
                        SaveOutcome.SaveFailure.SaveUnknownFailure -> ShowError
                        SaveOutcome.SaveSuccess -> GoBack(EducationWasSaved)
                    }
                    // The save analytics event is tracked only on success, before the navigation
                    // event is sent.
                    if (event is GoBack) {
                        analyticsEventsTracker.trackEvent(ga4EventProvider.qualificationsEvent(AnalyticsParamValue.Save))
                    }
                    _events.send(event)
                }
            }
            is EditEducation -> {
                _saveState.value = Saving
                viewModelScope.launch {
                    val result = saveEducationUseCase.save(originalEducation, education)
                    _saveState.value = SaveIdle
                    val event = when (result) {
                        DeleteOutcome.DeleteFailure.DeleteNetworkFailure -> Completed
                        DeleteOutcome.DeleteFailure.DeleteUnknownFailure -> ShowError
                        DeleteOutcome.DeleteSuccess -> GoBack(EducationWasSaved)
                    }
                    // Same analytics rule as add mode: tracked only when the outcome is GoBack.
                    if (event is GoBack) {
                        analyticsEventsTracker.trackEvent(ga4EventProvider.qualificationsEvent(AnalyticsParamValue.Save))
                    }
                    _events.send(event)
                }
            }
        }
    }

    /**
     * Every handler passes through this guard, so nothing happens while Loading. The block gets
     * the state read at call time, and nested calls such as updateForm read the state afresh.
     */
    private fun withReadyState(readyStateBlock: (Ready) -> Unit) {
        val readyState = _uiState.value
        if (readyState is Ready) {
            readyStateBlock(readyState)
        }
    }

    /**
     * Either idle, or opened with exactly one dropdown; openDialog switches between the two.
     */
    sealed class DialogState {
        object IdleDialog : DialogState()
        data class Opened(val dropdown: DropdownDialog) : DialogState()
        sealed class DropdownDialog {
            object QualificationDropdown : DropdownDialog()
            object SubjectDropdown : DropdownDialog()
            object DropdownClosed : DropdownDialog()
            data class GradeDropdown(val domainId: String) : DropdownDialog()
        }
    }

    sealed class UiState {
        object Loading : UiState()
        /**
         * A snapshot the screen renders directly; updateForm always replaces it whole instead of
         * changing fields.
         */
        data class Ready(
            val education: EducationDomainModel,
            val isGradeVisible: Boolean,
            val isRemoveSubjectVisible: Boolean,
            val isSaveEnabled: Boolean,
            val isDeleteVisible: Boolean,
            val isAddSubjectVisible: Boolean,
        ) : UiState()
    }

    sealed class NavigationEvent {
        object Completed : NavigationEvent()
        object Discarded : NavigationEvent()
        /**
         * Defaults to EditEducationResult.Empty, which back navigation and discard send;
         * successful saves and deletes attach their own result.
         */
        data class GoBack(val result: EditEducationResult = EditEducationResult.Empty) : NavigationEvent()
        object ShowError : NavigationEvent()
        object ShowDiscardDialog : NavigationEvent()
    }

    /**
     * Only two states, so overlapping operations share one flag, and whichever finishes first sets
     * it back to SaveIdle.
     */
    sealed class SaveState {
        object Saving : SaveState()
        object SaveIdle : SaveState()
    }
}
