/*
 * Downloads the current CV, base64-decodes its content and writes it to disk, turning each outcome
 * into a CvSaveResult. A network error becomes NetworkSaveFailure; any other unsuccessful response
 * or thrown error becomes GenericSaveFailure, while cancellation is rethrown.
 */
package com.jalderex.jobs.feature.cv.preview

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.utils.extensions.decodeBase64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Fetches the current cv from the backend and saves it to local storage
 */
class PreviewCvRepositoryImpl(
    private val cvFilesWriter: PreviewHasher,
    private val previewCvApi: PreviewCvApi,
    private val ioDispatcher: CoroutineDispatcher
) : PreviewLoader {

    override suspend fun loadPreview(): CvSaveResult {
        try {
            val networkResponse = previewCvApi.fetchCurrentCv()

            if (networkResponse is NetworkResponse.Success) {
                val path = saveCvFileOnIo(networkResponse.body)
                return CvSaveResult.SuccessfullySaved(path, networkResponse.body.result.filename)
            } else {
                return when (networkResponse) {
                    is NetworkResponse.Failure.NetworkError -> CvSaveResult.CvSaveFailure.NetworkSaveFailure
                    else -> {
                        CvSaveResult.CvSaveFailure.GenericSaveFailure
                    }
                }
            }
        } catch (e: CancellationException) {
            // The java.util.concurrent type is the one kotlinx.coroutines cancellation uses on the
            // JVM, so rethrowing keeps a cancelled coroutine cancelled instead of reporting it as
            // a failed save.
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error saving cv file")
            return CvSaveResult.CvSaveFailure.GenericSaveFailure
        }
    }

    /**
     * Decoding and file writing run on ioDispatcher to keep them off the caller's dispatcher; the
     * returned string is the folder path from the writer, and the server's filename is used
     * unchanged as the file name.
     */
    private suspend fun saveCvFileOnIo(body: GetCurrentCvResponse): String =
        withContext(ioDispatcher) {

            val bytes = body.result.content.decodeBase64()
            cvFilesWriter.saveCvFile(body.result.filename, bytes)
        }
}
