/*
 * Stores and reads one profile's job preferences and its preferred work locations through Room,
 * and every query here targets the lookingFor row whose profile_id is 0. observeLookingFor emits
 * that row joined with its locations. Each save method first clears the whole location table and
 * then writes a new set, all in one transaction.
 */
package com.jalderex.jobs.feature.lookingfor.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import com.jalderex.jobs.feature.lookingfor.domain.model.toEntity
import com.jalderex.jobs.feature.lookingfor.domain.model.toPreferredWorkLocationsEntities
import com.jalderex.jobs.feature.lookingfor.domain.model.toUpdateEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LookingForDao {
    /**
     * Room loads the location list with a second query, and the transaction keeps both reads in
     * step. The flow emits null when no row has profile_id 0.
     */
    @Transaction
    @Query("SELECT * FROM lookingFor where profile_id = 0")
    fun observeLookingFor(): Flow<LookingForJoinLocationsEntity?>

    /**
     * This removes every location row in the table, for all profiles.
     */
    @Query("DELETE FROM looking_for_preferred_work_location")
    suspend fun deletePreferredWorkLocations()

    /**
     * REPLACE drops any row with the same profile_id and inserts this one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLookingForEntity(lookingFor: LookingForEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updatePreferredLocations(locations: List<PreferredLocationEntity>)

    @Query("DELETE FROM lookingFor where profile_id = 0")
    suspend fun deleteLookingFor()

    @Query("Update lookingFor set desired_should_auto_update = :shouldAutoUpdate where profile_id = 0")
    suspend fun updateShouldAutoUpdate(shouldAutoUpdate: Boolean)

    /**
     * Room matches the row by profile_id and writes only the three columns that
     * LookingForUpdateEntity declares. If no row matches, nothing changes.
     */
    @Update
    suspend fun updateLookingForUpdate(lookingForUpdate: LookingForUpdateEntity)

    @Transaction
    suspend fun saveLookingForModel(model: LookingForDomainModel) {
        // If any of these three steps throws, all of them are rolled back.
        updateLookingForUpdate(model.toUpdateEntity())
        deletePreferredWorkLocations()
        updatePreferredLocations(model.preferredWorkLocations.map { it.location }.toPreferredWorkLocationsEntities())
    }

    @Transaction
    suspend fun saveLookingFor(lookingForEntity: LookingFor?) {
        if (lookingForEntity == null) return
        // Clearing the locations first stops locations from an earlier payload from surviving next
        // to the new ones.
        deletePreferredWorkLocations()

        insertLookingForEntity(lookingForEntity.toEntity())
        // Locations are saved even when the API sent none
        updatePreferredLocations(lookingForEntity.preferredWorkLocations?.map { it }.toPreferredWorkLocationsEntities())
    }
}
