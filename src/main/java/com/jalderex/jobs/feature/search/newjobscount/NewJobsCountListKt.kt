/*
 * Looks up a search's count, returning 0 when no entry matches.
 */
package com.jalderex.jobs.feature.search.newjobscount

fun List<NewJobsCount>.countForId(searchId: Long): Int = firstOrNull { it.searchId == searchId }?.newJobsCount ?: 0
