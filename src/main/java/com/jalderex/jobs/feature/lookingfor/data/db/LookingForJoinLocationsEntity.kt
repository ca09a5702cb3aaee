/*
 * Pairs the lookingFor row with every location row that has the same profile_id value.
 */
package com.jalderex.jobs.feature.lookingfor.data.db

import androidx.room.Embedded
import androidx.room.Relation

data class LookingForJoinLocationsEntity(
    @Embedded var lookingForEntity: LookingForEntity,
    @Relation(
        parentColumn = "profile_id",
        entityColumn = "profile_id"
    )
    var listPreferredWorkLocationsEntity: List<PreferredLocationEntity>?,
)
