/*
 * Opens the system document picker limited to CV mime types and turns its outcome into a
 * FileResult. The launcher callback maps each UriResult. A picked uri is opened through the
 * content resolver and paired with its display name. Cancellation and failure pass straight
 * through. The launcher is created during composition and launched later with Unit.
 */
package com.jalderex.jobs.components.compose.events

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.jalderex.jobs.feature.cv.upload.CvFileTypes
import com.jalderex.jobs.utils.saf.queryDisplayName
import java.io.FileNotFoundException
import java.io.InputStream
import timber.log.Timber

@Composable
fun rememberOpenCvLauncher(onResult: (FileResult) -> Unit): ManagedActivityResultLauncher<Unit, UriResult> {
    val context = LocalContext.current
    return rememberLauncherForActivityResult(
        OpenDocumentContract(CvFileTypes.mimeTypeKeys)
    ) { uriResult ->
        onResult(
            when (uriResult) {
                is UriResult.Success -> openDocument(context, uriResult.uri)
                UriResult.UriCancelled -> FileResult.FileCancelled
                UriResult.UriFailed -> FileResult.FileFailed
            }
        )
    }
}

private fun openDocument(context: Context, uri: Uri): FileResult {
    var inputStream: InputStream? = null
    try {
        // A missing file is only logged. The stream stays null and the result becomes FileFailed.
        inputStream = context.contentResolver.openInputStream(uri)
    } catch (e: FileNotFoundException) {
        Timber.e(e)
    }

    // The display name is still queried when no stream opened, but both values must be non-null
    // for Success.
    val fileName = context.contentResolver.queryDisplayName(uri)
    return if (inputStream != null && fileName != null) {
        FileResult.Success(fileName, inputStream)
    } else {
        // A stream that opened while the name lookup returned null is closed here, because it
        // never reaches the caller.
        inputStream?.close()
        FileResult.FileFailed
    }
}
