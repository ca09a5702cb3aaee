/*
 * Reads a CV stream on the given dispatcher and returns its bytes Base64-encoded. It returns Empty
 * when nothing could be read and TooLarge when the content reaches the size limit. The stream is
 * closed by use in every case, including on a read error.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.utils.extensions.encodeBase64
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.io.InputStream

class Base64CvEncoder(
    private val dispatcher: CoroutineDispatcher,
    private val maxSizeBytes: Int = MAX_CV_SIZE_BYTES
) : CvUploader {

    override suspend fun encode(stream: InputStream) = withContext(dispatcher) {
        val bytes = ByteArray(maxSizeBytes)
        stream.use { inputStream ->
            when (val readBytes = try {
                inputStream.readUpTo(bytes)
            } catch (e: IOException) {
                Timber.e(e, "An error occurred during reading CV content!")
                return@withContext CvEncodedContent.Empty
            }) {
                -1 -> {
                    Timber.d("Encoding CV error: InputStream is empty or couldn't be read.")
                    CvEncodedContent.Empty
                }
                else -> {
                    // A stream of exactly maxSizeBytes fills the buffer and is rejected, since it
                    // cannot be told apart from a longer one. With the 2_500_000 default,
                    // 2_499_999 bytes are encoded but 2_500_000 bytes give TooLarge.
                    if (readBytes < maxSizeBytes) {
                        CvEncodedContent.Encoded(bytes.copyOfRange(0, readBytes).encodeBase64())
                    } else {
                        Timber.e(IllegalStateException("Encoding CV error: file size is too big! Size limit in bytes: $maxSizeBytes, current file size: $readBytes"))
                        CvEncodedContent.TooLarge(maxSizeBytes)
                    }
                }
            }
        }
    }
}

// Reads until the buffer is full or the stream ends; -1 when the stream ended before any byte was read
private fun InputStream.readUpTo(buffer: ByteArray): Int {
    var total = 0
    while (total < buffer.size) {
        val count = read(buffer, total, buffer.size - total)
        // With a 10-byte buffer and a 4-byte stream, one read returns 4, the next returns -1, and
        // 4 is returned.
        if (count == -1) return if (total == 0) -1 else total
        total += count
    }
    return total
}

private const val MAX_CV_SIZE_BYTES = 2_500_000
