package com.jalderex.jobs.feature.profile

/** Which kind of location a country asks for: a postcode (United Kingdom) or a town or city. */
enum class LocationType {
    CITY,
    POSTCODE,
}
