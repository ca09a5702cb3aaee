package com.jalderex.jobs.feature.jobdetails

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.databinding.JobDetailsBinding
import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsAdapter
import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsState
import com.jalderex.jobs.feature.jobs.data.BrandedJobAppearance
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.utils.extensions.observeConsumable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The job details screen. The state comes from [JobDetailsViewModel]; the helper classes in this
 * package (ScreenEventCollector, MapLocationCollector, ToolbarContent, image loaders, result
 * handlers) call back into it.
 */
class JobDetailsFragment : Fragment(R.layout.job_details) {

    private val args: JobDetailsFragmentArgs by navArgs()

    internal val viewModel: JobDetailsViewModel by viewModel {
        parametersOf(args.jobId, false, args.source)
    }

    private val imageLoader: ImageLoader by inject { parametersOf(this) }

    private var _binding: JobDetailsBinding? = null
    internal val binding: JobDetailsBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = JobDetailsBinding.bind(view)

        binding.toolbar.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { ToolbarContent(this@JobDetailsFragment)() } }
        }
        binding.applyButton.setOnClickListener { viewModel.onApplyClicked() }
        binding.jobDetailsContentRoot.hideButton.setOnClickListener { viewModel.onHideClicked() }
        binding.jobDetailsContentRoot.jobDetailsTrainingCourseHideButton.setOnClickListener {
            viewModel.onHideTrainingCoursesClicked()
        }

        val similarJobsAdapter = SimilarJobsAdapter { job -> viewModel.onSimilarJobClicked(job) }
        binding.jobDetailsContentRoot.similarJobsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = similarJobsAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.collect(ScreenEventCollector(this@JobDetailsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.similarJobsFlow.collect { state ->
                val jobs = (state as? SimilarJobsState.Content.SimilarJobs)?.jobs.orEmpty()
                binding.jobDetailsContentRoot.similarJobsGroup.isVisible =
                    args.showSimilarJobs && jobs.isNotEmpty()
                similarJobsAdapter.content = jobs
            }
        }
        (childFragmentManager.findFragmentById(R.id.jobMapFragment) as? SupportMapFragment)?.let { mapFragment ->
            viewLifecycleOwner.lifecycleScope.launch {
                val map = async { MapFragmentAwaiter(mapFragment)() }
                viewModel.uiFlow.collect(MapLocationCollector(this@JobDetailsFragment, map))
            }
        }
        viewModel.effects.observeConsumable(viewLifecycleOwner, EventHandlerReference(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    internal fun showLoading() {
        binding.jobDetailsLoadingIndicator.isVisible = true
        binding.jobDetailsContent.isVisible = false
        binding.loadingError.isVisible = false
    }

    internal fun showFailed() {
        binding.jobDetailsLoadingIndicator.isVisible = false
        binding.jobDetailsContent.isVisible = false
        binding.loadingError.isVisible = true
    }

    internal fun showDataReady(state: ScreenState.DataReady) {
        val job = state.job
        binding.jobDetailsLoadingIndicator.isVisible = false
        binding.loadingError.isVisible = false
        binding.jobDetailsContent.isVisible = true
        with(binding.jobDetailsContentRoot) {
            jobDetailsJobTitle.text = job.jobTitle
            companyNameText.text = job.companyName
            salaryText.text = job.displaySalary
            location.text = job.displayLocation
            jobDescription.text = job.description
            jobDetailsTrainingCourseGroup.isVisible =
                state.trainingCourseNoteState is TrainingCourseNoteState.NoteState
        }
        binding.applyButton.isVisible = job.jobState != JobStatus.WITHDRAWN
        LogoImageLoader(job, this)(Glide.with(this)).into(binding.jobDetailsContentRoot.logoImage)
        when (val appearance = job.brandedDetails?.appearance) {
            is BrandedJobAppearance.ImageOnly -> appearance.image
            is BrandedJobAppearance.ImageAndColor -> appearance.image
            else -> null
        }?.let { banner ->
            imageLoader.loadInto(binding.brandedJobImage, BannerImageLoader(banner, true, this))
        }
    }

    internal fun onBannerBitmapReady(bitmap: Bitmap) {
        viewLifecycleOwner.lifecycleScope.launch {
            val color = BitmapConversionCoroutine(bitmap)()
            binding.brandedJobImageGradient.setBackgroundColor(color)
        }
    }

    internal fun addMapMarker(map: GoogleMap, position: LatLng) {
        map.clear()
        map.addMarker(MarkerOptions().position(position))
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
        map.setOnMapClickListener { viewModel.onMapClicked(position) }
    }

    internal fun saveJob() {
        viewModel.onSaveClicked()
    }

    internal fun handleEvent(effect: JobDetailsEffect) {
        when (effect) {
            JobDetailsEffect.GoBack -> findNavController().navigateUp()
            is JobDetailsEffect.ShareJob -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.message),
                    null
                )
            )
            is JobDetailsEffect.OpenExternalLink ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.externalLink)))
            is JobDetailsEffect.OpenMapWithOriginPoint -> openMap(effect.location)
            is JobDetailsEffect.OpenMapWithoutOriginPoint -> openMap(effect.location)
            is JobDetailsEffect.NavigateToSimilarJob -> findNavController().navigate(
                JobDetailsFragmentDirections.actionJobDetailsFragmentSelf(effect.jobId, args.source)
            )
            is JobDetailsEffect.StartedApplicationJourney -> Unit
            JobDetailsEffect.ShowNoLongerSavedMessage -> showMessage(R.string.unSaveJobActionSuccessMessage)
            JobDetailsEffect.SomethingWentWrong -> showMessage(R.string.somethingWentWrongToast)
            else -> Unit
        }
    }

    private fun showMessage(message: Int) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun openMap(location: LatLng) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}"))
        )
    }
}
