/*
 * Launches the system document picker for CV files and turns its activity result into a
 * FilePickResult. The fragment calls launchFilePicker, then passes its onActivityResult arguments
 * to handleActivityResult, which matches the request code. On success, the picked content URI is
 * opened as an input stream and paired with its display name. The stream is handed to the caller
 * inside FileWasOpened, so the caller must close it.
 */
package com.jalderex.jobs.feature.cv.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.jalderex.jobs.utils.saf.queryDisplayName
import timber.log.Timber
import java.io.FileNotFoundException

fun Fragment.launchFilePicker() {
    startActivityForResult(
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type lets EXTRA_MIME_TYPES below narrow the picker to the CV file
            // types.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, CvFileTypes.mimeTypeKeys)
        },
        REQUEST_CODE_FILE_PICKER
    )
}

internal fun Fragment.handleActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
) = when (requestCode) {
    // Only this request code is handled; any other code gives NotHandled, so the fragment can
    // route that result elsewhere.
    REQUEST_CODE_FILE_PICKER -> handleFilePickResult(resultCode, data)
    else -> FilePickResult.NotHandled
}

private fun Fragment.handleFilePickResult(resultCode: Int, data: Intent?): FilePickResult =
    if (resultCode != Activity.RESULT_OK || data == null) {
        FilePickResult.Cancelled
    } else {
        data.data
            ?.let { uri: Uri ->
                val stream = try {
                    requireActivity().application.contentResolver.openInputStream(uri)
                } catch(e: FileNotFoundException) {
                    Timber.e(e)
                    // Because let is inline, this return leaves handleFilePickResult itself, not
                    // just the lambda.
                    return FilePickResult.Failed
                }
                val fileName = try {
                    requireContext().contentResolver
                        .queryDisplayName(uri)
                } catch (e: Exception) {
                    // The stream is closed before rethrowing, so a failing name query does not
                    // leave it open.
                    stream?.close()
                    throw e
                }
                if (stream != null && fileName != null) {
                    FilePickResult.FileWasOpened(
                        fileName = fileName,
                        content = stream
                    )
                } else {
                    // A missing stream or name makes the lambda yield null, which the elvis
                    // operator below turns into Failed.
                    stream?.close()
                    null
                }
            }
            ?: FilePickResult.Failed
    }

private const val REQUEST_CODE_FILE_PICKER = 1
