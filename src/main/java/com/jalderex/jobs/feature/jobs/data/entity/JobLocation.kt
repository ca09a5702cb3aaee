/*
 * Plain latitude/longitude pair; unlike data.Location, it is not Parcelable.
 */
package com.jalderex.jobs.feature.jobs.data.entity

data class JobLocation(
    val latitude: Double,
    val longitude: Double
)
