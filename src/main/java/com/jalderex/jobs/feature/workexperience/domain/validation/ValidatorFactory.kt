package com.jalderex.jobs.feature.workexperience.domain.validation

/** Gives the form validator for a current job (no end date) or a past one. */
interface ValidatorFactory {
    fun create(isCurrentJob: Boolean): FieldValidator
}
