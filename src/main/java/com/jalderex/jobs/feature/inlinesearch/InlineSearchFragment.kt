/*
 * Runs a two-field search screen, job title and location, that passes edits, focus changes, clicks
 * and editor actions to an InlineSearchViewModel built from the title, location and origin screen
 * in the navigation arguments. Three collectors tied to the view lifecycle render UI state, react
 * to one-shot search actions (snackbars, a location permission request, or a resolution intent)
 * and carry out navigation events. Job title text is normalized on each edit and written back
 * before the model sees it, while location text goes through unchanged. Results of the two
 * activity launchers feed back into the model's location lookup and result-code handling.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showErrorWithMessages
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.InlineSearchBinding
import com.jalderex.jobs.feature.inlinesearch.search.SearchAction
import com.jalderex.jobs.feature.jobs.cleanEntry
import com.jalderex.jobs.feature.jobs.normalizeCommaList
import com.jalderex.jobs.feature.jobs.normalizeDelimiters
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import com.jalderex.jobs.utils.location.requestLocationPermission
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class InlineSearchFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId = R.layout.fragment_inline_search
    /**
     * Holds the navigation arguments, despite the name; its search field supplies the initial
     * title, location and comesFromScreen used when building the model and in onViewCreated.
     */
    private val viewModel: InlineSearchFragmentArgs by navArgs()
    /**
     * Koin creates the model lazily on first access, reading the three parameters from the
     * navigation arguments at that moment.
     */
    private val viewModelInstance: InlineSearchViewModel by viewModel {
        parametersOf(
            viewModel.search.jobTitle,
            viewModel.search.jobLocation,
            viewModel.search.comesFromScreen
        )
    }
    private val binding by viewBinding(InlineSearchBinding::bind)
    /**
     * Both launchers are registered as property initializers, before the fragment is created,
     * which the Activity Result API requires; registering later throws. The result code from the
     * launched intent sender goes straight to onResultCode.
     */
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            viewModelInstance.onResultCode(result.resultCode)
        }
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            // Any of the two requested permissions are enough to allow
            val coarsePermissionGranted = !result.isEmpty() && result.any { it.value }
            // The granted flag and the lookup are both handed to requestLocationPermission, which
            // decides whether lookUpCurrentLocation runs.
            requestLocationPermission(coarsePermissionGranted) {
                viewModelInstance.lookUpCurrentLocation()
            }
        }

    /**
     * GoBack pops with an InlineSearchResult for the previous screen, Dismiss navigates up without
     * a result, and OpenListResultScreen moves forward to the results list.
     */
    private fun handleNavigationEvent(event: InlineSearchViewModel.NavigationEvent) {
        when (event) {
            is InlineSearchViewModel.NavigationEvent.GoBack -> {
                findNavController().setResultAndPop(
                    InlineSearchResult(
                        event.jobTitle,
                        event.jobLocation,
                        event.comesFromScreen
                    )
                )
            }

            InlineSearchViewModel.NavigationEvent.Dismiss -> {
                hideKeyboard()
                findNavController().navigateUp()
            }

            is InlineSearchViewModel.NavigationEvent.OpenListResultScreen -> {
                // Only title and location go into the results arguments; the event's
                // comesFromScreen is not carried forward.
                val direction =
                    InlineSearchFragmentDirections.actionInlineSearchToJobSearchResult(
                        JobsListArguments.SearchByProvidedValues(
                            jobTitle = event.jobTitle,
                            jobLocation = event.jobLocation
                        )
                    )
                findNavController().navigateSafeDirections(direction)
            }
        }
    }

    /**
     * Each flow gets its own coroutine so one collector never blocks another; launchWhenStarted
     * runs each block only while the lifecycle is at least STARTED.
     */
    private fun observeViewModel(inlineSearchView: InlineSearchView) {
        viewLifecycle.launchWhenStarted {
            viewModelInstance
                .uiStateFlow
                .collect { state ->
                    inlineSearchView.render(state)
                }
        }

        viewLifecycle.launchWhenStarted {
            viewModelInstance
                .actions
                .collectConsumable { event ->
                    when (event) {
                        SearchAction.Idle -> showSomethingWrong(
                            requireView(),
                            binding.inlineSearchSnackbarAnchor
                        )

                        // Asks for fine and coarse location together; the outcome comes back
                        // through permissionLauncher.
                        SearchAction.Cancelled -> {
                            val permissions = arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                            permissionLauncher.launch(permissions)
                        }

                        SearchAction.Dismissed -> showErrorWithMessages(
                            requireView(),
                            getString(R.string.obtainLocationErrorTitle),
                            getString(R.string.obtainLocationErrorDescription),
                            binding.inlineSearchSnackbarAnchor
                        )

                        is SearchAction.LocationResolvableError -> {
                            // The exception's resolution pending intent is launched as an intent
                            // sender so the system can show its dialog; the outcome returns via
                            // locationLauncher to onResultCode.
                            val intentSender = event.exception.resolution.intentSender
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                            locationLauncher.launch(intentSenderRequest)
                        }

                        SearchAction.Refreshed -> showNoInternet(
                            requireView(),
                            binding.inlineSearchSnackbarAnchor
                        )

                        is SearchAction.GoBack -> Unit
                        // GoBack and a null event cause no UI change here, listed so the when
                        // covers every case.
                        null -> Unit
                    }
                }
        }

        viewLifecycle.launchWhenStarted {
            viewModelInstance
                .navigationEventsFlow
                .collectConsumable { event ->
                    event?.let(::handleNavigationEvent)
                }
        }
    }

    private fun setupListeners() {
        // Each job title edit is normalized in three steps: delimiters first, then cleanEntry,
        // then normalizeCommaList on that result.
        binding.inlineSearchJobTitle.addTextChangedListener(object : TextWatcher {
            // Guards against re-entry when the cleaned text is written back
            private var isUpdating = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Not used
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // We will use afterTextChanged instead for formatting
            }

            override fun afterTextChanged(editable: Editable?) {
                // setText below calls this watcher again synchronously; the flag makes that nested
                // call return at once instead of reprocessing the text recursively.
                if (isUpdating) return
                isUpdating = true

                val input = editable.toString()
                val normalized = normalizeDelimiters(input)
                val cleaned = normalizeCommaList(cleanEntry(normalized))

                // Writing back only when the text differs avoids a redundant setText; after a
                // write the cursor is moved to the end, since setText resets the selection.
                if (cleaned != input) {
                    binding.inlineSearchJobTitle.setText(cleaned)
                    binding.inlineSearchJobTitle.setSelection(cleaned.length)
                }

                // The model always gets the cleaned value, whether or not the field was rewritten.
                viewModelInstance.updateQuery2(cleaned)

                isUpdating = false
            }
        })

        // Focus gain tells the model which field is active; losing focus is not reported.
        binding.inlineSearchJobTitle.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModelInstance.selectTitle()
            }
        }

        binding.inlineSearchLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // Location text reaches the model raw, with no normalization.
                viewModelInstance.updateQuery(editable.toString())
            }
        })

        binding.inlineSearchLocation.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModelInstance.selectLocation()
            }
        }

        // Returning false reports the action as not consumed, so the TextView's default handling
        // still runs after submitSearch.
        val editorActionListener = TextView.OnEditorActionListener { _, _, _ ->
            viewModelInstance.submitSearch()
            false
        }

        // The same listener on both fields means an editor action in either one submits the
        // search.
        binding.inlineSearchLocation.setOnEditorActionListener(editorActionListener)
        binding.inlineSearchJobTitle.setOnEditorActionListener(editorActionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view helper gets the binding and a reference to the model's search method to call.
        val inlineSearchView = InlineSearchView(binding, viewModelInstance::search)

        // Arriving from the add-location message puts the keyboard on the location field; any
        // other origin focuses the job title.
        if (viewModel.search.comesFromScreen is ComesFromScreen.JobListResultScreenAddLocationMessage) {
            showKeyboard(binding.inlineSearchLocation)
        } else {
            showKeyboard(binding.inlineSearchJobTitle)
        }

        // Listeners are attached before the collectors start, so the first rendered state meets
        // fields that already report edits.
        setupListeners()

        observeViewModel(inlineSearchView)

        binding.inlineSearchCancel.setOnClickListener {
            // Dismissal goes through the model, which answers with a Dismiss navigation event
            // handled above.
            viewModelInstance.sendDismiss()
        }
        binding.inlineSearchJobTitleClear.setOnClickListener {
            // The title clear button calls clearQuery2 and the location clear button calls
            // clearQuery, matching updateQuery2 and updateQuery in the watchers.
            viewModelInstance.clearQuery2()
        }
        binding.inlineSearchLocationClear.setOnClickListener {
            viewModelInstance.clearQuery()
        }
        binding.inlineSearchSearchView.setOnClickListener {
            viewModelInstance.submitSearch()
        }
    }
}
