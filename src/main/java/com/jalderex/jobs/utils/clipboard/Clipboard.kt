/*
 * Copies text to the clipboard under a label describing the content.
 */
package com.jalderex.jobs.utils.clipboard

interface Clipboard {
    fun copyToClipboard(text: String, label: String)
}
