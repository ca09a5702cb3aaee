package com.jalderex.jobs.feature.profile

/** A country offered in the country picker, by its display name. */
data class CountryItem(val name: String)
