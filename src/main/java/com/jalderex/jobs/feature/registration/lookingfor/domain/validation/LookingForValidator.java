package com.jalderex.jobs.feature.registration.lookingfor.domain.validation;

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod;

public interface LookingForValidator {
    /**
     * Only isReactivation has a default; the other four values are always passed through.
     */
    LookingForValidationResult validate(String jobTitle, SalaryPeriod salaryPeriod, String salary, String location,
            boolean isReactivation);

    abstract class DefaultImpls {
        // isReactivation falls back to false when its bit (0x10) is set in the mask
        public static LookingForValidationResult validate$default(LookingForValidator validator, String jobTitle,
                SalaryPeriod salaryPeriod, String salary, String location, boolean isReactivation, int mask,
                Object superCall) {
            // Default-argument bridges cannot be super-called, so a non-null superCall is
            // rejected.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validate");
            }
            return validator.validate(jobTitle, salaryPeriod, salary, location,
                    (mask & 0x10) != 0 ? false : isReactivation);
        }
    }
}
