package com.jalderex.jobs.feature.lookingfor.domain.validation;

import com.jalderex.jobs.components.validation.validator.ValidationResult;
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod;

public interface JobTitleSalaryValidator {

    // Bridge for Kotlin default arguments: bit 8 of the mask means the flag was omitted.
    abstract class DefaultImpls {
        public static EditLookingForValidationResult validateJobTitleAndSalary(JobTitleSalaryValidator validator, String jobTitle, SalaryPeriod salaryPeriod, String salary, boolean flag, int mask, Object handler) {
            // A non-null handler means a super call, which this bridge rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateJobTitleAndSalary");
            }
            // Example: mask 8 turns a passed true into false, while mask 0 keeps the caller's
            // flag.
            if ((mask & 8) != 0) {
                flag = false;
            }
            // Defaults are resolved here, then the call goes to the instance method so overrides
            // still apply.
            return validator.validateJobTitleAndSalary(jobTitle, salaryPeriod, salary, flag);
        }
    }

    EditLookingForValidationResult validateJobTitleAndSalary(String jobTitle, SalaryPeriod salaryPeriod, String salary, boolean flag);

    ValidationResult validateSalary(SalaryPeriod salaryPeriod, String salary);
}
