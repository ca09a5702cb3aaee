/*
 * Room table jobSkill, holding one skill of one job per row; the foreign key requires fk_jobId to
 * match an existing JobEntity id, and the column is indexed for lookups by job.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "jobSkill",
    foreignKeys = [
        ForeignKey(
            entity = JobEntity::class,
            parentColumns = ["id"],
            childColumns = ["fk_jobId"]
        )
    ]
)
data class JobSkillEntity(
    @NonNull
    @PrimaryKey(autoGenerate = true)
    val id: Int,

    @ColumnInfo(name = "skillId")
    val remoteId: Int,

    @ColumnInfo(name = "fk_jobId", index = true)
    val jobId: Long,

    val name: String,

    @ColumnInfo(name = "isInCandidateSkills")
    val isInCandidateSkills: Boolean
)
