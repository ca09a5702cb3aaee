/*
 * Draws a suggestions view model State onto the view binding and keeps the last State it drew, so
 * each widget is touched only when its own part of the state changes.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import android.view.View
import com.jalderex.jobs.databinding.SkillsSuggestionsBinding
import com.jalderex.jobs.feature.inlinesearch.search.UserInput
import com.jalderex.jobs.feature.jobs.suggestions.ui.SuggestionsAdapter
import com.jalderex.jobs.feature.profile.skills.suggestions.SuggestionsViewModel.State

class SuggestionsBinder(
    val binding: SkillsSuggestionsBinding,
    onSuggestionSelectedCallback: (String) -> Unit,

    ) {
    /**
     * Null until the first render, so the first render sets the input, the clear button and the
     * info view.
     */
    private var currentState: State? = null

    /**
     * A null state gives an empty list, so a first render with no suggestions leaves the list's
     * visibility as it is.
     */
    private fun State?.suggestionsOf(): List<String> {
        return this?.suggestions.orEmpty()
    }

    init {
        binding.recyclerView.adapter = SuggestionsAdapter(onSuggestionSelectedCallback)

    }

    fun render(state: State) {
        updateInput(state.input)
        updateMultipleInfo(state.suggestions.firstOrNull())
        updateSuggestions(state.suggestions)

        // Must be stored after the update calls, because each of them compares against the
        // previously drawn state.
        currentState = state
    }

    private fun updateSuggestions(list: List<String>) {
        if (currentState.suggestionsOf() != list) {
            // INVISIBLE keeps the list's layout space when it is empty, unlike GONE.
            binding.recyclerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            (binding.recyclerView.adapter as? SuggestionsAdapter)?.submitItems(list)
        }
    }

    private fun updateInput(input: UserInput) {
        if (currentState?.input != input) {
            // While the field has focus, new text is written only if forceUpdate is set, so the
            // user's typing is not replaced.
            if (!binding.textInputEditText.hasFocus() || input.options.forceUpdate) {
                binding.textInputEditText.setText(input.text)
                binding.textInputEditText.setSelection(input.text.length)
            }
        }

        if (currentState?.input != input) {
            binding.clearButtonImageView.visibility =
                if (input.text.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun updateMultipleInfo(info: String?) {
        // Only the first suggestion is compared: the info view shows whenever the list has any
        // item.
        if (currentState?.suggestions?.firstOrNull() != info) {
            binding.multipleInfo.visibility = if (info != null) View.VISIBLE else View.GONE
        }
    }
}
