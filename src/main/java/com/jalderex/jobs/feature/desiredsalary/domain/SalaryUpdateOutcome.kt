/*
 * Results of a salary save: one success and two failures, grouped under SalaryUpdateFailure so
 * code can treat any failure as one type.
 */
package com.jalderex.jobs.feature.desiredsalary.domain

sealed interface SalaryUpdateOutcome {
    object SalaryAccepted : SalaryUpdateOutcome

    sealed class SalaryUpdateFailure : SalaryUpdateOutcome {
        object SalaryServerError : SalaryUpdateFailure()
        object SalaryRejected : SalaryUpdateFailure()
    }
}
