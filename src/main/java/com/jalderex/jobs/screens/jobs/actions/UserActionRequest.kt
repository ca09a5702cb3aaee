/*
 * Request body naming a job, an action on it and a time; the source defaults to "androidApp".
 */
package com.jalderex.jobs.screens.jobs.actions

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class UserActionRequest(
    val jobId: Long,
    val userAction: UserAction,
    val responseDate: Date,
    val jobActionSource: String = "androidApp"
)
