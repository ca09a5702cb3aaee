package com.jalderex.jobs.feature.cv.upload

import java.io.InputStream

/**
 * Suspend encoding of a CV stream; returns the encoded content or why it could not be encoded.
 */
interface CvUploader {
    suspend fun encode(stream: InputStream): CvEncodedContent
}

typealias CvContentEncoder = CvUploader
