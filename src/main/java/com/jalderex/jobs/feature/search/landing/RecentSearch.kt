/*
 * Landing result that points at one stored search by id.
 */
package com.jalderex.jobs.feature.search.landing

data class RecentSearch(val searchId: Long) : LandingResult()
