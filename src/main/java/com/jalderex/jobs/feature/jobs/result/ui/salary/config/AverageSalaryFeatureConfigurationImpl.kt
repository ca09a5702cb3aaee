/*
 * Reads the average-salary feature flag and the minimum salary count from remote config and
 * exposes them as SalaryConfig properties. Each value is read once, on first access, through a
 * lazy delegate.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class AverageSalaryFeatureConfigurationImpl(
    val appConfig: RemoteConfig,
) : SalaryConfig {

    /**
     * Because of lazy, this value is cached for the life of the instance, so a later remote config
     * change is not seen here.
     */
    private val averageSalaryEnabled by lazy {
        appConfig.getBoolean(AVERAGE_SALARY_FF).let {
            if (it) it else false
        }
    }

    private val minSalariesNumber by lazy {
        appConfig.getLong(SALARY_CHECKER_MIN_NUMBER_OF_SALARIES).let {
            // Zero is treated as unset, so a config value of 0 gives 30. Any other value,
            // including a negative one, passes through unchanged.
            if (it == 0L) DEFAULT_MIN_SALARIES_NUMBER else it
        }
    }

    override val salaryThreshold: Long
        get() = minSalariesNumber

    override val isSalaryEnabled: Boolean
        get() = averageSalaryEnabled

    companion object {
        private const val AVERAGE_SALARY_FF = "ff_average_salary"
        private const val SALARY_CHECKER_MIN_NUMBER_OF_SALARIES = "salaryChecker_min_salaries_number"
        const val DEFAULT_MIN_SALARIES_NUMBER = 30L
    }
}
