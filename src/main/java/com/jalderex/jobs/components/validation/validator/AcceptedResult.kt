package com.jalderex.jobs.components.validation.validator

/**
 * CompositeRuleValidator stops on Accepted, because only ValidationResult.Valid lets the chain
 * continue.
 */
sealed class AcceptedResult : ValidationResult() { object Accepted : AcceptedResult() }
