/*
 * ViewModel for a screen that adds a new work experience or edits an existing one. The first read
 * of uiState starts a load: add mode gets a blank model, and edit mode fetches one by id. The
 * loaded model then becomes a Ready state with a validator chosen by the current-job flag. Each
 * field handler goes through updateState, which copies the model, re-validates it and recomputes
 * whether save is allowed by comparing against lastModel. Save and add-another go through
 * runSuspendAction, while one-off navigation and error signals go out on the effects channel and
 * the loading spinner on loadingState.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceDeleteResult
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceSaveResult
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel
import com.jalderex.jobs.feature.workexperience.domain.usecase.DeleteWorkExperienceUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.GetEditWorkExperienceByIdUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.SaveWorkExperienceUseCase
import com.jalderex.jobs.feature.workexperience.domain.usecase.WorkExperienceResult
import com.jalderex.jobs.feature.workexperience.domain.validation.EditWorkExperienceValidationResult
import com.jalderex.jobs.feature.workexperience.domain.validation.FieldValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.ValidatorFactory
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceValidationState
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("TooManyFunctions")
class EditWorkExperienceViewModel(
    private val editWorkExperienceState: EditWorkExperienceState,
    private val saveWorkExperienceUseCase: SaveWorkExperienceUseCase,
    private val deleteWorkExperienceUseCase: DeleteWorkExperienceUseCase,
    private val getEditWorkExperienceById: GetEditWorkExperienceByIdUseCase,
    private val validatorFactory: ValidatorFactory,
    private val defaultDropdownItems: List<String>,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * The lazy delegate runs its body on the first read, after construction, so _uiState (declared
     * below) is already initialised. That first read launches the load and returns the flow while
     * it still holds Empty; Ready arrives later.
     */
    val uiState by lazy {
        loadState()
        _uiState.asStateFlow()
    }
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Empty)

    /**
     * The default Channel is a rendezvous channel: each send suspends until a collector receives
     * it, and each effect reaches exactly one receiver.
     */
    private val _effects = Channel<ScreenEffect>()
    val effects: ReceiveChannel<ScreenEffect> = _effects

    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Empty)
    val loadingState: Flow<LoadingState> = _loadingState.asStateFlow()

    /**
     * Stays null until buildReadyState runs, and is replaced whenever the current-job checkbox
     * changes, so validation always matches the model's isCurrentJob flag.
     */
    private var validator: FieldValidator? = null
    /**
     * Snapshot of the model as loaded. Leaving the screen compares against it to decide on the
     * discard prompt, and the save button compares against it to decide whether anything changed.
     */
    private var lastModel: EditWorkExperienceDomainModel? = null

    @Suppress("LateinitUsage")
    private fun loadState() {
        viewModelScope.launch {
            // If the load fails, the state stays Empty and every later event but back is logged and
            // dropped by withReadyState.
            _uiState.value = when (
                val result =
                    when (editWorkExperienceState) {
                        // Add mode needs no I/O, so loadingState is not touched on this path.
                        EditWorkExperienceState.AddWorkExperience -> createEmptyModelResult()
                        is EditWorkExperienceState.EditWorkExperience -> fetchWorkExperienceById(editWorkExperienceState.workExperienceId)
                    }
            ) {
                EditResult.Failure -> UiState.Empty
                is EditResult.Success -> buildReadyState(result.workExperience)
            }
        }
    }

    /**
     * Wraps the use case in a Loading/Empty pair on loadingState and maps its result to
     * EditResult, logging a failure instead of throwing.
     */
    suspend fun fetchWorkExperienceById(id: Int): EditResult {
        _loadingState.value = LoadingState.Loading

        val workExperience =
            when (val result = getEditWorkExperienceById.execute(id)) {
                is WorkExperienceResult.Success -> EditResult.Success(result.workExperience)
                is WorkExperienceResult.Failure -> {
                    Timber.e(
                        IllegalStateException(
                            "Local database can't return the work experience by id! Work Experience ID: $id"
                        ),
                    )
                    EditResult.Failure
                }
            }

        // Reset on both success and failure, so a failed lookup does not leave the spinner
        // showing.
        _loadingState.value = LoadingState.Empty
        return workExperience
    }

    fun createEmptyModelResult(): EditResult =
        EditResult.Success(
            EditWorkExperienceDomainModel(),
        )

    /**
     * While the state is Empty (still loading or load failed), the user can always leave
     * immediately without a discard prompt.
     */
    fun onNavigateUp() {
        if (_uiState.value == UiState.Empty) {
            viewModelScope.launch {
                _effects.send(ScreenEffect.GoBack(EditWorkExperienceResult.Empty))
            }
            return
        }
        withReadyState {
            val effect =
                when {
                    // Relies on data-class equality of the whole model. For example, if the
                    // company name was null on load, typing "A" and then clearing it stores null
                    // again, so the models are equal and no discard modal is shown.
                    lastModel != it.editWorkExperienceDomainModel -> ScreenEffect.ShowDiscardModal
                    else -> ScreenEffect.GoBack(EditWorkExperienceResult.Empty)
                }
            viewModelScope.launch {
                _effects.send(effect)
            }
        }
    }

    fun onCompanyNameChanged(companyName: String) {
        updateState(companyName = companyName)
    }

    fun onJobTitleChanged(jobTitle: String) {
        updateState(jobTitle = jobTitle)
    }

    fun onCurrentlyWorkingChanged(checked: Boolean) {
        // The validator is swapped before updateState so that the re-validation inside updateState
        // already uses the rules for the new checked value.
        validator = validatorFactory.create(checked)
        updateState(
            isCurrentJob = checked,
        )
    }

    fun onStartMonthChanged(startMonth: String) {
        // Choosing a month or year also closes the dropdown it came from.
        updateState(startMonth = startMonth, dropdownState = DropdownState.Dismissed)
    }

    fun onStartYearChanged(startYear: String) {
        updateState(startYear = startYear, dropdownState = DropdownState.Dismissed)
    }

    fun onEndMonthChanged(endMonth: String) {
        updateState(endMonth = endMonth, dropdownState = DropdownState.Dismissed)
    }

    fun onEndYearChanged(endYear: String) {
        updateState(endYear = endYear, dropdownState = DropdownState.Dismissed)
    }

    /**
     * Acts as a toggle. When nothing is open, the requested field opens. When any dropdown is
     * open, the result is Dismissed, even if a different field was tapped; for example, tapping
     * EndYear while StartMonth is open only closes StartMonth.
     */
    fun onDropdownOpened(dropdown: DropdownState.DropdownField) {
        withReadyState {
            updateState(
                dropdownState =
                    it
                        .dropdownState
                        .let {
                            if (it == DropdownState.Dismissed) {
                                DropdownState.Opened(dropdown)
                            } else {
                                DropdownState.Dismissed
                            }
                        },
            )
        }
    }

    fun onDropdownDismissed() {
        updateState(dropdownState = DropdownState.Dismissed)
    }

    fun onBackPressed() {
        onNavigateUp()
    }

    /**
     * Only edit mode shows the delete confirmation; in add mode the call is logged and ignored.
     */
    fun onDeleteClicked() {
        when (editWorkExperienceState) {
            EditWorkExperienceState.AddWorkExperience -> Timber.e(
                UnsupportedOperationException(
                    "onDeleteClicked should not be called if EditWorkExperienceState is AddWorkExperience",
                ),
            )
            is EditWorkExperienceState.EditWorkExperience -> {
                viewModelScope.launch {
                    _effects.send(ScreenEffect.ShowDeleteWorkExperienceModal)
                }
            }
        }
    }

    /**
     * Only the positive button proceeds to deleteWorkExperience; the negative button leaves
     * everything unchanged.
     */
    fun onDeleteConfirmationResult(
        deleteWorkExperienceModalResult: TwoOptionsDialogResult,
    ) {
        when (deleteWorkExperienceModalResult) {
            TwoOptionsDialogResult.OnNegativeButtonClicked -> Unit
            TwoOptionsDialogResult.OnPositiveButtonClicked -> deleteWorkExperience()
        }
    }

    /**
     * Discard leaves without saving and with an Empty result; Cancel keeps the user on the form
     * with edits intact.
     */
    fun onDiscardResult(result: DiscardResult) {
        when (result) {
            DiscardResult.Discard -> viewModelScope.launch { _effects.send(ScreenEffect.GoBack(EditWorkExperienceResult.Empty)) }
            DiscardResult.Cancel -> Unit
        }
    }

    /**
     * Builds a fresh state for a just-loaded model. Save starts disabled because nothing has
     * changed yet. The new validator is reset before validating, so no leftover save-pressed
     * errors carry over. Add-another and delete visibility depend only on the screen mode.
     */
    fun buildReadyState(model: EditWorkExperienceDomainModel): UiState.Ready {
        this.validator = validatorFactory.create(model.isCurrentJob)
        this.validator?.reset()
        with(validate(model)) {
            return UiState.Ready(
                isSaveEnabled = false,
                isAddAnotherVisible = editWorkExperienceState is EditWorkExperienceState.AddWorkExperience,
                isDeleteVisible = editWorkExperienceState is EditWorkExperienceState.EditWorkExperience,
                editWorkExperienceDomainModel = model,
                dropdownState = DropdownState.Dismissed,
                inputValidation = inputValidation,
            ).also {
                lastModel = model
            }
        }
    }

    /**
     * Falls back to a Valid result with default field results, and logs, if no validator has been
     * created yet. isSaveButtonPressed is passed through so the validator can treat an explicit
     * save differently from live edits.
     */
    @Suppress("ComplexMethod")
    private fun validate(
        it: EditWorkExperienceDomainModel,
        isSaveButtonPressed: Boolean = false,
    ) = validator?.validate(it, isSaveButtonPressed)
        ?: WorkExperienceValidationState.Valid(EditWorkExperienceValidationResult()).also {
            Timber.e(IllegalStateException("Validation result is null"))
        }

    fun deleteWorkExperience() {
        when (editWorkExperienceState) {
            EditWorkExperienceState.AddWorkExperience -> Timber.e(
                UnsupportedOperationException(
                    "deleteWorkExperience should not be called if state is AddWorkExperience",
                ),
            )
            is EditWorkExperienceState.EditWorkExperience -> {
                // The spinner is set synchronously before launching, and cleared inside the
                // coroutine before the effect is sent. Success navigates back with
                // WorkExperienceWasRemoved; network and other failures map to their matching error
                // effects.
                _loadingState.value = LoadingState.Loading
                viewModelScope.launch {
                    val effect =
                        when (deleteWorkExperienceUseCase.execute(editWorkExperienceState.workExperienceId)) {
                            WorkExperienceDeleteResult.WorkExperienceResultError.NetworkFailure -> ScreenEffect.NetworkError
                            WorkExperienceDeleteResult.WorkExperienceResultError.OtherFailure ->
                                ScreenEffect.SomethingWentWrongError
                            WorkExperienceDeleteResult.WorkExperienceResultSuccess ->
                                ScreenEffect.GoBack(EditWorkExperienceResult.WorkExperienceWasRemoved)
                        }
                    _loadingState.value = LoadingState.Empty
                    _effects.send(effect)
                }
            }
        }
    }

    /**
     * Every parameter defaults to null, meaning "keep the current value". A caller may pass a
     * precomputed validationState, as onAddAnotherClicked does, to show save-pressed errors
     * instead of re-validating with live-edit rules. Nothing happens outside the Ready state.
     */
    private fun updateState(
        jobTitle: String? = null,
        companyName: String? = null,
        startMonth: String? = null,
        startYear: String? = null,
        endMonth: String? = null,
        endYear: String? = null,
        responsibilities: String? = null,
        dropdownState: DropdownState? = null,
        isCurrentJob: Boolean? = null,
        validationState: WorkExperienceValidationState? = null,
    ) {
        withReadyState {
            val newModel =
                it.editWorkExperienceDomainModel.copy(
                    jobTitle = pickNonBlankValue(jobTitle, it.editWorkExperienceDomainModel.jobTitle),
                    companyName = pickNonBlankValue(companyName, it.editWorkExperienceDomainModel.companyName),
                    startMonth = pickDropdownValue(startMonth, it.editWorkExperienceDomainModel.startMonth),
                    startYear = pickDropdownValue(startYear, it.editWorkExperienceDomainModel.startYear),
                    endMonth = pickDropdownValue(endMonth, it.editWorkExperienceDomainModel.endMonth),
                    endYear = pickDropdownValue(endYear, it.editWorkExperienceDomainModel.endYear),
                    responsibilities = pickNonBlankValue(responsibilities, it.editWorkExperienceDomainModel.responsibilities),
                    isCurrentJob = isCurrentJob ?: it.editWorkExperienceDomainModel.isCurrentJob,
                )
            val validationResult = validationState ?: validate(newModel)
            _uiState.value =
                it.copy(
                    isSaveEnabled = validationResult is WorkExperienceValidationState.Valid && lastModel != newModel,
                    isDeleteVisible = editWorkExperienceState is EditWorkExperienceState.EditWorkExperience,
                    editWorkExperienceDomainModel = newModel,
                    dropdownState = dropdownState ?: it.dropdownState,
                    inputValidation = validationResult.inputValidation,
                )
        }
    }

    // A blank input clears the value, a missing one keeps the current value
    private fun pickNonBlankValue(
        modelValue: String?,
        stateValue: String?,
    ) = if (modelValue != null && modelValue.isBlank()) {
        null
    } else {
        // For example, null with a stored value of "Dev" keeps "Dev", "  " clears it to null, and
        // "QA" replaces it.
        modelValue ?: stateValue
    }

    // Selecting one of the default dropdown items clears the value
    private fun pickDropdownValue(
        modelValue: String?,
        stateValue: String?,
    ) = if (defaultDropdownItems.contains(modelValue)) {
        null
    } else {
        modelValue ?: stateValue
    }

    /**
     * Central guard for every event that needs a loaded model: in Empty the action is skipped and
     * an error is logged instead of crashing.
     */
    private fun withReadyState(action: (UiState.Ready) -> Unit) {
        when (val uiState = _uiState.value) {
            UiState.Empty -> Timber.e(IllegalStateException("Unexpected state"))
            is UiState.Ready -> action(uiState)
        }
    }

    /**
     * Validates with save-pressed rules. If invalid, the result is pushed into the state so field
     * errors appear and nothing is saved. If valid, the model is saved, and only on success is
     * JobWasAdded sent, the save event tracked and the form reloaded.
     */
    fun onAddAnotherClicked() {
        withReadyState {
            when (val validationState = validate(it.editWorkExperienceDomainModel, isSaveButtonPressed = true)) {
                is WorkExperienceValidationState.Invalid -> updateState(validationState = validationState)
                is WorkExperienceValidationState.Valid ->
                    runSuspendAction {
                        _effects.send(ScreenEffect.JobWasAdded)
                        analyticsEventsTracker.trackEvent(
                            ga4EventProvider.workExperienceEvent(AnalyticsParamValue.Save),
                        )
                        // Calls loadState directly, not through uiState. In add mode this replaces
                        // the state with a new blank model and resets lastModel, so the form
                        // starts empty.
                        loadState()
                    }
            }
        }
    }

    /**
     * Saves the current model without re-validating here. On success it navigates back with
     * WorkExperienceWasSaved and then tracks the save event.
     */
    fun onSaveClicked() {
        runSuspendAction {
            _effects.send(ScreenEffect.GoBack(EditWorkExperienceResult.WorkExperienceWasSaved))
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.workExperienceEvent(AnalyticsParamValue.Save),
            )
        }
    }

    /**
     * Saves the model held at call time, so edits made while the save is running are not included.
     * Nothing happens, and no spinner is shown, if the state is Empty. The action runs only after
     * a successful save; any failure is turned into a single error effect instead.
     */
    fun runSuspendAction(action: suspend () -> Unit) {
        withReadyState {
            _loadingState.value = LoadingState.Loading
            viewModelScope.launch {
                val saveResult = saveWorkExperienceUseCase.execute(it.editWorkExperienceDomainModel)
                _loadingState.value = LoadingState.Empty
                val effect =
                    when (saveResult) {
                        // A duplicate entry gets its own message. HTTP and other save errors share
                        // the generic error, and network errors get the network message.
                        WorkExperienceSaveResult.SaveError.DuplicationError ->
                            ScreenEffect.ShowDuplicateWorkError
                        is WorkExperienceSaveResult.SaveError.HttpError,
                        WorkExperienceSaveResult.SaveError.SaveOtherError,
                        ->
                            ScreenEffect.SomethingWentWrongError
                        WorkExperienceSaveResult.SaveError.SaveNetworkError ->
                            ScreenEffect.NetworkError
                        WorkExperienceSaveResult.SaveSuccess -> {
                            // Runs in the same coroutine, so any effect the action sends also
                            // waits for a collector. The early return skips the error send below.
                            action.invoke()
                            return@launch
                        }
                    }

                _effects.send(effect)
            }
        }
    }

    /**
     * One-off events for the screen, each received once through the effects channel rather than
     * held as state.
     */
    sealed class ScreenEffect {
        data object ShowDeleteWorkExperienceModal : ScreenEffect()

        data object ShowDiscardModal : ScreenEffect()

        data class GoBack(
            val result: EditWorkExperienceResult,
        ) : ScreenEffect()

        data object JobWasAdded : ScreenEffect()

        data object NetworkError : ScreenEffect()

        data object SomethingWentWrongError : ScreenEffect()

        data object ShowDuplicateWorkError : ScreenEffect()
    }

    /**
     * Drives a blocking spinner during fetch, save and delete; Empty means idle.
     */
    sealed class LoadingState {
        data object Empty : LoadingState()

        data object Loading : LoadingState()
    }

    /**
     * Empty covers both the time before loading finishes and a failed load; only Ready carries a
     * model to edit.
     */
    sealed class UiState {
        data object Empty : UiState()

        /**
         * Holds the edited model together with its latest field validation and which dropdown, if
         * any, is open.
         */
        data class Ready(
            val isSaveEnabled: Boolean,
            val isAddAnotherVisible: Boolean,
            val isDeleteVisible: Boolean,
            val editWorkExperienceDomainModel: EditWorkExperienceDomainModel,
            val dropdownState: DropdownState,
            val inputValidation: EditWorkExperienceValidationResult,
        ) : UiState()
    }

    /**
     * At most one dropdown can be open at a time, because Opened holds a single field.
     */
    sealed class DropdownState {
        data object Dismissed : DropdownState()

        data class Opened(
            val dropdown: DropdownField,
        ) : DropdownState()

        /**
         * Identifies which date dropdown is open; only the start and end month and year are
         * covered.
         */
        sealed class DropdownField {
            data object StartMonth : DropdownField()

            data object StartYear : DropdownField()

            data object EndMonth : DropdownField()

            data object EndYear : DropdownField()
        }
    }
}
