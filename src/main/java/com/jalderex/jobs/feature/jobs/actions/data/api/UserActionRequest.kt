/*
 * Describes one job action sent to the server; jobActionSource defaults to "androidApp" when not
 * given.
 */
package com.jalderex.jobs.feature.jobs.actions.data.api

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserActionRequest(
    val jobId: Long,
    val userAction: ApiUserActionType,
    val responseDate: Date,
    val jobActionSource: String = "androidApp"
)
