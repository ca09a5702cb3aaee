package com.jalderex.jobs.feature.lookingfor.data;

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod;
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForModel;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface LookingForRepository {
    Object saveLookingFor(LookingForModel lookingForModel, Continuation continuation);

    /**
     * Not suspending, unlike the other methods. It returns a Flow for the caller to collect.
     */
    Flow observeLookingFor();

    Object updateMinimumSalary(SalaryPeriod salaryPeriod, double minimumSalaryValue, Continuation continuation);

    Object setShouldAutoUpdate(boolean shouldAutoUpdate, Continuation continuation);
}
