package com.jalderex.jobs.feature.lookingfor.data.model

/** The salary period sent with PUT profiles/current/job-preference/. */
enum class SalaryPeriod {
    ANNUALLY,
    HOURLY,
}

typealias SalaryTypeDto = SalaryPeriod
