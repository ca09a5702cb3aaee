/*
 * Shows the cover letter in an editable field and sends each edit to EditCoverLetterViewModel. It
 * also draws back whatever Content state the view model emits. Data runs in a loop: the
 * TextWatcher reports edits, the view model's state returns the text, the remaining count and the
 * loading flag, and renderState writes them into the views. Save hides the keyboard and hands off
 * to the view model. Its one-off screen events then trigger navigation back or an error snackbar.
 * Cancel navigates straight back.
 */
package com.jalderex.jobs.screens.jobs.application.coverletter

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.GenericLoadingView
import com.jalderex.jobs.components.ui.snackbar.showDefaultError
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.observeChanges
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.jobs.application.coverletter.EditCoverLetterViewModel.ScreenEvents
import com.jalderex.jobs.screens.jobs.application.coverletter.EditCoverLetterViewModel.ViewState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditCoverLetterFragment : BaseFragment() {

    private val viewModel by viewModel<EditCoverLetterViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_edit_cover_letter

    override fun getScreenName(): String = "CoverLetterView"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collect view state with lifecycle
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // The scope belongs to the view lifecycle, so collection ends when the view is
            // destroyed and starts again with a new view. Each emission redraws every field.
            viewModel.viewState.collect {
                renderState(it)
            }
        }

        // Observe events
        viewModel.screenEvents.observeChanges(viewLifecycleOwner, ::handleEvent)

        // Setup text input with a max length filter to enforce the limit
        val editText = requireView().findViewById<EditText>(R.id.coverLetterText)
        // Assigning the array replaces any filters from the layout. Typed or pasted text past
        // viewModel.maxLength is cut off before the watcher sees it.
        editText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(viewModel.maxLength)
        )

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This fires for every change, including the ones made by setText in
                // setCoverLetterText.
                viewModel.onCoverLetterChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        requireView().findViewById<Button>(R.id.cancelButton).setOnClickListener(::onCancelClick)
        requireView().findViewById<Button>(R.id.saveButton).setOnClickListener(::onSaveClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCancelClick(view: View) {
        track("cancel_cover_letter_tapped", AnalyticsEventType.TAP)
        // The view model is never called here, so the typed text is not saved.
        navigateBack()
    }

    private fun onSaveClick(view: View) {
        track("save_cover_letter_tapped", AnalyticsEventType.TAP)
        hideKeyboard()
        // The fragment does not wait for a result; any outcome reaches it as a screen event.
        viewModel.onSaveClicked()
    }

    private fun handleEvent(event: ScreenEvents) {
        when (event) {
            is ScreenEvents.NavigateBack -> navigateBack()
            // Both failure events log the same analytics name and differ only in the message
            // shown.
            ScreenEvents.DefaultError -> {
                showDefaultError(view = requireView())
                track("cover_letter_save_fail", AnalyticsEventType.KEY)
            }
            ScreenEvents.SaveFailed -> {
                showError(
                    view = requireView(),
                    message = getString(R.string.coverLetterFailedToSave)
                )
                track("cover_letter_save_fail", AnalyticsEventType.KEY)
            }
        }
    }

    private fun renderState(uiState: ViewState) {
        // States other than Content return here and leave the views as they were.
        val s = uiState as? ViewState.Content ?: return
        setCoverLetterText(s.coverLetterText)
        // The count both picks the plural form and fills its placeholder. For example, 1 selects
        // the "one" quantity in English.
        requireView().findViewById<TextView>(R.id.characterCount).text = resources.getQuantityString(
            R.plurals.charactersRemaining,
            s.remainingCharacters,
            s.remainingCharacters
        )
        requireView().findViewById<GenericLoadingView>(R.id.loadingView).apply {
            visibility = if (s.isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun setCoverLetterText(text: String) {
        val editText = requireView().findViewById<EditText>(R.id.coverLetterText)
        // Only replace the text when it differs from what is shown
        if (editText.text.toString() != text) {
            // setText fires the TextWatcher, so this check stops each state emission from sending
            // the same text back through onCoverLetterChanged and resetting the cursor.
            editText.setText(text)
        }
    }
}
