/*
 * Opens a stored CV file in an external viewer app. The file is exposed through a FileProvider
 * content URI in an ACTION_VIEW intent, with a MIME type chosen by its extension. If an installed
 * activity can resolve that intent, it is started. Otherwise a dialog offers the Play Store, and
 * the result is reported as a ViewFileOutcome.
 */
package com.jalderex.jobs.feature.cv.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.utils.openUri
import com.jalderex.jobs.utils.extensions.fileExtension
import timber.log.Timber
import java.io.File

/**
 * Must match the authority of a FileProvider declared for the app; otherwise getUriForFile throws,
 * and buildViewIntent returns null.
 */
private const val FILE_SHARE_AUTHORITY = "com.jalderex.jobs.cvpreview"

// Opens the file with an installed viewer app, or offers to install one from Google Play
internal fun Context.openFileInViewer(
    path: String,
    fileName: String
): ViewFileOutcome {
    val intent = buildViewIntent(this, path, fileName)

    return when {
        // The context check comes first, so a non-Activity context gives ContextError even when
        // the file is also missing.
        this !is Activity -> ViewFileOutcome.ViewFailure.ContextError
        intent == null -> ViewFileOutcome.ViewFailure.FileError
        canHandle(this, intent) -> {
            startActivity(intent)
            ViewFileOutcome.Success
        }
        else -> {
            showGooglePlayDialog(this, fileName.fileExtension())
            ViewFileOutcome.PromptToInstallCvFileViewer
        }
    }
}

private fun canHandle(context: Context, intent: Intent): Boolean {
    // Returns null when no installed activity accepts this content URI and MIME type.
    return (intent.resolveActivity(context.packageManager) != null)
}

private fun buildViewIntent(
    context: Context,
    path: String,
    filename: String,
): Intent? = try {
    // The path names the directory, and the file name is joined onto it.
    val myFile = File(File(path), filename)

    if(!myFile.exists() || !myFile.canRead()) null
    else {
        val fileUri =
            FileProvider.getUriForFile(
                context,
                FILE_SHARE_AUTHORITY,
                myFile
            )

        Intent(Intent.ACTION_VIEW)
            .apply {
                setDataAndType(fileUri, getMimeType(filename))
                // Lets the receiving viewer read the content URI without holding storage
                // permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
    }
} catch (e: Exception) {
    // Any failure, such as a bad FileProvider configuration, becomes null, which openFileInViewer
    // reports as FileError.
    Timber.e(e, "File does not exist or cannot open")
    null
}

/**
 * The extension is lowercased, so "CV.PDF" maps to application/pdf; an unlisted extension such as
 * "odt" falls back to text/plain.
 */
private fun getMimeType(filename: String) = when (filename.fileExtension().lowercase()) {
    "doc" -> "application/msword"
    "pdf" -> "application/pdf"
    "rtf" -> "application/rtf"
    "docx" -> "application/msword"
    else -> "text/plain"
}

private fun showGooglePlayDialog(context: Context, type: String) {
    val activity = context as? Activity ?: return
    val uniteToolsPackageId = "com.google.android.apps.nbu.files"
    val typeUpperCase = type.uppercase()

    // A listed extension gets the type-specific text, e.g. "pdf" is shown as "PDF"; any other
    // extension gets the generic message.
    val bodyText = when(typeUpperCase) {
        "DOC", "PDF", "RTF", "TXT", "DOCX" -> context.getString(R.string.downloadFromGooglePlayWithType, typeUpperCase)
        else -> context.getString(R.string.downloadFromGooglePlay)
    }

    AlertDialog.Builder(activity)
        .setTitle(R.string.noFileViewerHeader)
        .setMessage(bodyText)
        .setPositiveButton(R.string.goToGooglePlayAction) { dialog, _ ->
            val uri = Uri.parse("market://details?id=${uniteToolsPackageId}")
            activity.openUri(uri)
            dialog.dismiss()
        }
        .setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        .show()
}
