/*
 * Holds a CV's filename, upload date and processing status; every field may be null.
 */
package com.jalderex.jobs.feature.cv.status

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CvStatus(
    val filename: String?,
    val uploadedOn: Date?,
    val cvFileStatus: CvProcessingStatus?
)
