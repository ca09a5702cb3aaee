/*
 * Defines the Room row for the stored user profile, which UserProfileDao loads, observes and
 * writes, mapping it to and from UserProfile.
 */
package com.jalderex.jobs.feature.profile.storage

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import java.util.Date

/**
 * entityId defaults to 1, so every entity built without an explicit id shares one primary key, in
 * line with the DAO loading and observing one nullable row.
 */
@Entity(tableName = "userProfile")
data class UserProfileEntity(
    @PrimaryKey val entityId: Int = 1,
    val profileId: Long,
    val firstName: String?,
    val lastName: String?,
    val coverLetter: String?,
    val phone: String?,
    val cvName: String?,
    val cvUploadedOn: Date?,
    val cvVisible: Boolean,
    val eligibleToWorkInUk: Boolean?,
    val country: String?,
    val email: String?,
    val currentPosition: String?,
    val locationName: String?,
    val employmentStatus: EmploymentStatus,
    val noticePeriod: NoticePeriod,
    val isEligibleToEasyApply: Boolean,
)
