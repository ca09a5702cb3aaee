package com.jalderex.jobs.feature.jobs.result.ui.salary

data class AverageSalaryHeaderData(val averageSalary: Int)
