/*
 * Checks the validators behind the profile editors, built from real rule classes with inline
 * pattern and threshold configs. Work experience uses a selector that picks the full validator for
 * a past job and the basic one for a current job. Both share one input validator with a date-order
 * check. Looking-for joins a required check with a pattern or a value range, and picks the salary
 * range by period. The about-yourself checks report a result per field, and isValidFor judges only
 * the fields a given step asks for.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.config.PatternConfig
import com.jalderex.jobs.components.validation.config.ThresholdConfig
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.CompositeRuleValidator
import com.jalderex.jobs.components.validation.validator.DateOrderValidator
import com.jalderex.jobs.components.validation.validator.EmptyCheckResult
import com.jalderex.jobs.components.validation.validator.PatternMismatchResult
import com.jalderex.jobs.components.validation.validator.RegexValidator
import com.jalderex.jobs.components.validation.validator.ValidationProviderImpl
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.components.validation.validator.ValidatorProviderImpl
import com.jalderex.jobs.components.validation.validator.ValueRangeResult
import com.jalderex.jobs.components.validation.validator.ValueRangeValidator
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfFieldsValidator
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfStep
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.lookingfor.domain.validation.LookingForValidator
import com.jalderex.jobs.feature.workexperience.domain.model.EditWorkExperienceDomainModel
import com.jalderex.jobs.feature.workexperience.domain.validation.BasicWorkExperienceValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.FullWorkExperienceValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceInputValidator
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceValidationState
import com.jalderex.jobs.feature.workexperience.domain.validation.WorkExperienceValidatorSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the profile editors rest on: the work-experience form (required fields, end date after start, a current
 * job needs no end date), the looking-for title and salary checks (a period switch re-checks the salary against the
 * other range) and the about-yourself sheet (right to work must be answered; postcode and city use their own rules).
 */
class ProfileEditRulesTest {

    /**
     * Each config wraps one fixed value, so a test states its pattern or limit inline.
     */
    private fun pattern(p: String) = object : PatternConfig { override val pattern = p }
    private fun threshold(v: Double) = object : ThresholdConfig { override val value = v }

    private fun workExperienceValidators(): WorkExperienceValidatorSelector {
        // One required-field check serves all six text fields; the seventh argument checks the
        // order of the dates.
        val required = ValidationProviderImpl()
        val input = WorkExperienceInputValidator(required, required, required, required, required, required, DateOrderValidator())
        // Lambdas, so each create call builds a fresh validator: the full one for a past job, the
        // basic one for a current job.
        return WorkExperienceValidatorSelector(
            workExperienceValidator = { FullWorkExperienceValidator(input) },
            currentJobValidator = { BasicWorkExperienceValidator(input) },
        )
    }

    /**
     * A complete past job, March 2020 to June 2022, valid under the full validator; the tests
     * change one field at a time.
     */
    private val filled = EditWorkExperienceDomainModel(
        jobTitle = "Analyst", companyName = "Acme",
        startMonth = "March", startYear = "2020", endMonth = "June", endYear = "2022",
    )

    @Test
    fun `work experience needs its fields, and an end date after the start unless it is the current job`() {
        val past = workExperienceValidators().create(isCurrentJob = false)
        assertTrue(past.validate(filled, true) is WorkExperienceValidationState.Valid)

        // 2019 puts the end before the March 2020 start. Only the end-date result is asserted to
        // fail.
        val endsBeforeStart = past.validate(filled.copy(endYear = "2019"), true)
        assertTrue(endsBeforeStart is WorkExperienceValidationState.Invalid)
        assertFalse(endsBeforeStart.inputValidation.endDateValidation.isValid)

        // A title of only a space counts as missing.
        val noTitle = workExperienceValidators().create(isCurrentJob = false).validate(filled.copy(jobTitle = " "), true)
        assertTrue(noTitle is WorkExperienceValidationState.Invalid)
        assertFalse(noTitle.inputValidation.jobTitleValidation.isValid)

        val current = workExperienceValidators().create(isCurrentJob = true)
        // With no end month or year, the basic validator accepts the current job.
        val open = filled.copy(endMonth = null, endYear = null, isCurrentJob = true)
        assertTrue(current.validate(open, true) is WorkExperienceValidationState.Valid)
        // The full validator rejects the same model, so the selector's choice decides whether an
        // end date is required.
        assertTrue(workExperienceValidators().create(false).validate(open, true) is WorkExperienceValidationState.Invalid)
    }

    @Test
    fun `looking for checks the title pattern and the salary against the range of its period`() {
        // The title allows only letters and spaces. Annual salaries must lie in 1,000 to
        // 10,000,000 and hourly ones in 1 to 1,000.
        val validator = LookingForValidator(
            jobTitleValidator = CompositeRuleValidator(listOf(ValidatorProviderImpl(), RegexValidator(pattern("^[A-Za-z ]+$")))),
            annualSalaryValidator = CompositeRuleValidator(listOf(ValidatorProviderImpl(), ValueRangeValidator(threshold(1_000.0), threshold(10_000_000.0)))),
            hourlySalaryValidator = CompositeRuleValidator(listOf(ValidatorProviderImpl(), ValueRangeValidator(threshold(1.0), threshold(1_000.0)))),
        )

        val annual = validator.validateJobTitleAndSalary("Data Analyst", SalaryPeriod.Annually, "30000", checkAll = true)
        assertEquals(ValidationResult.Valid, annual.desiredJobTitle)
        assertEquals(ValidationResult.Valid, annual.desiredSalary)

        // Same text, other period: checked again against the hourly range.
        val hourly = validator.validateJobTitleAndSalary("Data Analyst", SalaryPeriod.Hourly, "30000")
        // 30000 breaks the hourly upper limit, and the result carries that limit, 1,000.0.
        assertEquals(ValueRangeResult.HigherThanAllowed(1_000.0), hourly.desiredSalary)

        // The "+" signs break the title pattern.
        val bad = validator.validateJobTitleAndSalary("C++ dev", SalaryPeriod.Hourly, "")
        assertEquals(PatternMismatchResult.PatternMismatch, bad.desiredJobTitle)
        // Without checkAll = true, an empty salary is accepted, not reported as empty.
        assertEquals(AcceptedResult.Accepted, bad.desiredSalary)
    }

    @Test
    fun `about yourself sheet needs right to work answered and checks postcode and city by their own rules`() {
        // One required check shared by the plain fields. The postcode and phone fields add a
        // pattern after it.
        val required = ValidatorProviderImpl()
        val validator = AboutYourselfFieldsValidator(
            firstNameValidator = required,
            lastNameValidator = required,
            countryValidator = required,
            postCodeValidator = CompositeRuleValidator(listOf(required, RegexValidator(pattern("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$")))),
            cityValidator = required,
            phoneNumberValidation = CompositeRuleValidator(listOf(required, RegexValidator(pattern("^[\\+]{0,1}[0-9]{8,20}$")))),
            currentPositionValidation = required,
        )
        // Names and current title are left empty on purpose, and forceValidation makes empty
        // fields report.
        fun check(address: AddressModel, eligibility: BooleanAnswer, phone: String = "07700900123") = validator.validate(
            firstName = "", lastName = "", country = "United Kingdom", address = address, phone = phone,
            currentJobTitle = "", eligibilityToWorkInUk = eligibility, forceValidation = true,
        )
        val postcode = AddressModel(LocationType.POSTCODE, SimpleTextFieldValue(text = "SW1A 1AA"))

        // Unspecified counts as unanswered and fails the sheet on its own.
        val unanswered = check(postcode, BooleanAnswer.Unspecified)
        assertEquals(EmptyCheckResult.EmptyValue, unanswered.eligibilityToWorkInUkValidation)
        assertFalse(unanswered.isValidFor(AboutYourselfStep.ABOUT_YOURSELF_BOTTOM_SHEET))

        // No is an answer, so the sheet passes even though the person has no right to work.
        val answered = check(postcode, BooleanAnswer.No)
        assertTrue(answered.isValidFor(AboutYourselfStep.ABOUT_YOURSELF_BOTTOM_SHEET))
        // The main step asks for names, which are empty here.
        assertFalse("names are not asked on the sheet", answered.isValidFor(AboutYourselfStep.ABOUT_YOURSELF_MAIN))

        // With the type POSTCODE the postcode pattern applies, and "Leeds" does not fit it.
        assertEquals(PatternMismatchResult.PatternMismatch, check(postcode.copy(addressType = LocationType.POSTCODE, value = SimpleTextFieldValue(text = "Leeds")), BooleanAnswer.Yes).addressValidation)
        // The same text as a CITY only has to be non-empty.
        assertEquals(ValidationResult.Valid, check(AddressModel(LocationType.CITY, SimpleTextFieldValue(text = "Leeds")), BooleanAnswer.Yes).addressValidation)
        // The phone pattern wants 8 to 20 digits with an optional leading plus, which "12ab"
        // breaks.
        assertEquals(PatternMismatchResult.PatternMismatch, check(postcode, BooleanAnswer.Yes, phone = "12ab").phoneNumberValidation)
    }
}
