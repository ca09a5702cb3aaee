/*
 * Converts between the wire enum UserActionDto and the app enum UserAction, so Moshi reads and
 * writes UserAction through its DTO form, each constant mapping to the one of the same name.
 */
package com.jalderex.jobs.screens.jobs.actions

import com.jalderex.jobs.components.network.MoshiAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UserActionMoshiAdapter : MoshiAdapter {

    /**
     * Moshi first decodes the JSON into UserActionDto and then hands it here.
     */
    @FromJson
    fun fromJson(dto: UserActionDto): UserAction {
        return when (dto) {
            UserActionDto.HIDE_JOB -> UserAction.HIDE_JOB
            UserActionDto.SAVE_JOB -> UserAction.SAVE_JOB
        }
    }

    @ToJson
    fun toDto(dto: UserAction): UserActionDto {
        return when (dto) {
            UserAction.HIDE_JOB -> UserActionDto.HIDE_JOB
            UserAction.SAVE_JOB -> UserActionDto.SAVE_JOB
            else -> throw IllegalArgumentException("unexpected user action type")
        }
    }

}
