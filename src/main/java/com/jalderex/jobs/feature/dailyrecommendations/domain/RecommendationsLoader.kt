/*
 * Two suspending calls: load reports a Boolean result, reload returns nothing.
 */
package com.jalderex.jobs.feature.dailyrecommendations.domain

interface RecommendationsLoader {
    suspend fun load(): Boolean

    suspend fun reload()
}
