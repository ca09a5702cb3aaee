/*
 * Pairs a tag string with a flag telling whether it passed validation.
 */
package com.jalderex.jobs.components.validation.location

data class ValidatedLocation(val tag: String, val isValid: Boolean)
