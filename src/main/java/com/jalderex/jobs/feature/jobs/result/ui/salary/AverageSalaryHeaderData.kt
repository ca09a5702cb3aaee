/*
 * Holds the average salary in a var, so it can change after creation.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary

data class AverageSalaryHeaderData(var averageSalary: Int)
