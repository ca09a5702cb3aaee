/*
 * Landing result with no payload, shared as a single object.
 */
package com.jalderex.jobs.feature.search.landing

object LandingEmptyState : LandingResult()
