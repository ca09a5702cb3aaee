/*
 * Converts the push sign-out preference between its network DTO, domain model and stored entity
 * forms. Null flags from the DTO or entity become false on the way into the domain model, while
 * the DTO-to-entity path passes the DTO flag through unchanged. Entities are always built with
 * entityId 1, because the entity's init throws for any other id.
 */
package com.jalderex.jobs.feature.settings.notifications.domain.model

import com.jalderex.jobs.feature.settings.notifications.api.NotificationsPushSignOutDTO
import com.jalderex.jobs.feature.settings.notifications.storage.NotificationsPushSignOutEntity

fun NotificationsPushSignOutDTO.dtoToDomainModel(): NotificationsPushSignOutDomainModel =
    NotificationsPushSignOutDomainModel(
        optIntoNewJobs = optIntoNewJobs ?: false
    )

fun NotificationsPushSignOutEntity.entityToDomainModel(): NotificationsPushSignOutDomainModel =
    NotificationsPushSignOutDomainModel(
        optIntoNewJobs = optIntoNewJobs ?: false
    )

fun NotificationsPushSignOutDomainModel.domainModelToDto(): NotificationsPushSignOutDTO =
    NotificationsPushSignOutDTO(
        optIntoNewJobs = optIntoNewJobs
    )

fun NotificationsPushSignOutDTO.dtoToEntity(): NotificationsPushSignOutEntity =
    NotificationsPushSignOutEntity(
        entityId = 1,
        optIntoNewJobs = optIntoNewJobs
    )

fun NotificationsPushSignOutDomainModel.domainModelToEntity(): NotificationsPushSignOutEntity =
    NotificationsPushSignOutEntity(
        entityId = 1,
        optIntoNewJobs = optIntoNewJobs
    )
