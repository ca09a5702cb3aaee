/*
 * Hosts the screen for editing a profile's skill list, and leaves every decision to
 * EditSkillsViewModel. Button taps, list selections and removals, back presses and results
 * returned by other destinations are all forwarded to the view model as calls. The view model's
 * flows come back as list renders, a loading dialog, a skill-limit alert, navigation and
 * snackbars. Every collector runs in the view lifecycle scope, so it stops when the view is
 * destroyed and restarts when the view is recreated.
 */
package com.jalderex.jobs.screens.manage.profile.skills.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.AlertDialogBuilder
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.createLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showMessageSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.collectWith
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.cleanup
import com.jalderex.jobs.core.navigation.navigateSafely
import com.jalderex.jobs.core.navigation.result.collectNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentEditSkillsBinding
import com.jalderex.jobs.screens.manage.profile.skills.suggestions.SkillsSuggestionsResult
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditSkillsFragment : BaseFragment() {

    /**
     * Koin supplies the view model, so it survives view recreation while the collectors below are
     * rebuilt each time.
     */
    private val viewModel: EditSkillsViewModel by viewModel()

    private val binding by viewBinding(FragmentEditSkillsBinding::bind)

    /**
     * Handle to the single loading dialog currently shown. It is replaced on each Show event and
     * cleaned up on Hide.
     */
    private var loadingDialog: LinkToObjectWithLifecycle? = null

    override val layoutId = R.layout.fragment_edit_skills

    override val screenName = "SkillsView"

    /* -------------------------------------------------------------------------- */
    /* Lifecycle                                                                   */
    /* -------------------------------------------------------------------------- */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bindClickListeners()

        setupSkillsList()
        observeNavigationEvents()
        observeFlows()
        observeSuggestionsResult()
        observeNavigationResults()

        // Enabled from the start, so every back press while this view exists goes to the view
        // model instead of popping the stack. The view model can then ask to discard unsaved
        // edits. Because the callback is tied to viewLifecycleOwner, it is removed together with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            },
        )
    }

    private fun FragmentEditSkillsBinding.bindClickListeners() {
        saveButton.setOnClickListener { viewModel.onSaveClick() }

        addSkillButton.setOnClickListener { viewModel.onAddSkillClick() }

        cancelButton.setOnClickListener { viewModel.onCancelClick() }
    }

    /* -------------------------------------------------------------------------- */
    /* Skills list                                                                */
    /* -------------------------------------------------------------------------- */

    private fun setupSkillsList() {
        // The adapter only reports taps and removals; what is rendered always comes from
        // skillsState, so the list never changes on its own.
        val adapter = JobMatchRelevance(binding)

        adapter.setOnSkillSelectedListener { skill ->
            viewModel.onSkillSelected(skill)
        }

        adapter.setOnSkillRemovedListener { skill ->
            viewModel.onSkillRemoved(skill)
        }

        viewLifecycleScope.launch {
            viewModel.skillsState().collect { adapter.render(it) }
        }
    }

    /* -------------------------------------------------------------------------- */
    /* Observers                                                                   */
    /* -------------------------------------------------------------------------- */

    private fun observeFlows() {
        viewLifecycleScope.launch {
            // Despite the flow's name, it carries LoadingEvent values that drive the loading
            // dialog.
            viewModel.closeEvents().collect {
                // Passing the when as an argument makes it an expression, so the compiler requires
                // a branch for every event type.
                KotlinDefaults.exhaustive(
                    when (it) {
                        EditSkillsViewModel.LoadingEvent.Show -> showLoading()
                        EditSkillsViewModel.LoadingEvent.Hide -> dismissLoading()
                    }
                )
            }
        }
        viewLifecycleScope.launch {
            viewModel.skillLimitState().collect {
                KotlinDefaults.exhaustive(
                    when (it) {
                        // Nothing is shown while the limit is not reached; a dialog appears only
                        // on a Reached emission.
                        EditSkillsViewModel.SkillLimitState.NotReached -> Unit
                        is EditSkillsViewModel.SkillLimitState.Reached -> {
                            AlertDialogBuilder(requireContext())
                                .title(getString(R.string.editSkillsSkillLimitReachedModalTitle))
                                .message(getString(R.string.editSkillsSkillLimitReachedModalDescription).format(it.count))
                                .onConfirm {
                                    // Confirming lets the view model clear or update the limit
                                    // state.
                                    viewModel.onSkillLimitDialogConfirmed()
                                }
                                .show()
                        }
                    }
                )
            }
        }
    }

    private fun observeSuggestionsResult() {
        // Navigation results are collected only while the view is at least started. They are
        // matched by this destination's id and the id of the destination that produced them.
        viewLifecycleScope.launchWhenStarted {
            findNavController()
                .collectNavigationResult<SkillsSuggestionsResult>(
                    viewLifecycleOwner,
                    R.id.editSkillsFragment,
                    R.id.skillsSuggestionsFragment,
                ) {
                    // Only the skills list from the suggestions result is handed on; the view
                    // model merges it.
                    viewModel.onSuggestionsResult(it.skills)
                }
        }
    }

    private fun observeNavigationResults() {
        viewLifecycleScope.launchWhenStarted {
            findNavController()
                .collectNavigationResult<DiscardResult>(
                    viewLifecycleOwner,
                    R.id.editSkillsFragment,
                    R.id.discardDialog,
                ) {
                    // The discard dialog's choice goes to the view model, which decides whether to
                    // navigate up.
                    viewModel.onDiscardResult(it)
                }
        }
    }

    private fun observeNavigationEvents() {
        viewLifecycleScope.launch {
            // Each event is one-shot navigation or feedback. navigateSafely is used for the
            // forward routes, while NavigateUp calls the controller directly.
            viewModel.navigationEvents().collectWith {
                KotlinDefaults.exhaustive(
                    when (it) {
                        EditSkillsViewModel.NavigationEvent.ToSuggestions -> {
                            findNavController().navigateSafely(EditSkillsFragmentDirections.toSkillsSuggestions())
                        }

                        EditSkillsViewModel.NavigationEvent.ToDiscardDialog -> {
                            findNavController().navigateSafely(EditSkillsFragmentDirections.toDiscardDialog())
                        }

                        EditSkillsViewModel.NavigationEvent.NavigateUp -> {
                            findNavController().navigateUp()
                        }

                        EditSkillsViewModel.NavigationEvent.ShowError -> {
                            showErrorSnackbar(requireView())
                        }

                        EditSkillsViewModel.NavigationEvent.ShowMessage -> {
                            showMessageSnackbar(requireView())
                        }
                    }
                )
            }
        }
    }

    /* -------------------------------------------------------------------------- */
    /* Loading                                                                    */
    /* -------------------------------------------------------------------------- */

    private fun showLoading() {
        // Any previous dialog is cleaned up first, so two Show events in a row leave only one
        // dialog on screen.
        loadingDialog.cleanup()
        loadingDialog = createLoadingDialog(
            fragment = this,
            message = getString(R.string.loading),
        )
    }

    private fun dismissLoading() {
        // Also called when no dialog was ever created, because cleanup is called on the nullable
        // field.
        loadingDialog.cleanup()
    }
}
