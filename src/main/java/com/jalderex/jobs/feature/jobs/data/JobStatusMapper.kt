/*
 * Maps application statuses one-to-one by name between the JSON DTO type and the domain type, in
 * both directions, so a round trip returns the same value. Both whens are expressions with no else
 * branch. A new constant on either side must therefore be mapped in both functions before the code
 * compiles.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.feature.jobs.data.json.ApplicationStatus as ApplicationStatusDto

fun ApplicationStatusDto.toDomainStatus(): ApplicationStatus {
    return when (this) {
        ApplicationStatusDto.EXPIRED -> ApplicationStatus.EXPIRED
        ApplicationStatusDto.WITHDRAWN -> ApplicationStatus.WITHDRAWN
        ApplicationStatusDto.UNSUCCESSFUL -> ApplicationStatus.UNSUCCESSFUL
        ApplicationStatusDto.SEEN -> ApplicationStatus.SEEN
        ApplicationStatusDto.APPLIED -> ApplicationStatus.APPLIED
    }
}

fun ApplicationStatus.toDtoStatus(): ApplicationStatusDto {
    return when (this) {
        ApplicationStatus.EXPIRED -> ApplicationStatusDto.EXPIRED
        ApplicationStatus.WITHDRAWN -> ApplicationStatusDto.WITHDRAWN
        ApplicationStatus.UNSUCCESSFUL -> ApplicationStatusDto.UNSUCCESSFUL
        ApplicationStatus.SEEN -> ApplicationStatusDto.SEEN
        ApplicationStatus.APPLIED -> ApplicationStatusDto.APPLIED
    }
}
