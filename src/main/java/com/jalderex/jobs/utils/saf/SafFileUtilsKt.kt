/*
 * Reads a content URI's display name and makes sure it ends in a known document extension,
 * appending one from the URI's MIME type when it does not. queryDisplayName takes the first cursor
 * row, then ensureFileExtension checks the name against the extensions in the MIME table.
 */
package com.jalderex.jobs.utils.saf

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import com.jalderex.jobs.utils.utils.MapUtils
import timber.log.Timber

internal val mimeToExtension = mapOf(
    "application/msword" to ".doc",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to ".docx",
    "application/pdf" to ".pdf",
    "text/rtf" to ".rtf",
    "application/rtf" to ".rtf",
    "application/x-rtf" to ".rtf",
    "text/richtext" to ".rtf",
    "text/plain" to ".txt"
)

/**
 * Used only for its keys, looked up by an extension that includes the leading dot, such as ".pdf".
 */
private val knownExtensions = MapUtils.invert(mimeToExtension)

private fun String.hasKnownExtension(): Boolean {
    val dotIndex = lastIndexOf('.')
    if (dotIndex == -1) {
        return false
    }
    // Takes the text from the last dot, so "cv.final.pdf" checks ".pdf" and "cv" with no dot is
    // never known.
    return knownExtensions.containsKey(substring(dotIndex))
}

// Appends an extension derived from the MIME type when the name has no known one.
private fun ensureFileExtension(contentResolver: ContentResolver, filename: String, uri: Uri): String {
    return if (filename.hasKnownExtension()) {
        filename
    } else {
        val type = contentResolver.getType(uri)
        // For "cv" with type application/pdf this yields "cv.pdf"; a null or unlisted type is
        // logged and the name is returned unchanged.
        if (type != null && mimeToExtension.containsKey(type)) {
            "$filename${mimeToExtension[type]}"
        } else {
            Timber.e(IllegalArgumentException("unknown file type: $type, for file: $filename"))
            filename
        }
    }
}

internal fun ContentResolver.queryDisplayName(uri: Uri): String? {
    val cursor: Cursor? = this.query(uri, null, null, null, null)

    // A null cursor or a result with no rows gives null.
    return cursor?.use { c ->
        c.takeIf { it.moveToFirst() }?.let {
            val displayNameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            // A missing column (-1) or a non-string value gives null instead of a read that could
            // throw.
            if (displayNameIndex > -1 &&
                it.getType(displayNameIndex) == Cursor.FIELD_TYPE_STRING
            ) {
                ensureFileExtension(this, it.getString(displayNameIndex), uri)
                    .also { _ -> it.close() }
            } else {
                null
            }
        }
    }
}
