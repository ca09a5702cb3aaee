/*
 * Shows one job's details by rendering the view model's stateFlow: a placeholder while loading, a
 * snackbar on error, and the content with banner and logo once loaded. Results returned from the
 * application journey and profile screens are passed to the view model or turned into navigating
 * up. Two coroutines tied to the view lifecycle collect the same stateFlow: one switches between
 * placeholder and content, and the other shows or hides the map group and places a marker. When
 * hideImage is set, the loaded banner bitmap is analysed off the main thread to pick the title
 * text colour.
 */
package com.jalderex.jobs.screens.jobs.details

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.observeResult
import com.jalderex.jobs.components.thirdparty.awaitMap
import com.jalderex.jobs.components.thirdparty.glide.GlideImageLoader
import com.jalderex.jobs.components.thirdparty.glide.doOnResourceReady
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.databinding.FragmentJobDetailsBinding
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyScreenResult
import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.details.ui.process
import com.jalderex.jobs.screens.jobs.loadLogo
import com.jalderex.jobs.screens.manage.profile.ProfileSuccessfullyUpdatedResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class JobDetailsFragment : Fragment(R.layout.fragment_job_details) {

    private val viewModel: JobDetailsViewModel by viewModel()
    private val dispatcher: CoroutineDispatcher by inject()
    private val glideImageLoader: GlideImageLoader by inject()
    private val args: JobDetailsFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentJobDetailsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each leave reason leads to hiding the job, opening a similar job or navigating up, while
        // an interrupted journey only shows a snackbar and the screen stays open.
        observeResult<ApplicationJourneyScreenResult> { result ->
            when (result) {
                is ApplicationJourneyScreenResult.LeaveParentScreen -> exitScreen()
                is ApplicationJourneyScreenResult.UserConfirmedLeavingJobDetailsScreen -> when (result.reason) {
                    is LeaveJobDetailsReason.HideJob -> hideJob()
                    is LeaveJobDetailsReason.NavigateToSimilarJob -> navigateToSimilarJob(result.reason.jobId)
                    is LeaveJobDetailsReason.ExitFromJobDetails -> exitScreen()
                }
                is ApplicationJourneyScreenResult.ApplicationJourneyStepCompleted ->
                    viewModel.onApplicationJourneyStepCompleted(result.step)
                ApplicationJourneyScreenResult.InterruptedBecauseOfError ->
                    showSnackbar(binding.coordinatorLayout, binding.snackbarAnchor)
            }
        }

        // A result whose isProfileUpdated is false is ignored, so the view model hears only about
        // real updates.
        observeResult<ProfileSuccessfullyUpdatedResult> { result ->
            if (result.isProfileUpdated) {
                viewModel.onProfileUpdated()
            }
        }

        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                when (state) {
                    JobDetailsState.Loading -> showLoadingState()
                    JobDetailsState.Error -> showErrorState()
                    is JobDetailsState.Loaded -> onApplyStateLoaded(state)
                }
            }
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

        viewLifecycleOwner.lifecycleScope.launch {
            val supportMapFragment = getSupportMapFragment()
            // The map is requested once and awaited each time a location has to be shown
            val map = async { supportMapFragment.awaitMap() }
            // Any state other than Loaded with a non-null geoLocation hides the map group, so
            // Loading and Error states hide it too.
            viewModel.stateFlow.collect { state ->
                if (state is JobDetailsState.Loaded && state.job.geoLocation != null) {
                    binding.jobDetailsContentRoot.mapsGroup.isVisible = true
                    val geoLocation = state.job.geoLocation
                    val latLng = LatLng(geoLocation.latitude, geoLocation.longitude)
                    // The first matching Loaded state suspends until the map is ready, and later
                    // states reuse that same map instance.
                    onMapReady(map.await(), latLng)
                } else {
                    binding.jobDetailsContentRoot.mapsGroup.isVisible = false
                }
            }
        }
    }

    fun exitScreen() {
        findNavController().navigateUp()
    }

    private fun hideJob() {
        viewModel.hideJob()
    }

    private fun navigateToSimilarJob(jobId: Long) {
        viewModel.openSimilarJob(jobId)
    }

    /**
     * Every event other than NavigateBack is ignored.
     */
    private fun handleEvent(event: ScreenEvents) {
        if (event == ScreenEvents.NavigateBack) {
            exitScreen()
        }
    }

    private fun showLoadingState() {
        binding.apply {
            jobDetailsContentRoot.root.isVisible = false
            placeholderLayout.root.isVisible = true
        }
    }

    /**
     * Only the placeholder is hidden, and content visibility stays as the previous state left it,
     * so after Loading the content root remains hidden behind the snackbar.
     */
    private fun showErrorState() {
        binding.placeholderLayout.root.isVisible = false
        showSnackbar(binding.coordinatorLayout, binding.snackbarAnchor)
    }

    /**
     * The image and logo loads are started before the content is made visible, and the placeholder
     * is hidden at the same time.
     */
    private fun onApplyStateLoaded(state: JobDetailsState.Loaded) {
        loadJobImage(state.job.jobImageUrl, state.hideImage)

        loadJobLogo(state.job)

        binding.apply {
            jobDetailsContentRoot.root.isVisible = true
            placeholderLayout.root.isVisible = false
        }
    }

    /**
     * The banner is requested as a bitmap with a branded banner drawable passed to k, and the
     * ready callback is attached only when shouldHideImage is true, so the title colour changes
     * only in that case.
     */
    private fun loadJobImage(jobImageUrl: String, shouldHideImage: Boolean) {
        glideImageLoader.load(binding.jobDetailsContentRoot.jobImageContainer) {
            asBitmap()
                .load(jobImageUrl)
                .f()
                .k(R.drawable.ic_branded_job_banner)
                .apply {
                    if (shouldHideImage) {
                        doOnResourceReady { bitmap, _, _, _, _ ->
                            onBannerBitmapLoaded(bitmap)
                        }
                    }
                }
        }
    }

    private fun loadJobLogo(job: Job) {
        glideImageLoader.load(binding.jobDetailsContentRoot.logoImage) {
            loadLogo(job.logoUrl, binding.jobDetailsContentRoot.logoImageContainer)
        }
    }

    /**
     * process runs on the injected dispatcher, and its Boolean picks the colour: true gives black
     * title text, false gives white. If the view is destroyed before process finishes, the launch
     * is cancelled and no colour is set.
     */
    private fun onBannerBitmapLoaded(bitmap: Bitmap) {
        viewLifecycleOwner.lifecycleScope.launch {
            val isDarkColor = withContext(dispatcher) { process(bitmap) }
            binding.jobDetailsContentRoot.titleTextView.setTextColor(
                if (isDarkColor) requireContext().getColor(R.color.black) else Color.WHITE
            )
        }
    }

    /**
     * clear removes the previous marker, so repeated Loaded states leave exactly one marker, and
     * the camera then jumps to the point without animation.
     */
    private fun onMapReady(map: GoogleMap, latLng: LatLng) {
        map.clear()
        map.addMarker(MarkerOptions().position(latLng))
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /**
     * The layout must hold a SupportMapFragment under map_container: if it is absent, the non-null
     * assertion throws a NullPointerException, and if another fragment type is there, the cast
     * throws a ClassCastException.
     */
    private fun getSupportMapFragment(): SupportMapFragment =
        childFragmentManager.findFragmentById(R.id.map_container)!! as SupportMapFragment
}
