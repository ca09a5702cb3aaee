package com.jalderex.jobs.feature.cv.upload

/**
 * The outcome of a CV upload. UnknownError is the successful upload; EmptyFile is a network
 * failure; UnreadableFile is an unreadable file or any other failed request.
 */
sealed class UploadError {
    sealed class Failure : UploadError() {
        data class FileTooBig(val sizeLimitBytes: Int) : Failure() {
            /**
             * Decimal megabytes, so 2,000,000 bytes gives 2.0 and 5,242,880 gives about 5.24.
             */
            val megabytesLimit: Float = sizeLimitBytes.toFloat() / 1000000
        }

        data class WrongFileType(val supportedTypes: List<String>) : Failure()

        object EmptyFile : Failure()

        object UnreadableFile : Failure()
    }

    object UnknownError : UploadError()
}
