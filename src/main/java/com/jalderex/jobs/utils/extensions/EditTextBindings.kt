/*
 * Keeps an EditText and an observable string in sync without feedback loops: the watchers push
 * user edits only when they differ from the observable, and setTextIfChanged writes observable
 * values only when they differ from the field.
 */
package com.jalderex.jobs.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow

inline fun EditText.bindLiveData(
    liveData: LiveData<String>,
    crossinline update: (text: String) -> Unit
) {
    addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // Skipping equal values stops text that came from the LiveData from being pushed
                // back; an unset (null) LiveData value always counts as different.
                if (value != liveData.value) update(value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
    )
}

inline fun EditText.bindStateFlow(
    stateFlow: StateFlow<String>,
    crossinline update: (text: String) -> Unit
) {
    addTextChangedListener(
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val value = s.toString()
                // Same guard as the LiveData version, but compared against the StateFlow's current
                // value.
                if (value != stateFlow.value) update(value)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        }
    )
}

fun EditText.setTextIfChanged(value: String?) {
    // A null value clears the field.
    val newValue = value.orEmpty()
    if (newValue != text.toString()) {
        // Writing only on change avoids firing the text watchers again and disturbing the cursor.
        setText(newValue)
    }
}
