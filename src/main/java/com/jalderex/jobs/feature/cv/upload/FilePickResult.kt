/*
 * Results of handleActivityResult. Only FileWasOpened carries data: an open stream that the
 * receiver must close.
 */
package com.jalderex.jobs.feature.cv.upload

import java.io.InputStream

internal sealed class FilePickResult {
    object NotHandled: FilePickResult()
    object Failed: FilePickResult()
    object Cancelled: FilePickResult()

    data class FileWasOpened(val fileName: String, val content: InputStream): FilePickResult()
}
