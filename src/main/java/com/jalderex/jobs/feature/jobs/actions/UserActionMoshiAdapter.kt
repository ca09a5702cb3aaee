/*
 * Moshi adapter that converts between the wire enum UserActionDto and the domain enum
 * UserActionType in both directions, one value at a time.
 */
package com.jalderex.jobs.feature.jobs.actions

import com.jalderex.jobs.components.network.NetworkDtoMapper
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserActionMoshiAdapter : NetworkDtoMapper {

    @FromJson
    fun fromJson(dto: UserActionDto) = when (dto) {
        UserActionDto.HIDE_JOB -> UserActionType.HIDE_JOB
        UserActionDto.SAVE_JOB -> UserActionType.SAVE_JOB
    }

    @ToJson
    fun toDto(dto: UserActionType) = when (dto) {
        UserActionType.HIDE_JOB -> UserActionDto.HIDE_JOB
        UserActionType.SAVE_JOB -> UserActionDto.SAVE_JOB
        else -> throw IllegalArgumentException("unexpected user action type")
    }
}
