/*
 * Derives the accepted CV MIME types and extensions from the shared mimeToExtension map, and
 * checks filenames against those extensions.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.utils.saf.mimeToExtension

object CvFileTypes {

    val mimeTypeKeys = mimeToExtension.keys.toTypedArray()
    val allowedExtensions = mimeToExtension.values.distinct().toTypedArray()

    fun isAllowedFile(filename: String): Boolean {
        // The search uses the last dot, so "my.cv.pdf" yields ".pdf"; a name with no dot is
        // rejected.
        val extensionStart = filename.indexOfLast { it == '.' }
        if (extensionStart == -1) {
            return false
        }

        // The extension is compared together with its leading dot
        return allowedExtensions.contains(filename.substring(extensionStart))
    }
}
