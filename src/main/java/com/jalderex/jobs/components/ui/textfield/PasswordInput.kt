/*
 * Wraps a Material text input layout, a custom edit text and an eye icon, all inflated from one
 * layout, into a password field whose text can be shown or masked. Construction inflates the
 * children, applies the hint and IME options from XML attributes and wires the icon's click to the
 * toggle. Whether the password is visible is encoded only as the edit text's transformation method
 * being null, and the icon is kept in step with it. The toggle and the saved instance state both
 * follow that same rule. The error and text setters forward to the inner views.
 */
package com.jalderex.jobs.components.ui.textfield

import android.content.Context
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.StyleableAttributes

class PasswordInput(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private lateinit var passwordFiledInputLayout: TextInputLayout
    private lateinit var passwordFiledEditText: TextInputEditText
    private lateinit var passwordFiledShowHideButton: ImageView

    /**
     * Exposes the inner field so callers can read its text or add listeners without reaching into
     * the inflated layout.
     */
    val editText: EditText
        get() = passwordFiledEditText

    init {
        initViews(context, attrs)
    }

    private fun onShowHideClicked(v: View) = togglePasswordVisibility()

    private fun initViews(context: Context, attrs: AttributeSet?) {
        View.inflate(context, R.layout.view_password_text_input, this)
        passwordFiledInputLayout = findViewById(R.id.passwordFiledInputLayout)
        passwordFiledEditText = findViewById(R.id.passwordFiledEditText)
        passwordFiledShowHideButton = findViewById(R.id.passwordFiledShowHideButton)
        attrs?.let {
            // Index 0 is read as the hint string and index 1 as the IME options, which default to
            // 0 when absent; the array is recycled right after.
            val attributes = context.obtainStyledAttributes(it, StyleableAttributes.passwordInput)
            passwordFiledInputLayout.hint = attributes.getString(0)
            passwordFiledEditText.imeOptions = attributes.getInt(1, 0)
            attributes.recycle()
        }
        passwordFiledShowHideButton.setOnClickListener(::onShowHideClicked)
        // Fresh ids are assigned only after the lookups, since findViewById needs the layout ids;
        // afterwards several instances on one screen do not share child ids.
        passwordFiledInputLayout.id = generateViewId()
        passwordFiledEditText.id = generateViewId()
        passwordFiledShowHideButton.id = generateViewId()
    }

    private fun togglePasswordVisibility() {
        // The caret end is saved before the transformation is swapped and put back afterwards
        // while the field is focused, so the caret stays where the user left it.
        val cursorPosition = passwordFiledEditText.selectionEnd
        // A null method means the text is shown, and a PasswordTransformationMethod means it is
        // masked; any other method matches neither branch and leaves the field unchanged.
        when (passwordFiledEditText.transformationMethod) {
            is PasswordTransformationMethod -> {
                passwordFiledEditText.transformationMethod = null
                passwordFiledShowHideButton.setImageResource(R.drawable.ic_eye_off)
            }

            null -> {
                passwordFiledEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordFiledShowHideButton.setImageResource(R.drawable.ic_eye)
            }
        }
        if (passwordFiledEditText.hasFocus()) {
            passwordFiledEditText.setSelection(cursorPosition)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val viewState = state as PasswordInputViewState
        super.onRestoreInstanceState(viewState.superState)
        if (viewState.isPasswordShown) {
            passwordFiledEditText.transformationMethod = null
            passwordFiledShowHideButton.setImageResource(R.drawable.ic_eye_off)
        } else {
            passwordFiledEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            passwordFiledShowHideButton.setImageResource(R.drawable.ic_eye)
        }
        if (viewState.isFocused) {
            passwordFiledEditText.requestFocus()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return PasswordInputViewState(super.onSaveInstanceState()).apply {
            // The shown flag is derived from the transformation method rather than kept in a
            // field, matching the rule the toggle uses.
            isPasswordShown = passwordFiledEditText.transformationMethod == null
            isFocused = passwordFiledEditText.hasFocus()
        }
    }

    fun setError(error: String?) {
        passwordFiledInputLayout.error = error
    }

    fun setErrorEnabled(enabled: Boolean) {
        passwordFiledInputLayout.isErrorEnabled = enabled
    }

    fun setText(text: String?) {
        passwordFiledEditText.setText(text)
    }
}
