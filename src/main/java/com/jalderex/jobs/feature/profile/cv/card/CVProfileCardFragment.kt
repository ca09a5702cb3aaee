/*
 * Shows the profile CV card and passes its clicks, file-pick results and replace confirmations to
 * CvCardViewModel. The view model's state flow is drawn through CvCardRenderer, and while it is
 * Ready it also shows or hides a downloading dialog. Its one-off events become dialogs, the file
 * picker, a file viewer or ProfileGroupFragment.ChildrenEvents values passed to sendChildrenEvent.
 * Both flows are collected from onViewCreated on the view lifecycle, and the dialog is dismissed
 * in onDestroyView.
 */
package com.jalderex.jobs.feature.profile.cv.card

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.databinding.CvCardBinding
import com.jalderex.jobs.feature.cv.upload.FilePickResult
import com.jalderex.jobs.feature.cv.upload.ViewFileOutcome
import com.jalderex.jobs.feature.cv.upload.handleActivityResult
import com.jalderex.jobs.feature.cv.upload.launchFilePicker
import com.jalderex.jobs.feature.cv.upload.openFileInViewer
import com.jalderex.jobs.feature.cv.upload.showFileNotSupportedDialog
import com.jalderex.jobs.feature.cv.upload.showFileTooBigDialog
import com.jalderex.jobs.feature.manage.ui.ManageRefreshListener
import com.jalderex.jobs.feature.manage.ui.ReplaceCvDialog
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.*
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ManageRefreshListener so ReplaceCvDialog can start the replace flow.
 */
class CVProfileCardFragment :
    Fragment(R.layout.fragment_profile_card_cv),
    ManageRefreshListener {
    private val viewModel by viewModel<CvCardViewModel>()
    private val binding by viewBinding(CvCardBinding::bind)
    /**
     * The loading dialog now on screen, or null when none is shown; showDownloading replaces it
     * and dismissDialog clears it.
     */
    private var loadingDialog: LifecycleDisposable? = null

    /**
     * dismissAndClear is called on the nullable field, so this can run whether or not a dialog was
     * ever shown.
     */
    private fun dismissDialog() {
        loadingDialog.dismissAndClear()
    }

    private fun collectEvents() {
        viewLifecycle.launch {
            viewModel.eventFlow.collectConsumable {
                when (it) {
                    is CvFileTooBig -> showFileTooBigDialog(
                        megaBytes = it.megabytesLimit
                    )
                    is CvReadyToPreview -> openCvPreview(it)
                    CvUploadFailed -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.CvReplaced)
                    CvDownloadFailed -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.CvUploaded)
                    CvUploadTimeout -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.CvUploadError)
                    // Both outcomes report the same network error to the group.
                    CvUploadCancelled, CvOffline -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    CvUploaded -> launchFilePicker()
                    // The dialog is shown with childFragmentManager, so this fragment is the one
                    // that receives onReplaceCvConfirmed.
                    CvPickFile -> ReplaceCvDialog().show(childFragmentManager, null)
                    is WrongCvType -> showFileNotSupportedDialog(
                        supportedFormats = it.supportedTypes
                    )

                    CvUnknownError, CvServerError -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
                    CvPreviewUnavailable -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.CvProcessingError)
                }
            }
        }
    }

    private fun handleUploadResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handleActivityResult turns the raw request and result codes into a FilePickResult; any
        // result other than an opened file or a failure is ignored.
        when (val result = handleActivityResult(requestCode, resultCode, data)) {
            is FilePickResult.FileWasOpened ->
                viewModel.uploadCvFile(result.fileName, result.content)

            FilePickResult.Failed -> {
                // The view model posts its error event before the parent reports the failed
                // pick.
                viewModel.onFilePickFailed()
                sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
            }

            else -> Unit
        }
    }

    /**
     * Results from the picker opened by launchFilePicker come back through this callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleUploadResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the loading dialog from outliving the view it was shown for.
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new renderer is made for each view, because it holds the binding of the current view.
        val renderer = CvCardRenderer(binding)
        viewLifecycle.launchWhenStarted {
            viewModel.lazyState.collect { state ->
                renderer.render(state)
                // The downloading popup follows the ready state's flag
                if (state is CvCardViewModel.CvCardState.Ready) {
                    if (state.cvDownloadingPopupState) {
                        showDownloading()
                    } else {
                        dismissDialog()
                    }
                }
            }
        }

        // Events are collected apart from state, so a one-off event such as opening the picker is
        // handled whatever state is being drawn.
        collectEvents()
        setupClickListeners()
    }

    /**
     * The empty background, the edit icon and the filled background each start a different flow:
     * add, replace and preview.
     */
    private fun setupClickListeners() {
        binding.cvCardEmptyBackground.setOnClickListener { onUploadClicked() }
        binding.cvCardEditIcon.setOnClickListener { onReplaceClicked() }
        binding.cvCardBackground.setOnClickListener { onPreviewClicked() }
    }

    private fun openCvPreview(event: CvReadyToPreview) {
        val ctx = binding.root.context
        // The preview is tracked only when the viewer reports Success.
        if (ctx.openFileInViewer(event.path, event.fileName) == ViewFileOutcome.Success) {
            viewModel.trackPreviewOpened()
        }
    }

    private fun showDownloading() {
        // The old dialog is dismissed first, so repeated Ready states with the flag set never
        // stack two dialogs.
        loadingDialog.dismissAndClear()
        loadingDialog = LoadingDialogFactory.show(fragment = this, message = getString(R.string.cvDownloading))
    }

    private fun onUploadClicked() {
        viewModel.onAddCvClicked()
    }

    private fun onReplaceClicked() {
        viewModel.onEditCvClicked()
    }

    private fun onPreviewClicked() {
        viewModel.onPreviewCv()
    }

    /**
     * Runs when the user confirms in ReplaceCvDialog, after the edit icon led the view model to
     * emit CvPickFile.
     */
    override fun onReplaceCvConfirmed() {
        viewModel.onReplaceCvClicked()
    }
}
