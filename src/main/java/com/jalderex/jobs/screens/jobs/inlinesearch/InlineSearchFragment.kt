/*
 * Screen for typing a job title and a location, where every edit, focus change, keyboard action
 * and button press is forwarded to InlineSearchViewModel and its state is drawn by
 * InlineSearchRenderer. Three collectors tied to the view scope consume the view model's output:
 * state for rendering, search events for snackbars and location prompts, and navigation events for
 * closing, returning a result or opening the jobs list. The two location prompts report back
 * through activity result launchers, which call viewModel.refresh once the user accepts. Job title
 * text is reformatted on every edit before the view model sees it.
 */
package com.jalderex.jobs.screens.jobs.inlinesearch

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.location.checkLocationPermission
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showLocationError
import com.jalderex.jobs.components.ui.snackbar.showMessage
import com.jalderex.jobs.core.coroutines.viewScope
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.showKeyboard
import com.jalderex.jobs.core.navigation.navigateSafely
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentInlineSearchBinding
import com.jalderex.jobs.screens.jobs.JobTitleFormatter
import com.jalderex.jobs.screens.jobs.inlinesearch.search.SearchEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InlineSearchFragment : BaseFragment(){
    override val layoutId: Int = R.layout.fragment_inline_search
    override val screenName: String = "SearchInlineView"

    private val args: InlineSearchArgs by navArgs()
    private val viewModel: InlineSearchViewModel by viewModel {
        // The three navigation arguments are passed by position, so their order must match the
        // order in which the Koin definition reads them.
        parametersOf(args.searchInlineArgs.currentJobTitle, args.searchInlineArgs.currentLocation, args.searchInlineArgs.source)
    }
    private val binding: FragmentInlineSearchBinding by viewBinding(FragmentInlineSearchBinding::bind)
    /**
     * Both launchers are registered as field initializers because Android only allows
     * registerForActivityResult before the fragment is created; launching them later is allowed.
     */
    private val resolutionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleResolutionResult(result)
        }
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        handlePermissionsResult(permissions)
    }

    private fun handlePermissionsResult(permissions: Map<String, Boolean>) {
        // The second argument is true when at least one of the two requested permissions was
        // granted. For example, fine location denied and coarse location granted still counts as
        // granted. The refresh is the block handed to checkLocationPermission.
        checkLocationPermission(
            this,
            permissions.values.any { it },
        ) {
            viewModel.refresh()
        }
    }

    private fun handleResolutionResult(result: ActivityResult) {
        // A cancelled or dismissed resolution dialog leaves the view model untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The renderer is built per view and holds this binding, so it must not outlive the view;
        // suggestion taps go straight back to the view model.
        val renderer = InlineSearchRenderer(binding, onSuggestionItemClicked = { location ->
            viewModel.onSuggestionClicked(location)
        })

        showKeyboard(binding.inlineSearchJobTitle)

        setupListeners()
        observeViewModel(renderer)

        binding.inlineSearchCurrentLocation.setOnClickListener(::onCurrentLocationClick)
        binding.inlineSearchClear.setOnClickListener(::onClearClick)
        binding.inlineSearchBack.setOnClickListener(::onBackClick)
        binding.inlineSearchButton.setOnClickListener(::onSearchClick)
    }

    private fun observeViewModel(renderer: InlineSearchRenderer) {
        (viewScope).launchWhenStarted {
            viewModel.state.collect {
                renderer.render(it)
            }
        }

        (viewScope).launchWhenStarted {
            viewModel.searchEvents.collectEvents { event ->
                handleSearchEvent(event)
            }
        }
        (viewScope).launchWhenStarted {
            viewModel.navigationEvents.collectEvents {
                handleNavigation(it)
            }
        }
    }

    private fun handleNavigation(event: InlineSearchViewModel.Event) {
        when (event) {
            InlineSearchViewModel.Event.Close -> {
                hideKeyboard()
                findNavController().navigateUp()
            }

            is InlineSearchViewModel.Event.Result -> {
                // This only publishes the chosen title and location for the previous destination
                // to read. It does not pop this screen; leaving it is up to a separate Close
                // event.
                findNavController().setNavigationResult(
                    InlineSearchResult(
                        jobTitle = event.jobTitle,
                        location = event.jobLocation,
                    )
                )
            }

            is InlineSearchViewModel.Event.Search -> {
                // The jobs screen gets the inlined query text and only the location's name, not
                // the whole location object.
                val action = InlineSearchDirections.actionToJobs(
                    source = event.source,
                    jobTitle = event.query.inlinedQuery,
                    location = event.query.location.name,
                )
                findNavController().navigateSafely(action)
            }
        }
    }

    private fun setupListeners() {
        binding.inlineSearchJobTitle.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry when setText below triggers this watcher again
            private var isFormatting = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The watcher's own setText below re-enters afterTextChanged synchronously, and
                // this early return keeps that nested call from formatting again or notifying the
                // view model a second time.
                if (isFormatting) return
                isFormatting = true

                val raw = s.toString()
                // The order is format, then sanitize, then normalize, each step working on the
                // previous one's output.
                val formatted = JobTitleFormatter.normalize(JobTitleFormatter.sanitize(JobTitleFormatter.format(raw)))

                // Replacing the text only when it differs avoids needless setText calls. The caret
                // is then moved to position formatted.length, so after a change the user keeps
                // typing at the end.
                if (formatted != raw) {
                    binding.inlineSearchJobTitle.setText(formatted)
                    binding.inlineSearchJobTitle.setSelection(formatted.length)
                }

                // The view model always receives the formatted value, whether or not the field was
                // rewritten, and exactly once per user edit.
                viewModel.onJobTitleChanged(formatted)
                isFormatting = false
            }
        })
        binding.inlineSearchJobTitle.setOnFocusChangeListener(::onJobTitleFocusChange)

        binding.inlineSearchLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Location text goes to the view model as typed, with no formatting.
            override fun afterTextChanged(s: Editable?) =
                viewModel.onLocationChanged(s.toString())
        })
        binding.inlineSearchLocation.setOnFocusChangeListener(::onLocationFocusChange)

        // One listener serves both fields, so an editor action in either field submits the same
        // search.
        val editorActionListener = TextView.OnEditorActionListener(::onEditorAction)
        binding.inlineSearchLocation.setOnEditorActionListener(editorActionListener)
        binding.inlineSearchJobTitle.setOnEditorActionListener(editorActionListener)
    }

    private fun onJobTitleFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) viewModel.onJobTitleFocused()
    }

    private fun onLocationFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) viewModel.onLocationFocused()
    }

    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Every action id and key event is treated as a submit; the arguments are ignored.
        viewModel.onSearchSubmitted()
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false
    }

    private fun onCurrentLocationClick(view: View) {
        viewModel.onCurrentLocationClicked()
    }

    private fun onClearClick(view: View) {
        viewModel.onClearClicked()
    }

    private fun onBackClick(view: View) {
        viewModel.onBackClicked()
    }

    private fun onSearchClick(view: View) {
        viewModel.onSearchClicked()
    }

    private fun handleSearchEvent(event: SearchEvent) {
        when (event) {
            SearchEvent.ErrorMessage -> {
                // requireView throws when there is no view, but these events only arrive through
                // view-scoped collectors.
                val view = requireView()
                showError(view, anchorView = binding.inlineSearchSnackbarAnchor)
            }

            SearchEvent.Message -> {
                val view = requireView()
                showMessage(view, anchorView = binding.inlineSearchSnackbarAnchor)
            }

            SearchEvent.LocationError -> {
                val view = requireView()
                showLocationError(
                    view = view,
                    title = getString(R.string.obtainLocationErrorTitle),
                    description = getString(R.string.obtainLocationErrorDescription),
                    anchorView = binding.inlineSearchSnackbarAnchor,
                )
            }

            is SearchEvent.Dismissed -> {
            }

            is SearchEvent.ResolutionRequired -> {
                // The intent sender carried by the event's exception is launched, and its outcome
                // comes back to handleResolutionResult.
                resolutionLauncher.launch(
                    IntentSenderRequest.Builder(event.exception.resolution.intentSender).build()
                )
            }

            SearchEvent.RequestLocationPermission -> {
                // Both fine and coarse location are requested together, and the resulting map is
                // handed to handlePermissionsResult.
                permissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    )
                )
            }
        }
    }
}
