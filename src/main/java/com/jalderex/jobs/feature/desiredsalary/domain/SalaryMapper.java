package com.jalderex.jobs.feature.desiredsalary.domain;

import com.jalderex.jobs.feature.lookingfor.data.api.PeriodType;

public abstract class SalaryMapper {
    public static final SalaryPeriod.Annually unspecifiedSalary = SalaryPeriod.Annually.INSTANCE;

    /**
     * Only PER_HOUR with a non-null salaryValue gives Hourly, and the salary value itself is
     * ignored. For example, (PER_HOUR, 12.5) gives Hourly, while (PER_HOUR, null) gives Annually.
     */
    public static final SalaryPeriod mapSalary(PeriodType periodType, Double salaryValue) {
        if (periodType != PeriodType.PER_HOUR || salaryValue == null) {
            return unspecifiedSalary;
        }
        return SalaryPeriod.Hourly.INSTANCE;
    }
}
