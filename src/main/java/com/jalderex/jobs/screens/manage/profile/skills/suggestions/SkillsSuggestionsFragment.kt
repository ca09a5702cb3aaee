package com.jalderex.jobs.screens.manage.profile.skills.suggestions

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.MessageDialog
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectSafely
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.showKeyboard
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentSkillsSuggestionsBinding
import com.jalderex.jobs.screens.jobs.SearchTextFormatter
import com.jalderex.jobs.screens.manage.profile.skills.suggestions.JobMatchRelevance.SkillsError
import com.jalderex.jobs.screens.manage.profile.skills.suggestions.JobMatchRelevance.SkillsEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SkillsSuggestionsFragment : BaseFragment() {

    private val binding: FragmentSkillsSuggestionsBinding by viewBinding(FragmentSkillsSuggestionsBinding::bind)
    override val layoutResId: Int = R.layout.fragment_skills_suggestions
    override val screenName: String = "SkillsSearchView"

    private val viewModel: JobMatchRelevance by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeyboard(binding.skillsSuggestionsTextInputEditText)
        observeSuggestions()
        observeEvents()
        observeErrors()
        setupListeners()
    }

    private fun observeSuggestions() {
        val suggestionsBinder = SkillsSuggestionsBinder(binding, viewModel::onSkillSuggestionSelected)

        CoroutineScopes.scopeOf(this).g {
            viewModel.suggestions.collect {
                suggestionsBinder.render(it)
            }
        }

        // Guards against re-entry when the formatted text is written back to the field
        var isUpdatingText = false
        binding.skillsSuggestionsTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // setText below triggers this callback again from inside itself; the nested call
                // returns here, so the view model sees only the final formatted text.
                if (isUpdatingText) return
                isUpdatingText = true

                // Steps run in a fixed order: normalize, then trim, then format, each working on
                // the previous step's output.
                val raw = editable.toString()
                val normalized = SearchTextFormatter.normalize(raw)
                val trimmed = SearchTextFormatter.trim(normalized)
                val formatted = SearchTextFormatter.format(trimmed)
                // The field keeps the untrimmed text so spaces between words can still be typed.
                val display = SearchTextFormatter.format(normalized)

                // Writing back only when the text differs avoids a redundant setText that would
                // move the cursor on every keystroke.
                if (display != raw) {
                    binding.skillsSuggestionsTextInputEditText.setText(display)
                    // The caret goes to the end because formatting can change the length, leaving
                    // the old position invalid.
                    binding.skillsSuggestionsTextInputEditText.setSelection(display.length)
                }

                viewModel.onSkillTextChanged(formatted)
                isUpdatingText = false
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
    }

    private fun setupListeners() {
        binding.skillsSuggestionsBackButtonImageView.setOnClickListener { viewModel.onBack() }
        binding.skillsSuggestionsClearButtonImageView.setOnClickListener { viewModel.onClear() }
        // This watcher also fires for the formatted write-back, so the clear button follows the
        // text actually in the field.
        binding.skillsSuggestionsTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                binding.skillsSuggestionsClearButtonImageView.isVisible =
                    binding.skillsSuggestionsTextInputEditText.text.isNullOrEmpty().not()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })
        binding.skillsSuggestionsTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.onDone()
            }
            // Returning false leaves the Done action unconsumed, so the keyboard still handles it
            // by default.
            false
        }
    }

    private fun observeEvents() {
        CoroutineScopes.scopeOf(this).launch {
            viewModel.events.collectSafely { event ->
                when (event) {
                    is SkillsEvent.Done -> {
                        // The keyboard is hidden before the result is handed back, so it does not
                        // stay open over the previous screen.
                        hideKeyboard()
                        setNavigationResult(
                            navigationController = findNavController(),
                            result = SkillsSuggestionsResult(event.skills)
                        )
                    }
                    SkillsEvent.ShowGenericError -> showSnackbar(requireView())
                    SkillsEvent.ShowNetworkError -> showErrorSnackbar(requireView())
                    SkillsEvent.Close -> navigateBack()
                }
            }
        }
    }

    private fun observeErrors() {
        CoroutineScopes.scopeOf(this).launch {
            viewModel.errors.collect { error ->
                when (error) {
                    // None means no error, so no dialog is shown.
                    SkillsError.None -> Unit
                    SkillsError.TooManyNumbers -> MessageDialog(requireContext())
                        .title(getString(R.string.skillsSuggestionsTooManyNumbersModalTitle))
                        .message(getString(R.string.skillsSuggestionsTooManyNumbersModalDescription))
                        .onDismiss { viewModel.dismissTooManyNumbers() }
                        .show()
                    is SkillsError.TooManyCharacters -> {
                        // The count from the error fills the placeholder in the description
                        // string.
                        val message = String.format(
                            getString(R.string.skillsSuggestionsTooManyCharactersModalDescription),
                            error.count
                        )
                        MessageDialog(requireContext())
                            .title(getString(R.string.skillsSuggestionsTooManyCharactersModalTitle))
                            .message(message)
                            .onDismiss { viewModel.dismissTooManyCharacters() }
                            .show()
                    }
                }
            }
        }
    }
}
