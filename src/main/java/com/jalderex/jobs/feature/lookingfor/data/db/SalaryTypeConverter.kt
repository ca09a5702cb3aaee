/*
 * Lets Room store SalaryPeriod as lowercase text. Both functions must use the same spellings, or
 * stored values can no longer be read back.
 */
package com.jalderex.jobs.feature.lookingfor.data.db

import androidx.room.TypeConverter
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod

class SalaryTypeConverter {

    @TypeConverter
    fun fromSalaryPeriod(salaryType: SalaryPeriod): String {
        return when (salaryType) {
            SalaryPeriod.Annually -> "annually"
            SalaryPeriod.Hourly -> "hourly"
        }
    }

    @TypeConverter
    fun toSalaryPeriod(salaryTypeString: String): SalaryPeriod? {
        // Any other text makes error() throw an IllegalStateException, so an unknown stored value
        // fails the read.
        return when (salaryTypeString) {
            "annually" -> SalaryPeriod.Annually
            "hourly" -> SalaryPeriod.Hourly
            else -> { error("Illegal string value for the salary type: $salaryTypeString") }
        }
    }
}
