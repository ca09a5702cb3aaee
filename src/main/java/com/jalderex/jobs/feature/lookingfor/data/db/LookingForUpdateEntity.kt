/*
 * Partial view of the lookingFor table. @Update uses it to rewrite only the salary period, the
 * salary value and the keywords. Its entityId field holds the profile_id key and defaults to 1.
 */
package com.jalderex.jobs.feature.lookingfor.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

@Entity(
    tableName = "lookingFor",
    primaryKeys = ["profile_id"],
)
data class LookingForUpdateEntity(
    @ColumnInfo(name = "desired_min_salary_type")
    val salaryType: SalaryPeriod,
    @ColumnInfo(name = "desired_min_salary_value")
    val minimumSalaryValue: Double,
    @ColumnInfo(name = "desired_keywords")
    val preferredJobTitle: String,
    @ColumnInfo("profile_id")
    val entityId: Long = 1L
)
