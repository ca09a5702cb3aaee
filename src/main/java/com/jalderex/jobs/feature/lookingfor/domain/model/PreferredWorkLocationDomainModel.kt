/*
 * Holds one preferred work location together with its stored id.
 */
package com.jalderex.jobs.feature.lookingfor.domain.model

data class PreferredWorkLocationDomainModel(
    val id: Long,
    val location: String,
)
