package com.jalderex.jobs

/**
 * Attribute sets read by the custom views, in the index order the views read them.
 */
object StyleableAttributes {
    val passwordInput: IntArray get() = R.styleable.PasswordInput
    val textInputEditText: IntArray get() = R.styleable.TextInputEditText
    val contentScrimToolbar: IntArray get() = R.styleable.ContentScrimToolbar
    val DropdownConstraintLayout: IntArray get() = R.styleable.DropdownConstraintLayout
    val JobAlertConfigView: IntArray get() = R.styleable.JobAlertConfigView
    val PickerDropdownView: IntArray get() = R.styleable.PickerDropdownView
}
