/*
 * Checks a CV file's extension and then encodes its stream with the injected encoder. Only content
 * the encoder returns as Encoded is posted through the upload API, and every outcome is returned
 * as an UploadError value. The extension check runs first, so a disallowed name never reaches the
 * encoder or the network.
 */
package com.jalderex.jobs.feature.registration.uploadcv.domain

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.cv.upload.CvContentEncoder
import com.jalderex.jobs.feature.cv.upload.CvEncodedContent
import com.jalderex.jobs.feature.cv.upload.CvFileTypes
import com.jalderex.jobs.feature.cv.upload.CvUploadApi
import com.jalderex.jobs.feature.cv.upload.UploadCVRequest
import com.jalderex.jobs.feature.cv.upload.UploadError
import java.io.InputStream

class UploadCvRepositoryImpl(
    private val uploadCvApi: CvUploadApi,
    private val cvContentEncoder: CvContentEncoder
) : CvUploader {

    override suspend fun upload(filename: String, stream: InputStream): UploadError {
        // Only the filename is checked here, so a wrong type is reported without reading the
        // stream, and the error carries the full allowed extension list.
        if (!CvFileTypes.isAllowedFile(filename))
            return UploadError.Failure.WrongFileType(CvFileTypes.allowedExtensions.toList())
        // The when covers all three encoder outcomes, so Empty and TooLarge end here and only
        // Encoded content leads to a network call.
        return when (val encoded = cvContentEncoder.encode(stream)) {
            CvEncodedContent.Empty -> UploadError.Failure.UnreadableFile
            is CvEncodedContent.TooLarge -> UploadError.Failure.FileTooBig(encoded.size)
            is CvEncodedContent.Encoded -> submitCvUpload(filename, encoded.encodedContent)
        }
    }

    private suspend fun submitCvUpload(
        filename: String,
        content: String
    ): UploadError {
        val request = UploadCVRequest(filename, content, false)
        return when (uploadCvApi.postCv(request)) {
            is NetworkResponse.Success -> UploadError.UnknownError
            is NetworkResponse.Failure.NetworkError -> UploadError.Failure.EmptyFile
            is NetworkResponse.Failure.HttpError -> UploadError.Failure.UnreadableFile
            is NetworkResponse.Failure.OtherError -> UploadError.Failure.UnreadableFile
        }
    }
}
