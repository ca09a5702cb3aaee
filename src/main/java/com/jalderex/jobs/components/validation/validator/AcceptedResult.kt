package com.jalderex.jobs.components.validation.validator

/**
 * Despite its name, Accepted is the failure of a required value left empty (checkRequired: null
 * or blank input), so CompositeRuleValidator stops on it.
 */
sealed class AcceptedResult : ValidationResult() { object Accepted : AcceptedResult() }
