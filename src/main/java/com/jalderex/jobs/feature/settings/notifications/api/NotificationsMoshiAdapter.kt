/*
 * Bridges the wire DTOs and the app's config types through Moshi's @FromJson and @ToJson hooks.
 * Reading turns each nullable flag into a plain boolean and turns a missing result into an
 * all-false config, so the built config never gets a null flag.
 */
package com.jalderex.jobs.feature.settings.notifications.api

import com.jalderex.jobs.components.network.ApiMarker
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class NotificationsMoshiAdapter : ApiMarker {

    /**
     * Comparing with true maps both null and false to false; for example, a null optIntoNewJobs
     * gives newJobsPush false.
     */
    @FromJson
    fun fromJson(configDTO: NotificationsConfigDTO): NotificationsConfig =
        NotificationsConfig(
            news = configDTO.optIntoReedContact == true,
            careerAdvice = configDTO.optIntoReedMarketing == true,
            courses = configDTO.optIntoCourses == true,
            university = configDTO.optIntoUniversity == true,
            newJobsPush = configDTO.optIntoNewJobs == true
        )

    /**
     * Writes each config flag back into the matching DTO field, so reading and then writing sends
     * false for flags that arrived as null.
     */
    @ToJson
    fun toJson(config: NotificationsConfig): NotificationsConfigDTO =
        NotificationsConfigDTO(
            optIntoReedContact = config.news,
            optIntoReedMarketing = config.careerAdvice,
            optIntoCourses = config.courses,
            optIntoUniversity = config.university,
            optIntoNewJobs = config.newJobsPush
        )

    @FromJson
    fun fromJson(getConfigDTO: GetNotificationsConfigDTO): GetNotificationsConfig =
        getConfigDTO.result.let {
            GetNotificationsConfig(
                result = if (it != null) {
                    fromJson(it)
                } else {
                    fromJson(NotificationsConfigDTO(false, false, false, false, false))
                }
            )
        }

    @ToJson
    fun toJson(getConfig: GetNotificationsConfig): GetNotificationsConfigDTO =
        GetNotificationsConfigDTO(result = toJson(config = getConfig.result))
}
