/*
 * Shows a profile card for the user's CV and passes taps on its replace, delete and upload buttons
 * to the view model. Two coroutines started in onViewCreated collect from the view model: profile
 * states are drawn through a binder and open or close a download progress dialog, and upload
 * events open the file picker or dialogs, or are forwarded to the parent profile group. A picked
 * file returns through onActivityResult and is handed to the view model, which may later emit an
 * upload request that this fragment resolves. Both jobs and the progress dialog are released in
 * onDestroyView.
 */
package com.jalderex.jobs.screens.manage.profile.cv.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectEach
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.dismissLink
import com.jalderex.jobs.databinding.FragmentProfileCardCvBinding
import com.jalderex.jobs.screens.manage.cv.upload.CvPickResult
import com.jalderex.jobs.screens.manage.cv.upload.CvPicker
import com.jalderex.jobs.screens.manage.cv.upload.CvUploadDialogs
import com.jalderex.jobs.screens.manage.cv.upload.CvUploadResolver
import com.jalderex.jobs.screens.manage.cv.upload.CvUploadResult
import com.jalderex.jobs.screens.manage.profile.cv.card.CVProfileViewModel.ProfileState
import com.jalderex.jobs.screens.manage.profile.cv.card.CVProfileViewModel.UploadEvent
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.screens.manage.profile.profilegroup.sendChildEvent
import com.jalderex.jobs.screens.manage.ui.ErrorDialogFragment
import com.jalderex.jobs.screens.manage.ui.ScreenNamed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CVProfileCardFragment : Fragment(
    R.layout.fragment_profile_card_cv
),
    ScreenNamed {

    private val viewModel: CVProfileViewModel by viewModel()

    private val binding by viewBinding(FragmentProfileCardCvBinding::bind)

    /**
     * Handle to the download dialog currently shown, or null before one is shown, kept so the
     * dialog can be dismissed when a new one opens or the view is destroyed.
     */
    private var downloadLink: LinkToObjectWithLifecycle? = null

    /**
     * Collectors tied to the current view; onDestroyView cancels and clears them so a recreated
     * view does not keep collectors bound to the old binding.
     */
    private val viewJobs = mutableListOf<Job>()

    private fun setupClicks() {
        binding.replaceButton.setOnClickListener {
            viewModel.replaceCv()
        }
        binding.deleteButton.setOnClickListener {
            viewModel.deleteCv()
        }
        binding.uploadButton.setOnClickListener {
            viewModel.uploadCv()
        }
    }

    private fun handleUploadRequest(event: UploadEvent.UploadRequest) {
        // The resolver gets the uri and file name carried by the event, and its two outcomes are
        // reported back to the view model.
        val result = CvUploadResolver.resolve(
            fragment = this,
            uri = event.uri,
            fileName = event.fileName
        )
        when (result) {
            CvUploadResult.Success -> viewModel.onUploadSucceeded()
            CvUploadResult.Failure -> viewModel.onUploadFailed()
        }
    }

    private fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker maps the raw activity result to one of four outcomes; Ignored ones are
        // dropped without touching the view model.
        val result = CvPicker.resolveResult(this, requestCode, resultCode, data)
        when (result) {
            is CvPickResult.Picked -> viewModel.onFileSelected(result.uri, result.fileName)
            // A failed pick both informs the view model and tells the parent group to show its
            // generic error.
            CvPickResult.Failed -> {
                viewModel.onUploadError()
                sendChildEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
            }
            CvPickResult.Cancelled -> viewModel.onCancelled()
            CvPickResult.Ignored -> Unit
        }
    }

    @Suppress("DEPRECATION")
    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("super.onActivityResult(requestCode, resultCode, data)")
    )
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first, then this fragment's own handling runs.
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes any open download dialog before the view is gone.
        dismissDownloading()
        viewJobs.forEach { it.cancel() }
        viewJobs.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binder = CVProfileBinder(binding)
        // The job is added to viewJobs so onDestroyView can cancel it.
        viewJobs += CoroutineScopes.lifecycleScope(this).launch {
            viewModel.profileStates()
                .collect { state ->
                    binder.bind(state)
                    // Show or hide the download progress as the state changes
                    if (state is ProfileState.Downloading) {
                        // Only Downloading states toggle the dialog; any other state leaves it as
                        // it is.
                        if (state.isDownloading) {
                            showDownloading()
                        } else {
                            dismissDownloading()
                        }
                    }
                }
        }
        // Event collection and click listeners are set up after the state collector, once the
        // binding exists.
        observeEvents()
        setupClicks()
    }

    private fun dismissDownloading() {
        downloadLink.dismissLink()
    }

    private fun showDownloading() {
        // Closes any earlier dialog first, so two Downloading states with isDownloading true in a
        // row leave one dialog open, not two.
        downloadLink.dismissLink()
        downloadLink = DialogFactory.showDownloading(
            this,
            getString(R.string.cvDownloading)
        )
    }

    private fun observeEvents() {
        viewJobs += CoroutineScopes.lifecycleScope(this).launch {
            // The when is passed as an argument, so it is used as an expression and every
            // UploadEvent case must be listed.
            viewModel.uploadEvents().collectEach { event ->
                KotlinDefaults.exhaustive(
                    when (event) {
                        is UploadEvent.ShowError -> {
                            CvUploadDialogs.showError(this@CVProfileCardFragment, event.message)
                        }
                        is UploadEvent.RetryableError -> {
                            // The view model is told the retry dialog is shown before it opens;
                            // choosing retry then calls onRetry.
                            viewModel.onRetryShown()
                            CvUploadDialogs.showRetry(this@CVProfileCardFragment, event.message) {
                                viewModel.onRetry()
                            }
                        }
                        UploadEvent.Replaced -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.CvReplaced)
                        }
                        UploadEvent.UploadError -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.CvUploadError)
                        }
                        UploadEvent.ProcessingError -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.CvProcessingError)
                        }
                        UploadEvent.Uploaded -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.CvUploaded)
                        }
                        is UploadEvent.UploadRequest -> handleUploadRequest(event)
                        // Failure and Unknown both give the parent the same generic error.
                        UploadEvent.Failure, UploadEvent.Unknown -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
                        }
                        // Both network cases give the parent the same network error.
                        UploadEvent.NetworkFailure, UploadEvent.NetworkUnavailable -> {
                            sendChildEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                        }
                        UploadEvent.ChooseFile -> {
                            CvPicker.pickFile(this@CVProfileCardFragment)
                        }
                        // The dialog is shown with a null tag through the child fragment manager.
                        UploadEvent.ShowDialog -> ErrorDialogFragment().show(childFragmentManager, null)
                    }
                )
            }
        }
    }

    override fun screenName() {
        // The screen-naming callback is passed straight to the view model.
        viewModel.onScreenNamed()
    }
}
