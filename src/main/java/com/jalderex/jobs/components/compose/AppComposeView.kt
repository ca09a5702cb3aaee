/*
 * Hosts Compose content inside View-based screens. newComposeView wraps the given content in
 * AppTheme inside a ComposeView. createBottomSheetDialog puts such a view into a BottomSheetDialog
 * built with the fragment's theme, so dialog content gets the same theming and disposal rule.
 */
package com.jalderex.jobs.components.compose

import android.app.Dialog
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.components.compose.theme.AppTheme

fun newComposeView(
    context: Context,
    content: @Composable () -> Unit,
): ComposeView {
    return ComposeView(context).apply {
        // Composition is disposed when the view tree's lifecycle is destroyed, not when the view
        // detaches, so content survives detaching and reattaching.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                content()
            }
        }
    }
}

fun DialogFragment.createBottomSheetDialog(
    content: @Composable () -> Unit,
): Dialog {
    // requireContext() throws if the fragment is not attached, so this must only be called while
    // the fragment has a context.
    val theme = theme
    return BottomSheetDialog(requireContext(), theme).apply {
        setContentView(newComposeView(requireContext(), content))
    }
}
