/*
 * Uploads a CV stream under a file name for a given CvUploadReason, and reports the outcome as an
 * UploadError.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import java.io.InputStream

interface CvFileUploadService {
    suspend fun uploadCv(fileName: String, inputStream: InputStream, cvUploadReason: CvUploadReason): UploadError
}
