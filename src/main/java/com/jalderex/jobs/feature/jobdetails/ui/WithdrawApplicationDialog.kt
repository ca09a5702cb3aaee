/*
 * Shows a two-option modal for withdrawing an application and forwards the user's choice to
 * JobDetailsCallbacks: withdraw on the positive button, cancel on the negative button or on
 * cancelling the dialog.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.content.Context
import android.os.Bundle
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseDialog
import com.jalderex.jobs.components.ui.TwoOptionsModal

class WithdrawApplicationDialog(
    context: Context,
    private val callback: JobDetailsCallbacks,
) : BaseDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_application)
        // The negative button and cancelling both call onCancelClicked.
        findViewById<TwoOptionsModal>(R.id.withdrawDialog).setOnNegativeButtonClick {
            callback.onCancelClicked()
        }
        findViewById<TwoOptionsModal>(R.id.withdrawDialog).setOnPositiveButtonClick {
            callback.onWithdrawClicked()
        }
    }

    /**
     * BaseDialog's own cancel handling runs before the callback is told.
     */
    override fun onCancel() {
        super.onCancel()
        callback.onCancelClicked()
    }
}
