/*
 * Describes an uploaded CV: an optional name and upload date, plus a required file status.
 */
package com.jalderex.jobs.screens.manage.cv.status

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class CvStatus(
    val filename: String?,
    val uploadedOn: Date?,
    val cvFileStatus: CvFileStatus
)
