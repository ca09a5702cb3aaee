/*
 * Converts the looking-for preferences between the domain model, the network DTO, the API response
 * and the database entities. API responses become a LookingForEntity, and stored rows joined with
 * their locations become a LookingForDomainModel. The domain model becomes either a DTO for
 * sending or a partial update entity. LookingForMapper exposes two of these extension functions
 * under named methods.
 */
package com.jalderex.jobs.feature.lookingfor.domain.model

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryMapper.mapSalary
import com.jalderex.jobs.feature.lookingfor.data.api.LookingFor
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForEntity
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForJoinLocationsEntity
import com.jalderex.jobs.feature.lookingfor.data.db.LookingForUpdateEntity
import com.jalderex.jobs.feature.lookingfor.data.db.PreferredLocationEntity
import com.jalderex.jobs.feature.lookingfor.data.model.LookingForDto
import com.jalderex.jobs.feature.lookingfor.data.model.SalaryTypeDto

/**
 * Location ids and shouldAutoUpdate are dropped, so only location strings are sent, in list order,
 * and each salary period maps to exactly one DTO constant.
 */
fun LookingForDomainModel.toDto(): LookingForDto =
    LookingForDto(
        salary = minimumSalaryValue,
        salaryType =
            when (salaryType) {
                SalaryPeriod.Hourly -> SalaryTypeDto.HOURLY
                SalaryPeriod.Annually -> SalaryTypeDto.ANNUALLY
            },
        preferredJobTitle = preferredJobTitle,
        preferredWorkLocations = preferredWorkLocations.map { it.location },
    )

/**
 * Only the salary type, salary value and job title are carried, so preferred locations and the
 * auto-update flag are left out of this update.
 */
fun LookingForDomainModel.toUpdateEntity(): LookingForUpdateEntity =
    LookingForUpdateEntity(
        salaryType = salaryType,
        minimumSalaryValue = minimumSalaryValue,
        preferredJobTitle = preferredJobTitle,
    )

/**
 * Every entity produced gets entityId 1 and profileId 1, salaryType comes from mapSalary using
 * both the API salary type and value, and autoUpdate is stored as shouldAutoUpdate.
 */
fun LookingFor.toEntity(): LookingForEntity =
    LookingForEntity(
        entityId = 1,
        permanentWork = permanentWork,
        tempWork = tempWork,
        contractWork = contractWork,
        fullTimeWork = fullTimeWork,
        partTimeWork = partTimeWork,
        salaryType = mapSalary(minimumSalaryType, minimumSalaryValue),
        minimumSalaryValue = minimumSalaryValue,
        preferredJobTitle = preferredJobTitle,
        isGraduate = isGraduate,
        recommendationRelevancy = recommendationRelevancy,
        shouldAutoUpdate = autoUpdate,
        profileId = 1,
    )

/**
 * Null columns fall back to Annually, 0.0, a blank title, no locations and auto update on, so an
 * all-null row equals DEFAULT.copy(shouldAutoUpdate = true): isDefault is true and isComplete is
 * false.
 */
fun LookingForJoinLocationsEntity.toDomainModel(): LookingForDomainModel =
    LookingForDomainModel(
        salaryType = lookingForEntity.salaryType ?: SalaryPeriod.Annually,
        minimumSalaryValue = lookingForEntity.minimumSalaryValue ?: 0.0,
        preferredJobTitle = lookingForEntity.preferredJobTitle ?: "",
        preferredWorkLocations = listPreferredWorkLocationsEntity?.toDomainModel() ?: emptyList(),
        shouldAutoUpdate = lookingForEntity.shouldAutoUpdate ?: true,
    )

fun List<PreferredLocationEntity>.toDomainModel(): List<PreferredWorkLocationDomainModel> =
    if (this.isEmpty()) {
        emptyList()
    } else {
        map {
            PreferredWorkLocationDomainModel(
                id = it.id,
                location = it.location,
            )
        }
    }

/**
 * A null list gives an empty list; otherwise each string becomes one entity with id 0 and
 * lookingForId 1, so ["Leeds", "York"] gives two entities under the same parent.
 */
fun List<String>?.toPreferredWorkLocationsEntities(): List<PreferredLocationEntity> =
    this?.map {
        PreferredLocationEntity(
            id = 0,
            lookingForId = 1,
            location = it,
        )
    } ?: emptyList()

/**
 * The same mappings, for callers that name the mapper.
 */
object LookingForMapper {
    fun toDto(model: LookingForDomainModel): LookingForDto = model.toDto()

    fun toModel(entity: LookingForJoinLocationsEntity): LookingForDomainModel = entity.toDomainModel()
}
