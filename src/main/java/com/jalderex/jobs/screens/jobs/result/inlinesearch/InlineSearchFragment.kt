/*
 * Runs an inline search form with a job title field and a location field, passing each click,
 * focus gain, text change and keyboard action to a view model built from the navigation arguments.
 * The view model answers through four flows: form states, suggestions and errors go to separate
 * renderers, while events either navigate or hand a result back to the caller. onViewCreated
 * attaches the listeners and then starts the collectors, each in its own coroutine launched with
 * launchWhenStarted.
 */
package com.jalderex.jobs.screens.jobs.result.inlinesearch

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.location.onPermissionResult
import com.jalderex.jobs.core.coroutines.scopeOf
import com.jalderex.jobs.core.extensions.collectWith
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.showKeyboard
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.navigation.navigate
import com.jalderex.jobs.core.navigation.result.setResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentInlineSearchBinding
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class InlineSearchFragment : BaseFragment() {

    override val screenName = "SearchInlineView"
    override val layoutId: Int = R.layout.fragment_inline_search

    private val navArgs: InlineSearchFragmentArgs by navArgs()
    /**
     * Koin resolves this lazily on first access, which happens in onViewCreated. The parameters
     * are read from navArgs at that moment, so the fragment must be opened with
     * InlineSearchParameters in its arguments.
     */
    private val viewModel: InlineSearchViewModel by inject {
        parametersOf(
            navArgs.parameters.jobTitle,
            navArgs.parameters.jobLocation,
            navArgs.parameters.comesFromScreen
        )
    }

    /**
     * The delegate binds against the fragment's view, so it is only usable between view creation
     * and view destruction.
     */
    private val binding: FragmentInlineSearchBinding by viewBinding(FragmentInlineSearchBinding::bind)

    /**
     * Both launchers are registered in field initializers because the Activity Result API requires
     * registration before the fragment moves past creation; a later registration throws an
     * IllegalStateException.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            onLocationSettingsResult(activityResult)
        }

    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onLocationPermissionResult(isGranted)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binder gets the view model's suggestion click handler as a function reference, so
        // suggestion taps reach the view model without passing through this fragment.
        val viewBinder = SearchViewBinder(binding, viewModel::onSuggestionClicked)

        // The keyboard opens on the job title field as soon as the view exists.
        showKeyboard(binding.inlineSearchJobTitle)

        bindListeners()

        observeData(viewBinder)

        with(binding) {
            inlineSearchJobTitleClear.setOnClickListener { onJobTitleClearClicked(it) }
            inlineSearchLocationClear.setOnClickListener { onLocationClearClicked(it) }
            inlineSearchLocationSearch.setOnClickListener { onLocationSearchClicked(it) }
            inlineSearchSubmit.setOnClickListener { onSubmitClicked(it) }
        }
    }

    private fun bindListeners() {
        // Kept across text changes of the job title field
        val jobTitleSearchJob = ObjectRef<Job?>()
        // The ref starts out holding null and is shared with the watcher, which also receives this
        // fragment.
        val jobTitleWatcher = JobTitleWatcher(jobTitleSearchJob, this)

        binding.inlineSearchJobTitle.run {
            addTextChangedListener(jobTitleWatcher)
            // Only focus gain is reported; losing focus is ignored.
            setOnFocusChangeListener { view, hasFocus ->
                onJobTitleFocusChanged(view, hasFocus)
            }
        }

        binding.inlineSearchLocation.run {
            addTextChangedListener(LocationWatcher(this@InlineSearchFragment))
            setOnFocusChangeListener { view, hasFocus ->
                onLocationFocusChanged(view, hasFocus)
            }
        }

        // One listener instance serves both fields, so the keyboard action key in either the job
        // title field or the location field calls onSearchAction.
        val editorActions = TextView.OnEditorActionListener { v, actionId, event ->
            onLocationEditorAction(v, actionId, event)
        }

        binding.inlineSearchLocation.setOnEditorActionListener(editorActions)
        binding.inlineSearchJobTitle.setOnEditorActionListener(editorActions)
    }

    private fun observeData(binder: SearchViewBinder) {
        // Each flow gets its own coroutine because collect suspends until its flow ends, so
        // collecting them in sequence would starve the later ones. launchWhenStarted suspends
        // collection below the started state and resumes it afterwards.
        scopeOf().launchWhenStarted {
            viewModel.getFormStates().collect(FormStateCollector(binder))
        }

        scopeOf().launchWhenStarted {
            viewModel.getSuggestions().collectWith(SuggestionsRenderer(this@InlineSearchFragment))
        }

        scopeOf().launchWhenStarted {
            viewModel.getErrors().collectWith(ErrorRenderer(this@InlineSearchFragment))
        }

        scopeOf().launchWhenStarted {
            viewModel.getEvents().collect { handleState(it) }
        }
    }

    private fun handleState(event: InlineSearchEvent) {
        // NavigateBack hides the keyboard first, since onViewCreated opened it. ResultSelected
        // hands the title and location back through setResult. NavigateToJobs splits the
        // LocationWithType into its location and the raw value of its type for the results
        // destination.
        Do exhaustive when (event) {
            NavigateBack -> {
                hideKeyboard()
                findNavController().navigateUp()
            }
            is ResultSelected -> setResult(
                findNavController(),
                InlineSearchResult(event.jobTitle, event.jobLocation)
            )
            is NavigateToJobs -> navigate(
                findNavController(),
                InlineSearchFragmentDirections.actionToResults(
                    jobTitle = event.jobTitle,
                    location = event.jobLocation.location,
                    locationType = event.jobLocation.type.value
                )
            )
        }
    }

    /**
     * The click handlers ignore the clicked view and return whatever the view model call returns.
     */
    private fun onJobTitleClearClicked(view: View) = viewModel.clearJobTitle()

    private fun onLocationClearClicked(view: View) = viewModel.clearLocation()

    private fun onLocationSearchClicked(view: View) = viewModel.onLocationSearch()

    private fun onSubmitClicked(view: View) = viewModel.onSubmit()

    private fun onJobTitleFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.onJobTitleFocused()
        }
    }

    private fun onLocationFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            viewModel.onLocationFocused()
        }
    }

    /**
     * Any action id or key event triggers the search. Returning false marks the action as not
     * consumed, so the field's default handling still runs.
     */
    private fun onLocationEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        viewModel.onSearchAction()
        return false
    }

    private fun onLocationSettingsResult(activityResult: ActivityResult) {
        // Only RESULT_OK counts; a cancelled settings screen leaves the view model untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            viewModel.onLocationReady()
        }
    }

    private fun onLocationPermissionResult(isGranted: Boolean) {
        // onPermissionResult decides when the callback runs, and the callback only notifies the
        // view model.
        onPermissionResult(this, isGranted) {
            viewModel.onLocationReady()
        }
    }
}
