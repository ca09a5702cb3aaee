/*
 * Shows the editable skills list, redrawn from the view model's UI state, and sends removals and
 * save clicks to the view model. The view model drives the screen through one-shot events and two
 * state flows. The events close the screen, open the discard or suggestions destinations, or show
 * save snackbars. The state flows toggle a loading dialog and a skill-limit dialog. Results from
 * the discard dialog and the suggestions screen come back through the nav controller and go to the
 * view model. All collection starts in onViewCreated and is bound to the view lifecycle.
 */
package com.jalderex.jobs.feature.profile.skills.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.OkDialog
import com.jalderex.jobs.components.ui.showLoading
import com.jalderex.jobs.components.ui.snackbar.showSaved
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.EditSkillsBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.profile.skills.suggestions.SkillsSuggestionsResult
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditSkillsFragment : BaseFragment(), BottomNavVisibility {

    private val viewModel: SkillsEditViewModel by viewModel()
    private val binding by viewBinding(EditSkillsBinding::bind)
    /**
     * Holds the loading dialog currently on screen, or null when none is shown.
     */
    private var loadingDialog: LifecycleDisposable? = null
    override val layoutId: Int = R.layout.fragment_edit_skills

    /**
     * Only DiscardResult values delivered between the two listed destinations are forwarded.
     * Results of any other type are ignored.
     */
    fun observeDiscardResult() {
        viewLifecycle.launchWhenStarted {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.editSkillsFragment, R.id.discardDialog)
            ) { if (it is DiscardResult) viewModel.onDiscardResultReceived(it) }
        }
    }

    /**
     * Forwards only the skills list carried by a SkillsSuggestionsResult to the view model. Other
     * result types passing between these destinations are dropped.
     */
    fun observeSkillsSuggestions() {
        viewLifecycle.launchWhenStarted {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(
                    R.id.editSkillsFragment,
                    R.id.skillsSuggestionsFragment
                )
            ) { if (it is SkillsSuggestionsResult) viewModel.onSuggestedSkillsSelected(it.skills) }
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog.dismissAndClear()
    }

    fun observeNavigation() {
        viewLifecycle.launch {
            // Each consumable event is handled once. The when lists every event type plus null.
            viewModel.events.collectConsumable { event ->
                when (event) {
                    SkillsEditViewModel.SkillsEditEvent.CloseScreen -> findNavController().popBackStack()
                    SkillsEditViewModel.SkillsEditEvent.ShowUnsavedChanges ->
                        findNavController().navigateSafeDirections(EditSkillsFragmentDirections.discardModalAction())
                    SkillsEditViewModel.SkillsEditEvent.NavigateBack -> {
                        findNavController().navigateSafeDirections(EditSkillsFragmentDirections.skillsSuggestionsAction())
                    }
                    SkillsEditViewModel.SkillsEditEvent.ShowSkillsSaved ->
                        showSaved(requireView())
                    SkillsEditViewModel.SkillsEditEvent.ShowSkillsSaveError ->
                        showSomethingWrong(requireView())

                    // A null value from the stream is ignored.
                    null -> Unit
                }
            }
        }
    }

    fun observeEvents() {
        viewLifecycle.launch {
            // Idle closes any loading dialog and Loading opens one, so the dialog mirrors the view
            // model's loading state.
            viewModel.loadingState.collect { state ->
                when (state) {
                    SkillsEditViewModel.SuggestionsLoadState.Idle -> dismissLoadingDialog()
                    SkillsEditViewModel.SuggestionsLoadState.Loading -> showLoadingDialog()
                }
            }
        }

        viewLifecycle.launch {
            viewModel.skillsLimitState.collect { state ->
                when (state) {
                    // Hidden does nothing here, so a dialog that is already open only goes away
                    // through its OK button.
                    SkillsEditViewModel.SkillsLimitState.Hidden -> Unit
                    is SkillsEditViewModel.SkillsLimitState.Visible ->
                        OkDialog(requireContext())
                            .setTitleText(getString(R.string.editSkillsSkillLimitReachedModalTitle))
                            .setMessage(
                                String.format(
                                    getString(R.string.editSkillsSkillLimitReachedModalDescription),
                                    state.skillsAboveLimit
                                )
                            )
                            .setOnOkClick { viewModel.hideSkillsLimit() }
                            .show()
                }
            }
        }
    }

    fun setupClickListeners() {
        binding.editSkillsCancelButton.setOnClickListener { viewModel.refreshSaveButtonOnResume() }
        binding.saveButton.setOnClickListener { viewModel.onSaveClicked() }
        binding.fieldView.setOnClickListener { viewModel.emitBackEvent() }
    }

    /**
     * One EditSkillsView wraps the binding for the view's lifetime. It redraws the list on every
     * uiState emission.
     */
    fun setupSkillsList() {
        val view = EditSkillsView(binding)
        view.setOnSkillRemoved { viewModel.onSkillRemoved(it) }
        view.setOnRelatedSkillRemoved { viewModel.onRelatedSkillAdded(it) }
        viewLifecycle.launch {
            viewModel.uiState.collect {
                view.renderState(it)
            }
        }
    }

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed before the new one is shown. Without this, repeated
        // Loading states would stack dialogs and lose the handle to the older ones.
        loadingDialog.dismissAndClear()
        loadingDialog = showLoading(getString(R.string.loading))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupSkillsList()
        observeNavigation()
        observeEvents()
        observeSkillsSuggestions()
        observeDiscardResult()

        // The callback is enabled from the start and tied to viewLifecycleOwner, so it is removed
        // when the view is destroyed. It replaces the default back behaviour: pressing back only
        // calls the view model, and the screen closes when a CloseScreen event arrives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.refreshSaveButton()
                }
            })
    }
}
