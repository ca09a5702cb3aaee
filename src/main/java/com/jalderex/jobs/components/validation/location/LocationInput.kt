package com.jalderex.jobs.components.validation.location

/**
 * A location to validate: name tags the result, label is the text sent to the server.
 */
data class LocationInput(
    val name: String,
    val label: String,
)
