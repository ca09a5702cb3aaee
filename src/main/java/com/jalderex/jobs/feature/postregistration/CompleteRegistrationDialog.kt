/*
 * Shows a plain full-screen Dialog with a fixed layout that back and outside touches cannot
 * cancel, so it stays until code dismisses it.
 */
package com.jalderex.jobs.feature.postregistration

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.jalderex.jobs.R

class CompleteRegistrationDialog(
    context: Context
) : Dialog(context, R.style.FullScreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_complete_registration)
        setCancelable(false)
    }
}
