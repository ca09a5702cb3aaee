/*
 * Fragment extensions that show the user-facing feedback of the CV upload flow: dialogs for
 * unsupported formats and oversized files, and snackbars for submit failure, replace or upload
 * success, and no connection. Each one calls requireContext or requireView, so it must only be
 * called while the fragment is attached with a view. The optional anchor view is passed through to
 * position the snackbar.
 */
package com.jalderex.jobs.feature.cv.upload

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.OkDialog
import com.jalderex.jobs.components.ui.snackbar.showBigSnackbar
import com.jalderex.jobs.components.ui.snackbar.showErrorWithMessages
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.utils.extensions.stripTrailingZeros

internal fun Fragment.showFileNotSupportedDialog(
    supportedFormats: List<String>,
    okClicked: () -> Unit = {},
) {
    OkDialog(requireContext())
        .setTitleText(getString(
            R.string.cvFileNotSupportedHeader))
        .setMessage(
            HtmlCompat.fromHtml(
                getString(R.string.cvFileNotSupportedBody, supportedFormats.joinToString(", ")),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        )
        .setOnOkClick { okClicked() }
        .show()
}

fun Fragment.showSubmitFailedSnackbar(anchorView: View? = null) {
    showErrorWithMessages(
        requireView(),
        getString(R.string.submitApplicationProcessingFailedTitle),
        getString(R.string.submitApplicationProcessingFailedDescription),
        anchor = anchorView,
    )
}

internal fun Fragment.showReplaceSuccessSnackbar(anchorView: View? = null) {
    showSuccess(
        requireView(),
        getString(R.string.cvReplaceSuccess),
        anchor = anchorView,
    )
}

fun Fragment.showUploadSuccessSnackbar(anchorView: View? = null) {
    showSuccess(
        requireView(),
        getString(R.string.cvUploadSuccess),
        anchor = anchorView,
    )
}

fun Fragment.showFileTooBigDialog(megaBytes: Float) {
    OkDialog(requireContext())
        .setTitleText(getString(R.string.cvFileIsTooBigTitle))
        .setMessage(
            getString(R.string.cvFileIsTooBigBody, stripTrailingZeros(megaBytes.toString()))
        )
        .show()
}

fun Fragment.showNoInternetSnackbar(anchorView: View? = null) {
    showBigSnackbar(
        view = requireView(),
        primaryText = getString(R.string.cvUploadNoInternetHeader),
        secondaryText = getString(R.string.cvUploadNoInternetBody),
        iconRes = R.drawable.ic_cross_something_went_wrong_error,
        iconTint = resources.getColor(R.color.shade_01, null),
        anchor = anchorView,
    )
}
