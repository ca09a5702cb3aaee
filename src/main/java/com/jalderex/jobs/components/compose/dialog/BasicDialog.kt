/*
 * Shows caller content in a full-width dialog on a rounded surface pinned near the bottom. A Box
 * spans the window width on the legacyPalette45 background, and a themed Surface inside it holds
 * the content.
 */
package com.jalderex.jobs.components.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette45

@Composable
fun BasicDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // usePlatformDefaultWidth is false so the Box's fillMaxWidth can span the whole window instead
    // of the platform's dialog width. onDismiss is passed as the dismiss request handler.
    Dialog(onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(
            Modifier
                .background(legacyPalette45)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The caller's modifier comes first, then the 22dp bottom padding and the BottomCenter
            // alignment. For this child, that alignment overrides the Box's Center
            // contentAlignment.
            Surface(
                modifier
                    .padding(bottom = 22.dp)
                    .align(Alignment.BottomCenter),
                shape = RoundedCornerShape(20.dp),
                color = JobSeekerAppTheme.colors.surface,
            ) {
                content()
            }
        }
    }
}
