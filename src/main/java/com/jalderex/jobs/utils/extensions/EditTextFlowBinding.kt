/*
 * Suspends while collecting the flow and calls update only for values that differ from the field's
 * current text.
 */
package com.jalderex.jobs.utils.extensions

import android.widget.EditText
import kotlinx.coroutines.flow.Flow

suspend inline fun <T> Flow<T>.collectToEditText(
    editText: EditText,
    crossinline update: (value: T) -> Unit
) {
    collect { value ->
        if (value != editText.text.toString()) update(value)
    }
}
