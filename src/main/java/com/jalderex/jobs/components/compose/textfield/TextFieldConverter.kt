/*
 * Converts between Compose's TextFieldValue and SimpleTextFieldValue, copying text and range ends
 * unchanged; span styles are dropped.
 */
package com.jalderex.jobs.components.compose.textfield

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

fun TextFieldValue.toSimpleTextFieldValue(): SimpleTextFieldValue {
    val text = this.text
    val selection = this.selection.let {
        // A TextRange end goes into endInclusive as is: a cursor at 3 becomes 3..3, and a backward
        // selection 5 to 2 becomes 5..2, whose first and last still read 5 and 2.
        IntRange(start = it.start, endInclusive = it.end)
    }
    val composition = this.composition?.let { compositionRange ->
        IntRange(start = compositionRange.start, endInclusive = compositionRange.end)
    }
    return SimpleTextFieldValue(
        text = text,
        selection = selection,
        composition = composition
    )
}

fun SimpleTextFieldValue.toTextFieldValue(): TextFieldValue {
    return TextFieldValue(
        annotatedString = AnnotatedString(text),
        selection = TextRange(
            start = selection.first,
            end = selection.last
        ),
        composition = composition?.let {
            TextRange(
                start = it.first,
                end = it.last
            )
        }
    )
}
