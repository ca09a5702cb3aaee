package com.jalderex.jobs.components.ui.textfield

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout as MaterialTextInputLayout

/**
 * The app's text input layout, used by the form layouts; it is Material's TextInputLayout.
 */
open class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle,
) : MaterialTextInputLayout(context, attrs, defStyleAttr)
