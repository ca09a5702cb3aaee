package com.jalderex.jobs.feature.desiredsalary.domain;

import kotlin.coroutines.Continuation;

public interface DesiredSalaryUpdater {
    /**
     * This suspends. The period and the numeric frequency always travel together in one update.
     */
    Object update(SalaryPeriod period, double frequency, Continuation continuation);
}
