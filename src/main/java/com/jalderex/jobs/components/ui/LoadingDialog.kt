package com.jalderex.jobs.components.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.fragment.app.Fragment
import com.jalderex.jobs.components.compose.newComposeView
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.bindToLifecycle
import com.jalderex.jobs.components.compose.dialog.LoadingDialog as LoadingDialogContent

/**
 * The Compose loading dialog for view-based screens; it cannot be cancelled by the user, callers
 * dismiss it.
 */
class LoadingDialog(context: Context, text: String?) : ComponentDialog(context) {
    init {
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        setContentView(newComposeView(context) { LoadingDialogContent(text) })
    }
}

/**
 * Creates and shows the dialog; a null text shows the default loading text.
 */
fun createLoadingDialog(context: Context, text: String?): LoadingDialog =
    LoadingDialog(context, text).apply { show() }

/**
 * Shows the loading dialog from a fragment; it is dismissed at the latest when the fragment's
 * view is destroyed.
 */
object LoadingDialogFactory {
    fun create(fragment: Fragment, message: String?): LifecycleDisposable =
        createLoadingDialog(fragment.requireContext(), message)
            .bindToLifecycle(fragment.viewLifecycleOwner)

    fun show(fragment: Fragment, message: String?): LifecycleDisposable = create(fragment, message)
}

fun Fragment.showLoadingDialog(text: String?): LifecycleDisposable =
    LoadingDialogFactory.create(this, text)

fun Fragment.showLoading(text: String?): LifecycleDisposable =
    LoadingDialogFactory.create(this, text)
