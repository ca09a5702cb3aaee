package com.jalderex.jobs.feature.registration.uploadcv.domain

import com.jalderex.jobs.feature.cv.upload.UploadError
import java.io.InputStream

interface CvUploader {
    /**
     * Encodes and uploads the file; UploadError.UnknownError is the successful outcome.
     */
    suspend fun upload(filename: String, stream: InputStream): UploadError
}
