/*
 * Parcelable result of the password change, reporting success and defaulting to true.
 */
package com.jalderex.jobs.screens.manage.settings.account.changepassword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PasswordSuccessfullyUpdatedResult(val isSuccessfullyUpdated: Boolean = true) : Parcelable
