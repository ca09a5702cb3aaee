/*
 * Runs a screen for editing a job title, with a list of suggestions below the text field. The view
 * model holds the title. It is seeded once from the navigation arguments. The field is bound both
 * ways to it, with typed text normalized before it is stored. Tapping a suggestion replaces the
 * title with text built from the suggestion and the current query. Values from titleFlow are
 * collected while the view is started. Pressing Done on the keyboard publishes a
 * JobTitleChangedResult to the navigation controller. The keyboard is shown when the view is
 * created and hidden on pause.
 */
package com.jalderex.jobs.screens.jobs.suggestions

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.extensions.clean
import com.jalderex.jobs.components.ui.textfield.TextInputEditText
import com.jalderex.jobs.components.ui.textfield.TextInputLayout
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.bindTextTwoWay
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.showKeyboard
import com.jalderex.jobs.core.navigation.result.setResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.jobs.format
import com.jalderex.jobs.screens.jobs.removeDuplicates
import com.jalderex.jobs.screens.jobs.trimSpaces
import com.jalderex.jobs.screens.jobs.suggestions.result.JobTitleChangedResult
import com.jalderex.jobs.screens.jobs.suggestions.ui.SuggestionsAdapter2
import org.koin.androidx.viewmodel.ext.android.viewModel

class JobTitleSuggestionsFragment : BaseFragment() {

    private val navArgs: JobTitleSuggestionsNavArgs by navArgs()

    override val screenName: String = "SearchJobTitleView"
    override val layoutId: Int = R.layout.fragment_search_job_titles_with_suggestions

    private val viewModel: JobLocationViewModel by viewModel()

    /**
     * The field text is read when the suggestion is tapped, not when the adapter is built, so the
     * current query goes to suggestionText. The bound field then shows the new title through
     * setFn.
     */
    private fun createSuggestionsAdapter() = SuggestionsAdapter2 { suggestion ->
        val query = requireView().findViewById<TextInputEditText>(R.id.suggestionsTextInputEditText).text.toString()
        viewModel.updateTitle(viewModel.suggestionText(suggestion, query))
        AnalyticsTracker.track(this, "suggested_job_tapped", AnalyticsAction.TAP)
    }

    private fun observeData() {
        // Each value from titleFlow is handed to a SuggestionsCollector bound to this fragment.
        // This is started from onViewCreated, so each new view starts its own collection.
        viewLifecycleScope.launchWhenStarted {
            viewModel
                .titleFlow()
                .collect(SuggestionsCollector(this@JobTitleSuggestionsFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate rather than onViewCreated, so the title is seeded once per
        // fragment instance and not again each time the view is recreated. A null initialTitle
        // leaves the view model untouched.
        navArgs.initialTitle?.let { viewModel.updateTitle(it) }
    }

    override fun onPause() {
        super.onPause()

        // This hides the keyboard that onViewCreated shows, so it does not stay open when the
        // screen is left or covered.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleField = requireView().findViewById<TextInputEditText>(R.id.suggestionsTextInputEditText)
        showKeyboard(titleField)
        titleField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // With at most three lines and horizontal scrolling turned off, a long title wraps onto
        // extra lines instead of scrolling sideways.
        titleField.maxLines = 3
        titleField.setHorizontallyScrolling(false)
        requireView().findViewById<RecyclerView>(R.id.suggestionsRecyclerView)
            .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.suggestionsRecyclerView)
            .adapter = createSuggestionsAdapter()
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackArrowClicked(it) }
        requireView().findViewById<ImageView>(R.id.clearButton).setOnClickListener { onClearClicked(it) }
        requireView().findViewById<TextInputLayout>(R.id.jobTitleFieldContainer).setHint(getString(R.string.jobSearchJobTitleHint))
        // The view model's current title drives setText. Edits go through trimSpaces, then
        // removeDuplicates, then format, before updateTitle stores them.
        bindTextTwoWay(
            requireView().findViewById<EditText>(R.id.suggestionsTextInputEditText),
            observe = viewModel.currentTitle(),
            setFn = {
                titleField.setText(it)
                // Keep the cursor at the end of the newly set text
                if (it != null) {
                    titleField.setSelection(it.length)
                }
            },
            getFn = { newTextFromView ->
                viewModel.updateTitle(newTextFromView.trimSpaces().removeDuplicates().format())
            },
        )

        // The watcher is added after the two-way binding, so it also sees text set by the view
        // model.
        requireView().findViewById<TextView>(R.id.suggestionsTextInputEditText)
            .addTextChangedListener(JobTitleTextWatcher(this))
        requireView().findViewById<TextInputEditText>(R.id.suggestionsTextInputEditText)
            .setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        observeData()
    }

    private fun onBackArrowClicked(view: View) {
        findNavNavigateBack()
        AnalyticsTracker.track(this, "back_arrow_tapped", AnalyticsAction.TAP)
    }

    private fun onClearClicked(view: View) {
        // Only the view model is cleared. The field empties when the bound title is pushed back
        // through setFn.
        viewModel.clearTitle()
        AnalyticsTracker.track(this, "X_to_clear_tapped", AnalyticsAction.TAP)
    }

    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Only the Done action publishes a result. Its text is the field's raw text passed through
        // clean(), not the view model's title. Returning false leaves the event unconsumed, so the
        // keyboard's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            setResult(findNavController(), JobTitleChangedResult(v.text.toString().clean()))
        }

        return false
    }
}
