/*
 * Outcome of opening a picked file: a named stream on success, otherwise failure or cancellation.
 */
package com.jalderex.jobs.components.compose.events

import java.io.InputStream

sealed interface FileResult {
    data class Success(val fileName: String, val stream: InputStream) : FileResult
    object FileFailed : FileResult
    object FileCancelled : FileResult
}
