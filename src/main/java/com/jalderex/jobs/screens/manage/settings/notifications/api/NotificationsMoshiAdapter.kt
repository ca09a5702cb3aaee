/*
 * Lets Moshi read and write the domain types NotificationsConfig and GetNotificationsConfig by
 * converting them to and from their DTOs, which the DTO adapters then handle. Any flag missing or
 * null in the JSON becomes false.
 */
package com.jalderex.jobs.screens.manage.settings.notifications.api

import com.jalderex.jobs.components.network.MoshiAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NotificationsMoshiAdapter : MoshiAdapter {

    @FromJson
    fun fromJson(configDTO: NotificationsConfigDTO) = NotificationsConfig(
        optIntoReedContact = configDTO.optIntoReedContact ?: false,
        optIntoReedMarketing = configDTO.optIntoReedMarketing ?: false,
        optIntoCourses = configDTO.optIntoCourses ?: false,
        optIntoUniversity = configDTO.optIntoUniversity ?: false,
        optIntoNewJobs = configDTO.optIntoNewJobs ?: false
    )

    @ToJson
    fun toJson(config: NotificationsConfig) = NotificationsConfigDTO(
        optIntoReedContact = config.optIntoReedContact,
        optIntoReedMarketing = config.optIntoReedMarketing,
        optIntoCourses = config.optIntoCourses,
        optIntoUniversity = config.optIntoUniversity,
        optIntoNewJobs = config.optIntoNewJobs
    )

    /**
     * A missing result is replaced by an all-false DTO, so the wrapper always gets a config; the
     * conversion reuses the fromJson overload above.
     */
    @FromJson
    fun fromJson(getConfigDTO: GetNotificationsConfigDTO) = GetNotificationsConfig(
        config = fromJson(getConfigDTO.result ?: NotificationsConfigDTO(false, false, false, false, false))
    )

    /**
     * Nests the converted config under result, reusing the toJson overload above.
     */
    @ToJson
    fun toJson(getConfig: GetNotificationsConfig) = GetNotificationsConfigDTO(
        result = toJson(getConfig.config)
    )
}
