/*
 * Shows a text field for entering skills as a comma list, normalizes what is typed and forwards it
 * to SuggestionsViewModel, then pops back with the chosen skills as a navigation result.
 * onViewCreated opens the keyboard and wires four parts: a state collector that renders through
 * SuggestionsBinder, a one-shot event collector for navigation and snackbars, a limit-state
 * collector that shows OkDialogs, and the click, text and editor listeners. User actions call
 * view-model methods, and most visible changes come back through the view model's flows.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.OkDialog
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.SkillsSuggestionsBinding
import com.jalderex.jobs.feature.jobs.normalizeCommaList
import com.jalderex.jobs.feature.jobs.normalizeDelimiters
import com.jalderex.jobs.feature.jobs.removeEmptyEntry
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SkillsSuggestionsFragment : BaseFragment(), BottomNavVisibility {
    override val layoutResId: Int = R.layout.fragment_skills_suggestions
    private val viewModel by viewModel<SuggestionsViewModel>()
    /**
     * Binds lazily through requireView, so it is only usable once the view exists; touching it
     * before onViewCreated throws.
     */
    private val binding by viewBinding { fragment: SkillsSuggestionsFragment ->
        SkillsSuggestionsBinding.bind(fragment.requireView())
    }

    /**
     * Dismiss and Cancel only show a snackbar and keep the screen open. GoBack leaves without a
     * result, GoBackWithResult pops with the selected skills, and a null event is ignored.
     */
    private fun observeEvents() {
        viewLifecycle.launch {
            viewModel.eventsFlow.collectConsumable { event ->
                when (event) {
                    SuggestionsViewModel.Event.Dismiss -> {
                        showSomethingWrong(requireView())
                    }
                    SuggestionsViewModel.Event.GoBack -> {
                        navigateBack()
                    }
                    is SuggestionsViewModel.Event.GoBackWithResult -> {
                        // The keyboard is hidden while this view still exists, before the back
                        // stack is popped.
                        hideKeyboard()
                        findNavController().setResultAndPop(SkillsSuggestionsResult(event.skills))
                    }
                    SuggestionsViewModel.Event.Cancel -> {
                        showNoInternet(requireView())
                    }
                    null -> Unit
                }
            }
        }
    }

    /**
     * Each limit state maps to at most one dialog, and Idle shows nothing. The two dialogs report
     * back differently: the Loading one calls clearLimitState on OK, and the CharactersLimit one
     * calls hideLimitState.
     */
    private fun observeErrors() {
        viewLifecycle.launch {
            viewModel.limitStateFlow.collect { limitState ->
                when(limitState) {
                    SuggestionsViewModel.LimitState.Idle -> Unit
                    SuggestionsViewModel.LimitState.Loading -> {
                        OkDialog(requireContext())
                            .setTitleText(
                                getString(R.string.skillsSuggestionsTooManyNumbersModalTitle)
                            )
                            .setMessage(
                                getString(R.string.skillsSuggestionsTooManyNumbersModalDescription)
                            )
                            .setOnOkClick {
                                viewModel.clearLimitState()
                            }
                            .show()
                    }
                    is SuggestionsViewModel.LimitState.CharactersLimit -> {
                        OkDialog(requireContext())
                            .setTitleText(getString(R.string.skillsSuggestionsTooManyCharactersModalTitle))
                            .setMessage(
                                String.format(
                                    getString(R.string.skillsSuggestionsTooManyCharactersModalDescription),
                                    limitState.charactersLimit
                                )
                            )
                            .setOnOkClick {
                                viewModel.hideLimitState()
                            }
                            .show()
                    }
                }
            }
        }
    }

    private fun bindInput() {
        val binder = SuggestionsBinder(
            binding = binding,
            onSuggestionSelectedCallback = viewModel::selectSuggestion
        )
        // Rendering is suspended while the view lifecycle is below STARTED, so states are only
        // drawn while the screen is visible.
        viewLifecycle.launchWhenStarted {
            viewModel.stateFlow.collect { state ->
                binder.render(state)
            }
        }
        binding.textInputEditText.addTextChangedListener(object : android.text.TextWatcher {
            // Prevents re-entry when the normalized text is written back into the field
            private var isUpdating = false

            override fun afterTextChanged(editable: android.text.Editable?) {
                if (isUpdating) return
                // setText below fires afterTextChanged again synchronously; setting the flag first
                // makes that nested call return at once instead of recursing.
                isUpdating = true

                val text = editable.toString()
                // The raw text goes through the three helpers innermost first:
                // normalizeDelimiters, then removeEmptyEntry, then normalizeCommaList.
                var normalized = normalizeCommaList(
                    removeEmptyEntry(normalizeDelimiters(text)))

                // The text is written back only when normalization changed it, and the cursor is
                // moved to the end so typing continues after the last character.
                if (normalized != text) {
                    binding.textInputEditText.setText(normalized)
                    binding.textInputEditText.setSelection(normalized.length)
                }

                // Called once per user edit with the normalized value, because the nested call
                // from setText exits early.
                viewModel.onInputChanged(normalized)

                // Cleared at the end so the next user edit is processed again.
                isUpdating = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupListeners() {
        binding.backImageView.setOnClickListener {
            viewModel.goBack()
        }
        binding.clearButtonImageView.setOnClickListener {
            viewModel.clearInput()
        }
        // Reads the field's current text rather than the callback argument, and hides the clear
        // button whenever the field is empty.
        binding.textInputEditText.addTextChangedListener(object : android.text.TextWatcher {
            override fun afterTextChanged(s: android.text.Editable?) {
                binding.clearButtonImageView.visibility =
                    if (binding.textInputEditText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Only the Done action submits, and returning false leaves the action unconsumed so the
        // default IME handling still runs.
        binding.textInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                viewModel.submitSkills()

            false
        }
    }

    /**
     * bindInput runs before setupListeners, so the normalizing watcher is registered first and
     * runs before the clear-button watcher on every change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.textInputEditText)
        bindInput()
        observeEvents()
        observeErrors()
        setupListeners()
    }
}
