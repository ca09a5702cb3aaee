/*
 * Outcome of the document picker: a chosen uri, a failure, or cancellation.
 */
package com.jalderex.jobs.components.compose.events

import android.net.Uri

sealed interface UriResult {
    data class Success(val uri: Uri) : UriResult
    object UriFailed : UriResult
    object UriCancelled : UriResult
}
