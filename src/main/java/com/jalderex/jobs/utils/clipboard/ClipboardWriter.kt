/*
 * Writes plain text to the system clipboard through a ClipboardManager obtained once from the
 * given Context.
 */
package com.jalderex.jobs.utils.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardWriter(context: Context) : Clipboard {

    private var clipboardManager = context.getSystemService(ClipboardManager::class.java)

    override fun copyToClipboard(text: String, label: String) {
        // Replaces the current primary clip; label is the description shown to the user, text is
        // the copied content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
