/*
 * Room table for a profile's job preferences: contract and hours flags, minimum salary with its
 * period, graduate flag, keywords, recommendation relevancy and the auto-update flag. The primary
 * key is profile_id, while desired_id is an ordinary column. Every preference is nullable, so
 * missing values are stored as NULL. The salary period column needs SalaryTypeConverter to be read
 * and written.
 */
package com.jalderex.jobs.feature.lookingfor.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

@Entity(
    tableName = "lookingFor",
    primaryKeys = ["profile_id"],
)
data class LookingForEntity(
    @ColumnInfo("desired_id")
    val entityId: Long,
    @ColumnInfo("desired_permanent_work")
    val permanentWork: Boolean?,
    @ColumnInfo("desired_temp_work")
    val tempWork: Boolean?,
    @ColumnInfo("desired_contract_work")
    val contractWork: Boolean?,
    @ColumnInfo("desired_full_time_work")
    val fullTimeWork: Boolean?,
    @ColumnInfo("desired_part_time_work")
    val partTimeWork: Boolean?,
    @ColumnInfo("desired_min_salary_value")
    val minimumSalaryValue: Double?,
    @ColumnInfo("desired_min_salary_type")
    val salaryType: SalaryPeriod?,
    @ColumnInfo("desired_is_graduate")
    val isGraduate: Boolean?,
    @ColumnInfo("desired_keywords")
    val preferredJobTitle: String?,
    @ColumnInfo("desired_recommendation_relevancy")
    val recommendationRelevancy: Int?,
    @ColumnInfo("desired_should_auto_update")
    val shouldAutoUpdate: Boolean?,
    @ColumnInfo("profile_id")
    val profileId: Int
)
