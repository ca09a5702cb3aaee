/*
 * LiveData observers for form fields: values are pushed into an EditText only when they differ
 * from its current text, and null values can be filtered out.
 */
package com.jalderex.jobs.utils.extensions

import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

internal fun <T> LiveData<T>.bindEditTextToLiveData(
    owner: LifecycleOwner,
    editText: EditText,
    observer: (T) -> Unit
) {
    observe(owner) { value ->
        updateEditTextIfChanged(value, editText, observer)
    }
}

private fun <T> updateEditTextIfChanged(
    value: T,
    editText: EditText,
    updateView: (T) -> Unit
) {
    // Skips the update when the field already shows this value, so text the user just typed is not
    // written back into the view.
    if (value != editText.text.toString()) {
        updateView(value)
    }
}

internal fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Null emissions are dropped, so the observer sees only non-null values.
    observe(owner) { t -> t?.let(observer) }
}
