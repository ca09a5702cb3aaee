/*
 * Activity result contract for ACTION_OPEN_DOCUMENT. It limits the choices to the given mime types
 * and reduces the returned intent to a UriResult.
 */
package com.jalderex.jobs.components.compose.events

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class OpenDocumentContract(
    private val mimeTypes: Array<String>
) : ActivityResultContract<Unit, UriResult>() {

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The type stays a wildcard so that EXTRA_MIME_TYPES can list several types, and the
            // picker filters by that array.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): UriResult {
        val uri = intent?.data
        return when {
            // Any result code other than RESULT_OK counts as cancellation before the intent is
            // checked, even when it carries data.
            resultCode != Activity.RESULT_OK -> UriResult.UriCancelled

            intent == null -> UriResult.UriFailed

            uri == null -> UriResult.UriFailed

            else -> UriResult.Success(uri)
        }
    }
}
