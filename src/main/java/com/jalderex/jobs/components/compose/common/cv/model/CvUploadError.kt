/*
 * Enumerates CV upload problems: an unsupported type listing allowed types, a file over a megabyte
 * limit, empty, or replace confirmation.
 */
package com.jalderex.jobs.components.compose.common.cv.model

sealed interface CvUploadError {

    data class WrongCvType(val supportedTypes: List<String>) : CvUploadError

    data class CvFileTooBig(val megabytesLimit: Float) : CvUploadError

    data object Empty : CvUploadError

    data object ShowCvReplaceConfirmation : CvUploadError
}
