package com.jalderex.jobs.feature.jobs.actions

import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only jobActionSource has a default, so it is the only field that may be absent when parsing.
 */
@JsonClass(generateAdapter = true)
data class UserActionRequest(
    val jobId: Long,
    val userAction: UserAction,
    val responseDate: Date,
    val jobActionSource: String = "androidApp"
)
