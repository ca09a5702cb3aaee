/*
 * Inserts a test row from a string value and observes the rows as a Flow of strings.
 */
package com.jalderex.jobs.feature.dev.dbtest

import kotlinx.coroutines.flow.Flow

interface DbTestDao {
    suspend fun insertTestRow(value: String)

    fun observeTestRows(): Flow<String>
}
