/*
 * Extends the Material edit text so it switches between two text appearances depending on whether
 * it holds any text. Both appearance resources come from XML attributes. Only when both are set is
 * the current appearance applied at once, and a watcher is added that reapplies it after every
 * edit.
 */
package com.jalderex.jobs.components.ui.textfield

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.jalderex.jobs.StyleableAttributes

class TextInputEditText(context: Context, attrs: AttributeSet?) :
    com.google.android.material.textfield.TextInputEditText(context, attrs) {

    private var emptyTextAppearance = -1
    private var filledTextAppearance = -1

    init {
        readAttributes(context, attrs)
    }

    private fun onAfterTextChanged(s: CharSequence?) {
        updateTextAppearance(s)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, StyleableAttributes.textInputEditText)
            // -1 marks a missing resource, and hasTextAppearances checks for it.
            emptyTextAppearance = attributes.getResourceId(0, -1)
            filledTextAppearance = attributes.getResourceId(1, -1)
            attributes.recycle()
        }
        if (hasTextAppearances()) {
            updateTextAppearance(text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) = onAfterTextChanged(s = s)
            })
        }
    }

    private fun updateTextAppearance(text: CharSequence?) {
        // Null or zero-length text counts as empty; for example, typing one character switches to
        // the filled appearance and deleting it switches back.
        if (text.isNullOrEmpty()) {
            setTextAppearance(emptyTextAppearance)
        } else {
            setTextAppearance(filledTextAppearance)
        }
    }

    private fun hasTextAppearances() = emptyTextAppearance != -1 && filledTextAppearance != -1

}
