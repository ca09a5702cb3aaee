package com.jalderex.jobs.components.compose.common.jobstatus.model

/**
 * One status tag of a job card: its text and the colour role it is drawn in.
 */
data class JobStatus(
    val text: String,
    val color: JobStatusColor,
)

enum class JobStatusColor {
    RED,
    GREEN,
    BLUE,
    GRAY,
}
