/*
 * Exposes a Long salary threshold and a salary-enabled flag.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.config

interface SalaryConfig {
    val salaryThreshold: Long
    val isSalaryEnabled: Boolean
}
