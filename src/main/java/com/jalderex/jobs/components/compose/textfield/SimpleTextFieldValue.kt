/*
 * Plain copy of a text field's text, selection and composing range.
 */
package com.jalderex.jobs.components.compose.textfield

data class SimpleTextFieldValue(
    val text: String = "",
    val selection: IntRange = 0..0,
    val composition: IntRange? = null
)
